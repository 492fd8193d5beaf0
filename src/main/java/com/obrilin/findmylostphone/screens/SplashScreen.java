/*
 * Shows the splash layout, starts the location service when location permission is already held,
 * and after a fixed delay moves on to the home screen. An interstitial ad is loaded at creation.
 * If it has loaded when the delay ends, it is shown and its close listener opens the home screen;
 * otherwise the home screen opens directly.
 */
package com.obrilin.findmylostphone.screens;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.utils.ActivityStackManager;
import com.obrilin.findmylostphone.utils.Permissions;

public class SplashScreen extends AppCompatActivity {


    InterstitialAd mInterstitialAd;

    private ActivityStackManager mStackManager;
    /**
     * Created along with the activity on the main thread, so the delayed runnable runs there and
     * can show the ad.
     */
    private Handler mHandler = new Handler();
    public static boolean showDialogue = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        mStackManager = ActivityStackManager.getInstance(SplashScreen.this);

        initAd();


        // The service starts only when permission is already granted; this screen makes no
        // permission request.
        if (Permissions.hasLocationPermissions(SplashScreen.this)) {
            mStackManager.startLocationService();
        }


        SplashTime();
    }

    // Display Splash message for some time
    public void SplashTime() {
        // In milliseconds, so the ad has three seconds to load before it is skipped.
        int SPLASH_TIME_OUT = 3000;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {

                    mStackManager.startMainHomeScreen();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before its time does not open the home screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void initAd() {
        // Initialise the Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                // Loads a fresh ad before leaving, since a shown interstitial cannot be shown
                // again.
                requestNewInterstitial();
                mStackManager.startMainHomeScreen();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.deviceTestIdAnwar))
                .addTestDevice(getResources().getString(R.string.deviceTestIdAbd))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


}
