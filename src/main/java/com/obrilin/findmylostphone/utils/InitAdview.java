package com.obrilin.findmylostphone.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.obrilin.findmylostphone.R;

/**
 * Class for the initializing the adview.
 * InitAdview acts a facade for adview. This class initializes the adview.
 *
 */
public class InitAdview {
	/**
	 * Constructor of the adview class.
	 * This method loads an ad request into the activity's adview.
	 * @param context current activity instance
	 */
	public InitAdview(Activity context)
	{
	    // The activity's layout must contain R.id.adView.
	    AdView mAdView = context.findViewById(R.id.adView);
	    // Two test device ids are read from string resources, so those devices receive test ads
	    // instead of live ones.
	    AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(context.getResources().getString(R.string.deviceTestIdAbd))
		    .addTestDevice(context.getResources().getString(R.string.deviceTestIdAnwar))
		    .build();
	    mAdView.loadAd(adRequest);
	}

}
