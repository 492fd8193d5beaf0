package com.obrilin.findmylostphone.utils;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.obrilin.findmylostphone.R;

/**
 * Loads an ad request into the native ad view of a screen or a fragment, as InitAdview does for
 * the banner.
 */
public class InitNativeAdvanceAd {

    public void loadNativeAd(Activity context) {
        loadNativeAdFragments(context, context.getWindow().getDecorView());
    }

    /**
     * @param rootView the view that holds R.id.nativeAdView
     */
    public void loadNativeAdFragments(Activity context, View rootView) {
        NativeExpressAdView mAdView = rootView.findViewById(R.id.nativeAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(context.getResources().getString(R.string.deviceTestIdAbd))
                .addTestDevice(context.getResources().getString(R.string.deviceTestIdAnwar))
                .build();
        mAdView.loadAd(adRequest);
    }
}
