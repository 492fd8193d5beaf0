/*
 * Lets the user start and stop offline location sharing to a phone number, with a send interval
 * chosen from a spinner. Starting requires a non-empty number and both SMS and location
 * permissions. It then saves the number, flag and interval to preferences, sends the details once
 * through Utils, and posts an ongoing notification. Stopping clears the notification and resets
 * the button and flag, either at once or after an interstitial ad closes. The field enable mirrors
 * the saved flag and decides which way the button, the switch listener and performClickAction act.
 */
package com.obrilin.findmylostphone.screens;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.services.LocationService;
import com.obrilin.findmylostphone.utils.ActivityStackManager;
import com.obrilin.findmylostphone.utils.Constants;
import com.obrilin.findmylostphone.utils.InitNativeAdvanceAd;
import com.obrilin.findmylostphone.utils.Permissions;
import com.obrilin.findmylostphone.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own spinner listener, so each selection updates currentInterval directly.
 */
public class OfflineTrackMyMobile extends AppCompatActivity implements AdapterView.OnItemSelectedListener {


    private Spinner spinner1;
    private EditText phoneEt1;
    private SwitchCompat enableSw;
    /**
     * Send interval in seconds. It is seeded from preferences in setSpinnerValue, then set by each
     * spinner pick to one of 30, 60, 300, 600, 900, 1800 or 3600.
     */
    private int currentInterval;
    private Button trackingBtn;
    /**
     * True while sharing is on. It is seeded from the saved flag in initialize and kept in step
     * with the button's colour and text.
     */
    private boolean enable = false;

    /**
     * Always this activity; it is the Context that inner listeners use for preferences,
     * permissions and dialogs.
     */
    private OfflineTrackMyMobile mCurrentActivity;
    private ActivityStackManager mStackManager;
    private Dialog mDialog;
    /**
     * Shown when sharing is stopped; its close listener completes the stop.
     */
    private InterstitialAd mInterstitialAd;

