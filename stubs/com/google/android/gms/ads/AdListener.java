// Stand-in for Google Mobile Ads' AdListener (an ad service): no ad is ever shown, so no event comes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
