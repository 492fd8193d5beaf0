// Stand-in for Google Maps' OnMapReadyCallback (a renderer, not served in a form that runs here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