    private NativeExpressAdView mAdView;
    private VideoController mVideoController;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_tracking_screen);
        initialize();
        initAd();

        // The rate-us block stays visible unless the saved preference says to hide it.
        if (!PreferencesMethods.isShowRateUsLayout(mCurrentActivity)) {
            findViewById(R.id.layRateUs).setVisibility(View.GONE);
        }
    }

    private void initialize() {
        mCurrentActivity = OfflineTrackMyMobile.this;
        mStackManager = ActivityStackManager.getInstance(mCurrentActivity);
        phoneEt1 = findViewById(R.id.phoneEt1);
        enableSw = findViewById(R.id.enableSw);
        // The switch is set before its listener is attached below, so restoring the saved state
        // does not fire the listener.
        enableSw.setChecked(PreferencesMethods.isTrackMe(OfflineTrackMyMobile.this));
        trackingBtn = findViewById(R.id.trackingBtn);
        enable = PreferencesMethods.isTrackMe(OfflineTrackMyMobile.this);

        // Red with the stop label means sharing is on, and green with the start label means off.
        // performClickAction and the ad close listener repaint the same pair.
        if (enable) {
            trackingBtn.setBackgroundColor(getResources().getColor(R.color.red));
            trackingBtn.setText(getResources().getString(R.string.stop_sharing_location));

        } else {
            trackingBtn.setBackgroundColor(getResources().getColor(R.color.green_btn));
            trackingBtn.setText(getResources().getString(R.string.start_sharing_location));
        }



        // The field is prefilled only when a number has been saved; otherwise it keeps its layout
        // text.
        if (!PreferencesMethods.getNumberToSendLocation(OfflineTrackMyMobile.this).equalsIgnoreCase("")) {
            phoneEt1.setText(PreferencesMethods.getNumberToSendLocation(OfflineTrackMyMobile.this));
        }



        enableSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {

                // Turning the switch on is undone at once and the GPS dialog is shown instead.
                // Turning it off while sharing stops sharing as the button does.
                if (gpsState() && state) {
                    // setChecked(false) fires this listener again with state false. If sharing is
                    // on at that moment, the nested call takes the next branch and runs
                    // performClickAction.
                    enableSw.setChecked(false);
                    showGPSDialog();

                } else if (enable && !state) {
                    performClickAction();
                } else {
                    // Because gpsState always returns true, this branch is reached only with state
                    // false while sharing is off, so enable stays false.
                    enable = state;
                }
            }
        });

        spinner1 = findViewById(R.id.spinner);


        // The entry order must match the position-to-seconds mapping in onItemSelected and the
        // reverse mapping in setSpinnerValue. For example, position 2 is "5 min", which is 300
        // seconds.
        List<String> list = new ArrayList<String>();
        list.add("30 sec");
        list.add("1 min");
        list.add("5 min");
        list.add("10 min");
        list.add("15 min");
        list.add("30 min");
        list.add("60 min");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(dataAdapter);
        spinner1.setOnItemSelectedListener(this);
        setSpinnerValue();
    }

    private void initAd() {
        // Loads the native ad through the helper, then builds the interstitial that is shown when
        // sharing is stopped.
        new InitNativeAdvanceAd().loadNativeAd(this);

        mInterstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.insta_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            // Runs when the ad shown on stop is dismissed. It loads the next ad first, then
            // completes the stop just as performClickAction does when no ad is loaded.
            public void onAdClosed() {
                requestNewInterstitial();
                enable = false;
                trackingBtn.setBackgroundColor(getResources().getColor(R.color.green_btn));
                trackingBtn.setText(getResources().getString(R.string.start_sharing_location));
                Toast.makeText(OfflineTrackMyMobile.this, "Tracking stopped", Toast.LENGTH_SHORT).show();
                PreferencesMethods.saveTrackMeEnable(OfflineTrackMyMobile.this, false);
            }
        });

        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        // Every request adds two test-device ids read from string resources. A fresh load is
        // needed after each close, because a loaded interstitial can be shown only once.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(getResources().getString(R.string.deviceTestIdAbd))
                .addTestDevice(getResources().getString(R.string.deviceTestIdAnwar))
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Returns true unconditionally. As a result, performClickAction never takes its GPS-dialog
     * branch, and the switch listener shows the dialog on every switch-on.
     */
    public boolean gpsState() {
        return true;
    }

    public void openGPSSetting() {
        // Opens the system location settings screen; nothing is rechecked when the user returns.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }


    public void showGPSDialog() {
        // Positive opens location settings, negative dismisses and neutral starts the rating flow.
        // The dialog is not cancelable, so only a button closes it.
        showDialogOK("Please turn on your GPS to get the most accurate location", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_NEUTRAL:
                        ActivityStackManager.rateUs(mCurrentActivity);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                    case DialogInterface.BUTTON_POSITIVE:
                        openGPSSetting();
                        break;
                }
            }
        });
    }

    private void showDialogue(String text, DialogInterface.OnClickListener okListener) {
        // One listener receives all three buttons and tells them apart by the which code; both
        // branches of the permission result use this dialog.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("Permission Required!")
                .setCancelable(false)
                .setMessage(text)
                .setPositiveButton(R.string.ok, okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .setNeutralButton(R.string.privacyPolicy, okListener)
                .create()
                .show();
    }


    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("GPS Required!")
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton("Settings", okListener)
                .setNegativeButton(R.string.cancel, okListener)
                .setNeutralButton("Rate us", okListener)
                .create()
                .show();
    }

    private void showDialogRateUs(String message, String title, String positiveBtn, String negativeBtn, DialogInterface.OnClickListener okListener) {
        // Two-button variant with a caller-supplied title and labels; only areYouSatisfied uses
        // it.
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(positiveBtn, okListener)
                .setNegativeButton(negativeBtn, okListener)
                .create()
                .show();
    }

    public void areYouSatisfied() {

        // Shown after each start of sharing until the user picks the negative button, which stores
        // the never-show-again choice. The positive button only dismisses.
        if (PreferencesMethods.isShowPOPUP_TrackMe(mCurrentActivity)) {

            showDialogRateUs(getString(R.string.offline_location_sharing_on_description),
                    getString(R.string.LocationOnnTitle), getString(R.string.ok), getString(R.string.never_show_again),
                    new DialogInterface.OnClickListener() {
                                     @Override
                                     public void onClick(DialogInterface dialog, int which) {

                                         switch (which) {

                                             case DialogInterface.BUTTON_NEGATIVE:
                                                 PreferencesMethods.setShowPOPUP_TrackMe(mCurrentActivity, false);
                                                 dialog.dismiss();
                                                 break;
                                             case DialogInterface.BUTTON_POSITIVE:
                                                 dialog.dismiss();
                                                 break;
                                         }

                                     }
                                 }
            );

        }
    }

    private void setSpinnerValue() {
        // Maps the saved seconds back to a spinner position, the inverse of onItemSelected; for
        // example, 900 selects position 4, "15 min". Any other stored value, such as 45, falls
        // back to position 0.
        currentInterval = PreferencesMethods.getSecToSendLocation(OfflineTrackMyMobile.this);

        switch (currentInterval) {
            case 30:
                spinner1.setSelection(0);
                break;

            case 60:
                spinner1.setSelection(1);
                break;

            case 300:
                spinner1.setSelection(2);
                break;
            case 600:
                spinner1.setSelection(3);
                break;

            case 900:
                spinner1.setSelection(4);
                break;

            case 1800:
                spinner1.setSelection(5);
                break;
            case 3600:
                spinner1.setSelection(6);
                break;
            default:
                spinner1.setSelection(0);
                break;
        }
    }

    /**
     * Click handler for the rate-us and tracking buttons, dispatched by view id; any other id is
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rateUsBtn:
                PreferencesMethods.saveNeverShowRateUs(mCurrentActivity, false);
                PreferencesMethods.setShowRatePopUp(mCurrentActivity, false);
                PreferencesMethods.saveNeverShowRateUsLayout(mCurrentActivity);
                ActivityStackManager.rateUs(mCurrentActivity);

                break;

            case R.id.trackingBtn:

                performClickAction();

                break;
        }
    }

    /**
     * Single toggle path used by the button, the switch and a granted permission result. Checks
     * run in order: non-empty number, then SMS and location permissions, then GPS, then the
     * current enable state.
     */
    private void performClickAction() {

        if (phoneEt1.getText().length() == 0) {
            // Only emptiness is checked; any non-empty text passes as a number.
            phoneEt1.setError("Invalid Phone Number");
        } else if (Permissions.hasSMSPermission(mCurrentActivity) && Permissions.hasLocationPermissions(mCurrentActivity)) {

            if (!gpsState()) {
                showGPSDialog();
            } else if (enable) {
                // When an ad is ready, enable stays true and the button stays red until the ad's
                // close listener resets them. The notification is cancelled right away in both
                // cases.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    enable = false;
                    trackingBtn.setBackgroundColor(getResources().getColor(R.color.green_btn));
                    trackingBtn.setText(getResources().getString(R.string.start_sharing_location));
                    Toast.makeText(OfflineTrackMyMobile.this, R.string.tracking_stopped, Toast.LENGTH_SHORT).show();
                    PreferencesMethods.saveTrackMeEnable(OfflineTrackMyMobile.this, false);
                }
                cancelNotification();
            } else {
                // The UI and saved flag flip first, then saveData stores the number and interval.
                // The notification goes last, because sendNotificationLocationSharing reads the
                // number back from preferences.
                trackingBtn.setBackgroundColor(getResources().getColor(R.color.red));
                enable = true;
                trackingBtn.setText(getResources().getString(R.string.stop_sharing_location));
                PreferencesMethods.saveTrackMeEnable(OfflineTrackMyMobile.this, true);
                Toast.makeText(OfflineTrackMyMobile.this, R.string.tracking_started, Toast.LENGTH_SHORT).show();
                saveData();
                sendNotificationLocationSharing();

            }

        } else {
            // Requests the permissions with code 1; onRequestPermissionsResult handles the answer
            // and may call back into this method.
            Permissions.getMultiplePermissions(mCurrentActivity, 1);
        }


    }

    public void sendNotificationLocationSharing() {
        // Sends the details once to the saved number before the notification is posted.
        Utils.getBatteryStatusAndSendAllDetails(mCurrentActivity, PreferencesMethods.getNumberToSendLocation(mCurrentActivity));

        Intent intent = new Intent(mCurrentActivity, OfflineTrackMyMobile.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Flags 0 keeps this PendingIntent usable for every tap on the ongoing notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCurrentActivity, 0, intent, 0);

        // Ongoing, so it cannot be swiped away and remains until sharing stops. Tapping it reopens
        // this screen, and FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
        // instance.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mCurrentActivity)
                .setSmallIcon(R.drawable.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon))
                .setContentTitle("Offline Location Sharing")
                .setContentText("Sending Location to " + PreferencesMethods.getNumberToSendLocation(mCurrentActivity))
                .setOngoing(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) mCurrentActivity.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id must match the one in cancelNotification.
        notificationManager.notify(Constants.OFFLINE_LOCATION_SHARING_NOTIFICATION_ID, notificationBuilder.build());
    }

    public void cancelNotification() {
        // Uses the application context; cancelling an id that is not showing has no effect.
        NotificationManager notificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(Constants.OFFLINE_LOCATION_SHARING_NOTIFICATION_ID);
    }

    private void saveData() {
        // Persists the number, flag and interval as they are at this moment. An interval changed
        // later is not saved until sharing starts again.
        Utils.hideKeyboard(this);
        PreferencesMethods.saveNumberToSendLocation(this, phoneEt1.getText().toString());
        PreferencesMethods.saveTrackMeEnable(this, true);
        PreferencesMethods.saveSecToSendLocation(this, currentInterval);
        areYouSatisfied();
    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

        // Positions 0 to 6 map to 30, 60, 300, 600, 900, 1800 and 3600 seconds; for example, "10
        // min" at position 3 sets 600. Any other position leaves currentInterval unchanged.
        switch (position) {
            case 0:
                currentInterval = 30;
                break;

            case 1:
                currentInterval = 60;
                break;

            case 2:
                currentInterval = 300;
                break;

            case 3:
                currentInterval = 600;
                break;

            case 4:
                currentInterval = 900;
                break;

            case 5:
                currentInterval = 1800;
                break;

            case 6:
                currentInterval = 3600;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Code 1 is the code every permission request in this class uses.
        switch (requestCode) {
            case 1: {

                // While location permission is held, the location service is stopped and started
                // again, whether or not this request granted anything new.
                if (Permissions.hasLocationPermissions(OfflineTrackMyMobile.this)) {
                    stopService(new Intent(OfflineTrackMyMobile.this, LocationService.class));
                    mStackManager.startLocationService();
                }

                // Both required permissions default to granted, so one missing from the returned
                // arrays does not block the check. The loop then overwrites them with the real
                // results; for example, SEND_SMS denied yields PERMISSION_DENIED and the else
                // branch.
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.SEND_SMS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Empty result arrays mean the request was interrupted, and nothing further
                // happens.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);

                    if (perms.get(Manifest.permission.SEND_SMS) == PackageManager.PERMISSION_GRANTED && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        performClickAction();
                    } else {
                        // If a rationale would still be shown for any of the three permissions,
                        // the dialog's OK asks again. Otherwise a new request may show no prompt,
                        // so OK opens the app's settings page instead.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECEIVE_SMS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.SEND_SMS)) {
                            showDialogue(getString(R.string.permissionsDialogtxt), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            ActivityStackManager.gotoPrivacyPolicy(mCurrentActivity);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            // Cancel only lets the dialog close.
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            Permissions.getMultiplePermissions(mCurrentActivity, 1);
                                            break;
                                    }
                                }
                            });
                        } else {
                            showDialogue(getString(R.string.permissionsDialogtxt), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            ActivityStackManager.gotoPrivacyPolicy(mCurrentActivity);
                                            break;
                                        case DialogInterface.BUTTON_NEGATIVE:
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE:
                                            openPermissionsSettings();
                                            break;
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public void openPermissionsSettings() {
        // Opens this app's details page in system settings, addressed by a package URI built from
        // the package name.
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Help is handled here; any other item goes to the superclass, and its result is returned.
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

    private void showPopUP() {
        // A fresh dialog is built on each call.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.help_layout2);
        dialog.show();
    }

    /**
     * Shows the same help dialog as the menu item, for a view click.
     */
    public void helpMePlease(View v) {
        showPopUP();
    }


}
