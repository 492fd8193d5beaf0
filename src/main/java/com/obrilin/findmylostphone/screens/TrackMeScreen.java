/*
 * Shows the saved route of one tracked number on a Google map and closes the screen through an
 * interstitial ad. onCreate reads the list index and tracking mode from the intent, wires the
 * buttons, starts loading the ad and asks for the map. onMapReady then looks up the number at that
 * index, loads its saved locations and hands them to drawPath. drawPath turns them into
 * routePoints, draws a polyline, moves the camera to the last point and marks it with a
 * mode-specific icon, while putMarkers adds plain markers for the earlier points. The map type
 * chosen with changeMapType is kept in preferences and restored when the map loads.
 */
package com.obrilin.findmylostphone.screens;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.models.LocationDataModel;
import com.obrilin.findmylostphone.prefrences.PreferencesKeys;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.utils.InitAdview;

import java.util.ArrayList;
import java.util.List;

public class TrackMeScreen extends FragmentActivity implements OnMapReadyCallback {

    private GoogleMap mMap;
    FloatingActionButton myLocationFab;
    TrackMeScreen mCurrentActivity;
    private SQLDatabaseHandler mDatabaseHandler;
    LatLng currentLocation;
    ImageView mapTypeBtn;
    TextView numberTv;
    Button finishBtn;
    private Marker customMarker;
    /**
     * Created in onMapReady and refilled in place by getPoints, so drawPath and putMarkers read
     * the same list; it stays null if onMapReady returns early for lack of location permission.
     */
    private List<LatLng> routePoints;
    /**
     * Index into the full location list from the database; it stays 0 when the intent carries no
     * extras.
     */
    private int position = 0;
    /**
     * Picks the marker layout and marker titles: "kid", compared ignoring case, selects the kids
     * layout, and any other value selects the friends layout.
     */
    private String trackingMode = "friend";
    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trackmescreen);
        new InitAdview(this);
        mDatabaseHandler = new SQLDatabaseHandler(TrackMeScreen.this);
        // Both values come from the same extras bundle; without extras the field defaults above
        // apply.
        if(getIntent().getExtras() != null){
            position = getIntent().getExtras().getInt("position");
            trackingMode = getIntent().getExtras().getString("trackingMode");
        }
        init();
        initAd();
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // All map work waits for onMapReady, because mMap stays null until the map arrives.
        mapFragment.getMapAsync(this);
    }
    private void initAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // When the ad was shown from finishBtn, closing it is what ends the screen; a
                // fresh ad is requested first.
                requestNewInterstitial();
                finish();
            }
        });
        // Loading starts here so an ad may be ready by the time finishBtn is pressed; isLoaded
        // stays false until it arrives.
        requestNewInterstitial();
    }
    private void requestNewInterstitial() {
        // Both listed devices are registered as test devices for this request.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.deviceTestIdAbd))
                .addTestDevice(getResources().getString(R.string.deviceTestIdAnwar))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    private void init() {
        mCurrentActivity = TrackMeScreen.this;
        finishBtn = findViewById(R.id.finishBtn);
        numberTv = findViewById(R.id.numberTv);
        mapTypeBtn = findViewById(R.id.mapTypeBtn);
        myLocationFab = findViewById(R.id.myLocationFab);
        myLocationFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Centres on the last location saved in preferences, at zoom 15.
                animateCameraTo(PreferencesMethods.getLatitude(mCurrentActivity),PreferencesMethods.getLongitude(mCurrentActivity),15);
            }
        });
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no ad loaded the screen closes at once; otherwise finish runs later from
                // onAdClosed.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    finish();
                }
            }

        });
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Only the satellite case is applied here; otherwise the map keeps its default type and
        // the button its default icon.
        if (PreferencesMethods.getMapType(mCurrentActivity).equals(PreferencesKeys.SATELLITE)) {
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            mapTypeBtn.setImageResource(R.drawable.ic_satalite_map_active);
        }

        // Either fine or coarse permission is enough; with neither, the method returns before any
        // path is drawn.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMapToolbarEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.setBuildingsEnabled(true);
            mMap.getUiSettings().setCompassEnabled(true);
            mMap.setMyLocationEnabled(true);

        }else {
            return;
        }
        currentLocation = new LatLng(PreferencesMethods.getLatitude(mCurrentActivity), PreferencesMethods.getLongitude(mCurrentActivity));
        routePoints = new ArrayList<>();
        // The full list is read only to find the number at index position, so position must be a
        // valid index into it.
        ArrayList<LocationDataModel>locationDataModelArrayList = mDatabaseHandler.getAllLocations();
       // The overload receives that number, and its result is the set of locations that gets
       // plotted.
       ArrayList<LocationDataModel> locationtoPlot  = mDatabaseHandler.getAllLocations(locationDataModelArrayList.get(position).getNumber());
        numberTv.setText(locationDataModelArrayList.get(position).getNumber());
        drawPath(locationtoPlot);
    }

    /**
     * Inflates the kid or friend layout, renders it to a bitmap and adds it as the icon of a
     * marker that is kept in customMarker.
     */
    public void addMarkers(double lat, double lng) {
        View marker = null;
        if(trackingMode.equalsIgnoreCase("kid"))
             marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.kids_marker_layout, null);
        else  marker = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.friends_marker_layout, null);

        customMarker = mMap.addMarker(new MarkerOptions()
                .position(new LatLng(lat, lng))
                .title(trackingMode + " current location")
                .icon(BitmapDescriptorFactory.fromBitmap(createDrawableFromView(this, marker))));
    }

    /**
     * Renders a detached view into a bitmap so it can serve as a marker icon. The context is cast
     * to Activity to read display metrics, so it must be an Activity. The view is measured and
     * laid out against the screen size, and the bitmap takes the view's measured width and height.
     */
    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        view.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Does nothing before the map is ready. Scrolling is switched off for the 1000 ms animation; a
     * normal finish turns scrolling back on, while a cancel turns on every gesture.
     */
    public void animateCameraTo(double lat, double lng, int zoom) {
        if (mMap != null) {
            mMap.getUiSettings().setScrollGesturesEnabled(false);
            mMap.animateCamera(CameraUpdateFactory.newCameraPosition(
                    CameraPosition.fromLatLngZoom(new LatLng(lat, lng), zoom)), 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    mMap.getUiSettings().setScrollGesturesEnabled(true);
                }

                @Override
                public void onCancel() {
                    mMap.getUiSettings().setAllGesturesEnabled(true);
                }
            });
        }
    }

    /**
     * Replaces everything on the map with the route of the given locations. The end point is the
     * last list element, so the list needs at least one entry; with three points the camera flies
     * to index 2 at zoom 14 and the custom marker goes there.
     */
    public void drawPath(ArrayList<LocationDataModel> locationDataModelArrayList) {
        // Clearing also removes the markers and line from any earlier call, customMarker included.
        mMap.clear();
        // getPoints refills and returns the same list, so routePoints must already exist, as
        // onMapReady ensures.
        routePoints = getPoints(locationDataModelArrayList);
        mMap.addPolyline(new PolylineOptions()
                .addAll(routePoints)
                .width(15)
                .color(Color.parseColor("#0086fe"))
                .geodesic(true));
        animateCameraTo(routePoints.get(routePoints.size() - 1).latitude, routePoints.get(routePoints.size() - 1).longitude, 14);
        addMarkers(routePoints.get(routePoints.size() - 1).latitude, routePoints.get(routePoints.size() - 1).longitude);
        putMarkers();
    }
    private void putMarkers(){

        // Posting to the main looper runs the loop after the current drawPath call returns. The
        // loop stops one short of the end because the last point already has the custom marker;
        // with four points, plain markers go on indices 0 to 2.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(mMap!= null) {
                    for (int i = 0; i < routePoints.size() - 1; i++
                    ) {
                        mMap.addMarker(new MarkerOptions().position(
                                new LatLng(
                                        routePoints.get(i).latitude,
                                        routePoints.get(i).longitude
                                )
                        ).title(trackingMode));
                    }
                }
            }
        });

    }

    /**
     * Toggles between normal and satellite and stores the choice. Only a stored "NORMAL" switches
     * to satellite; any other stored value switches to normal. It uses mMap directly, so the map
     * must be ready.
     */
    public void changeMapType(View view){
        if(PreferencesMethods.getMapType(mCurrentActivity).equals("NORMAL")){
            mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            PreferencesMethods.saveMapType(mCurrentActivity,"SATELLITE");
            mapTypeBtn.setImageResource(R.drawable.ic_satalite_map_active);
        }else{
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            PreferencesMethods.saveMapType(mCurrentActivity,"NORMAL");
            mapTypeBtn.setImageResource(R.drawable.ic_satalite_map);
        }
    }
    /**
     * Parses the stored latitude and longitude strings with Double.parseDouble, so a non-numeric
     * value throws NumberFormatException. It clears and reuses routePoints instead of making a new
     * list, and keeps the database order, so the last row becomes the end of the line.
     */
    private List<LatLng> getPoints(ArrayList<LocationDataModel> locationDataModelArrayList) {
         routePoints.clear();
        for (int i = 0; i < locationDataModelArrayList.size() ; i++) {
            routePoints.add(new LatLng(Double.parseDouble(locationDataModelArrayList.get(i).getLatitude()),
                    Double.parseDouble(locationDataModelArrayList.get(i).getLongitude())));
        }
        return routePoints;
    }

}
