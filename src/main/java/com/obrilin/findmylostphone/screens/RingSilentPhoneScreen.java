/*
 * Edits the command text and enabled flag of a RingPhoneModel kept in preferences. onCreate starts
 * the ads, finds the two views, then loads the saved model into them, so initialize must run
 * before setValueFromPreferences. onClick saves the model and leaves the screen, either after an
 * interstitial is closed or at once when none is loaded.
 */
package com.obrilin.findmylostphone.screens;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.models.RingPhoneModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.utils.InitNativeAdvanceAd;
import com.obrilin.findmylostphone.utils.Utils;

public class RingSilentPhoneScreen extends AppCompatActivity {


    private EditText commandEt;
    private SwitchCompat enableSw;
    /**
     * Not null after onCreate: it is loaded from preferences or created empty in
     * setValueFromPreferences.
     */
    private RingPhoneModel ringPhoneModel;
    private InterstitialAd mInterstitialAd;
    private NativeExpressAdView mAdView;
    private VideoController mVideoController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_phone_screen);
        Utils.hideKeyboard(this);

        initAd();
        initialize();
        setValueFromPreferences();
    }

    private void initAd(){
        new InitNativeAdvanceAd().loadNativeAd(this);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        // Closing the ad ends the screen, so a save followed by an ad still finishes; no new ad is
        // requested.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                finish();
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        // Every request adds two test-device ids read from string resources.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.deviceTestIdAnwar))
                .addTestDevice(getResources().getString(R.string.deviceTestIdAbd))
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void showPopUP() {
        Dialog mDialog = new Dialog(this);
        mDialog.setContentView(R.layout.help_layout);
        ((ImageView)mDialog.findViewById(R.id.helpImageView)).setImageResource(R.drawable.ringphone_help);
        mDialog.show();

    }

    private void setValueFromPreferences() {
        ringPhoneModel = PreferencesMethods.getRingPhoneModel(RingSilentPhoneScreen.this);

        if (ringPhoneModel != null) {
            commandEt.setText(ringPhoneModel.getCommand());
            // Copies the saved enabled flag onto the switch, after showing the stored command
            // text.
            if (ringPhoneModel.getEnabled()) {
                enableSw.setChecked(true);
            } else {
                enableSw.setChecked(false);
            }
        } else {
            // No saved model yet, so an empty one is created for onClick to fill and save.
            ringPhoneModel = new RingPhoneModel();
        }

    }

    private void initialize() {
        commandEt = findViewById(R.id.commandEt);
        enableSw = findViewById(R.id.enableSw);
    }

    public void onClick(View v) {
        // Nothing is saved or closed unless Utils.hasText accepts the field. The switch state is
        // read only at this moment.
        if (Utils.hasText(this, commandEt)) {
            ringPhoneModel.setCommand(commandEt.getText().toString());
            ringPhoneModel.setEnabled(enableSw.isChecked());
            PreferencesMethods.saveRingPhoneMOdel(RingSilentPhoneScreen.this, ringPhoneModel);

            // The ad's close listener calls finish, so both branches end the screen after saving.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.help_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            case R.id.help:
                showPopUP();
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;

        }

        return retVal;
    }

    /**
     * Shows the same help dialog as the menu item.
     */
    public void helpMePlease(View v){
        showPopUP();
    }
}
