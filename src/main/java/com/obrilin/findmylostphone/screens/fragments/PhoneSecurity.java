/*
 * Drives a menu of feature tiles, share buttons and a rate button, putting an interstitial ad in
 * front of each feature tile. onCreateView inflates the layout, binds every view to this fragment
 * as click listener and starts loading a native ad and the interstitial. Share and rate clicks act
 * at once. A feature tile shows the interstitial when one is loaded and records which tile was
 * pressed in InstaTag. The ad's close callback reloads the ad and lets handelAfterAd open the same
 * screen or dialog the tile would have opened without an ad.
 */
package com.obrilin.findmylostphone.screens.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.screens.HomeScreen;
import com.obrilin.findmylostphone.utils.ActivityStackManager;
import com.obrilin.findmylostphone.utils.Dialogs;
import com.obrilin.findmylostphone.utils.InitNativeAdvanceAd;

public class PhoneSecurity extends Fragment implements View.OnClickListener{
    private Context mCurrentActivity;
    private ActivityStackManager mStackManager;
    /**
     * Names the tile that showed the ad. The empty start value matches no case in handelAfterAd,
     * and the value is not reset after use; each show sets it first.
     */
    private String InstaTag = "";
    private InterstitialAd mInterstitialAd;
    private View rootView;
    private Button rateUsBtn,invite;
    private String trackingMode;
    private LinearLayout getlostphone, ringSilentPhone,antiTheftSecurity,securitySettings,
    TrackPhoneBtn,TrackFriendsBtn;
    private ImageView smsBtn, emailBtn, messengerBtn, whatsAppBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as InstaTag
        // survive while the view is rebuilt.
        setRetainInstance(true);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.content_main, container, false);
        // initViews and initAd run before mCurrentActivity is set; neither reads it, and initAd
        // uses getActivity directly. The field is ready by the time any click arrives.
        initViews();
        initAd();
        mCurrentActivity = getActivity();
        // The stack manager is built from the host activity and performs every navigation and
        // share action in this fragment.
        mStackManager = ActivityStackManager.getInstance(mCurrentActivity);
        return rootView;
    }
    private void initViews() {
        rateUsBtn = rootView.findViewById(R.id.rateUsBtn);
        smsBtn = rootView.findViewById(R.id.smsBtn);
        messengerBtn = rootView.findViewById(R.id.messengerBtn);
        whatsAppBtn = rootView.findViewById(R.id.whatsAppBtn);
        emailBtn = rootView.findViewById(R.id.emailBtn);
        invite = rootView.findViewById(R.id.invite);

        getlostphone = rootView.findViewById(R.id.getlostphone);
        ringSilentPhone = rootView.findViewById(R.id.ringSilentPhone);
        antiTheftSecurity = rootView.findViewById(R.id.antiTheftSecurity);
        securitySettings = rootView.findViewById(R.id.securitySettings);
        TrackPhoneBtn = rootView.findViewById(R.id.TrackPhoneBtn);
        TrackFriendsBtn = rootView.findViewById(R.id.TrackFriendsBtn);

        // Every clickable view routes to onClick, which tells them apart by id.
        rateUsBtn.setOnClickListener(this);
        smsBtn.setOnClickListener(this);
        messengerBtn.setOnClickListener(this);
        whatsAppBtn.setOnClickListener(this);
        emailBtn.setOnClickListener(this);
        invite.setOnClickListener(this);
        getlostphone.setOnClickListener(this);
        ringSilentPhone.setOnClickListener(this);
        antiTheftSecurity.setOnClickListener(this);
        TrackFriendsBtn.setOnClickListener(this);
        TrackPhoneBtn.setOnClickListener(this);
        securitySettings.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rateUsBtn: {
                PreferencesMethods.saveNeverShowRateUs(mCurrentActivity,false);
                PreferencesMethods.setShowRatePopUp(mCurrentActivity,false);
                PreferencesMethods.saveNeverShowRateUsLayout(mCurrentActivity);
                // RATE US
                ActivityStackManager.rateUs(mCurrentActivity);
                break;
            }case R.id.smsBtn: {
                mStackManager.shareOnSMS();
                break;
            }
            case R.id.messengerBtn: {
                mStackManager.shareOnMessenger();
                break;
            }case R.id.whatsAppBtn: {
                mStackManager.shareOnWhatsApp();
                break;
            }case R.id.emailBtn: {
                mStackManager.shareOnEmail();
                break;
            }case R.id.invite: {
                mStackManager.shareAppForTracking();
                break;
            }case R.id.securitySettings: {
                // Every feature tile follows this pattern: with an ad ready, set InstaTag and show
                // the ad, leaving the action to handelAfterAd; without one, run the action now.
                if (mInterstitialAd.isLoaded()) {
                    InstaTag = "PhoneSecurity";
                    mInterstitialAd.show();
                } else {
                    mStackManager.startAnitiTheftSettingsActivity();
                }
                break;
            }case R.id.getlostphone: {
                if (mInterstitialAd.isLoaded()) {
                    InstaTag = "GetLostPhone";
                    mInterstitialAd.show();
                } else {
                    mStackManager.startLockPhoneScreen();
                }
                break;
            }case R.id.ringSilentPhone: {
                if (mInterstitialAd.isLoaded()) {
                    InstaTag = "RingSilentPhone";
                    mInterstitialAd.show();
                } else {
                    mStackManager.startRingPhoneScreen();
                }
                break;
            }case R.id.antiTheftSecurity: {
                if (mInterstitialAd.isLoaded()) {
                    InstaTag = "AntiTheftSecurity";
                    mInterstitialAd.show();
                } else {
                    mStackManager.startAntiTheftScreen();
                }
                break;
            }
            case R.id.TrackPhoneBtn:{
                if (mInterstitialAd.isLoaded()) {
                    // This tag must equal the case label in handelAfterAd exactly, or closing the
                    // ad opens nothing.
                    InstaTag = "PHONE_TRACKIN";
                    mInterstitialAd.show();
                } else {
                    mStackManager.startPhoneTrackingScreen();
                }

                break;
            }
            case R.id.TrackFriendsBtn:{
                if (mInterstitialAd.isLoaded()) {
                    InstaTag = "KIDS_TRACKING";
                    mInterstitialAd.show();
                }else {
                    trackingMode = "Friend";
                    // Passes HomeScreen's static item listener, so choices made in the dialog are
                    // handled there, not in this fragment.
                    Dialogs.INSTANCE.showTrackKidsDialogDialog(mCurrentActivity, HomeScreen.mItemClickListener);
                }
                break;
            }
        }
    }
    /**
     * Runs from onAdClosed and repeats the direct action for the tile named by InstaTag;
     * "CloseApp" and any tag without a case do nothing.
     */
    private void handelAfterAd() {
        switch (InstaTag) {
            case "PhoneSecurity":
                mStackManager.startAnitiTheftSettingsActivity();
                break;
            case "GetLostPhone":
                mStackManager.startLockPhoneScreen();
                break;
            case "RingSilentPhone":
                mStackManager.startRingPhoneScreen();
                break;
            case "AntiTheftSecurity":
                mStackManager.startAntiTheftScreen();
                break;
            case "PHONE_TRACKIN":
                mStackManager.startPhoneTrackingScreen();
                break;
            case "KIDS_TRACKING":
                trackingMode = "Friend";
                Dialogs.INSTANCE.showTrackKidsDialogDialog(mCurrentActivity, HomeScreen.mItemClickListener);
                break;
            case "CloseApp":
                break;
        }
    }

    /**
     * The native ad is placed into this fragment's root view, so rootView must already be
     * inflated, as onCreateView ensures.
     */
    private void initAd() {
        (new InitNativeAdvanceAd()).loadNativeAdFragments(getActivity(), rootView);

        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloading here lets the next tile show an ad again; until that load finishes,
                // isLoaded is false and tiles act directly.
                requestNewInterstitial();
                handelAfterAd();
            }
        });
        requestNewInterstitial();
    }


    /**
     * Builds a request that marks the two listed devices as test devices and starts an
     * asynchronous load into mInterstitialAd.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.deviceTestIdAnwar))
                .addTestDevice(getResources().getString(R.string.deviceTestIdAbd))
                .build();

        mInterstitialAd.loadAd(adRequest);
    }
}
