/*
 * Each instance holds one caller's context and starts screens, the location service and the
 * device-admin request from it. The static helpers build the share, store and privacy-policy
 * intents. Share and store intents go through start, which turns a missing target app into a toast
 * instead of a crash. Share texts are string resources formatted with the Play Store link built
 * from this package's name, so the link always matches the installed package.
 */
package com.obrilin.findmylostphone.utils;

import android.app.admin.DevicePolicyManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.reciever.AdminReceiver;
import com.obrilin.findmylostphone.screens.AntiTheftScreen;
import com.obrilin.findmylostphone.screens.HomeScreen;
import com.obrilin.findmylostphone.screens.LockPhoneScreen;
import com.obrilin.findmylostphone.screens.OfflineTrackMyMobile;
import com.obrilin.findmylostphone.screens.RingSilentPhoneScreen;
import com.obrilin.findmylostphone.services.LocationService;

/**
 * Opens the app's screens, its service and the share, store and privacy-policy intents from the
 * context it is given.
 */
public class ActivityStackManager {

    private final Context mContext;

    private ActivityStackManager(Context context) {
        mContext = context;
    }

    /**
     * Each caller gets a manager bound to its own context, so no screen keeps another one alive.
     */
    public static ActivityStackManager getInstance(Context context) {
        return new ActivityStackManager(context);
    }

    /**
     * Opens the home screen as the only screen of the task.
     */
    public void startMainHomeScreen() {
        // CLEAR_TASK only takes effect together with NEW_TASK. Together they drop every screen
        // below home, so back leaves the app.
        mContext.startActivity(new Intent(mContext, HomeScreen.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void startLocationService() {
        mContext.startService(new Intent(mContext, LocationService.class));
    }

    public void startRingPhoneScreen() {
        mContext.startActivity(new Intent(mContext, RingSilentPhoneScreen.class));
    }

    public void startPhoneTrackingScreen() {
        mContext.startActivity(new Intent(mContext, OfflineTrackMyMobile.class));
    }

    public void startLockPhoneScreen() {
        mContext.startActivity(new Intent(mContext, LockPhoneScreen.class));
    }

    public void startAntiTheftScreen() {
        mContext.startActivity(new Intent(mContext, AntiTheftScreen.class));
    }

    /**
     * Asks the system to make the app a device administrator, which locking the phone needs.
     */
    public void startAnitiTheftSettingsActivity() {
        // The explanation string appears on the system's admin prompt. The component named here is
        // the same receiver that lockPhone checks with isAdminActive.
        mContext.startActivity(new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(mContext, AdminReceiver.class))
                .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, mContext.getString(R.string.device_admin_explanation)));
    }

    public void shareOnSMS() {
        // The sms: scheme with no number opens a messaging app with no recipient filled in, and
        // sms_body prefills the text.
        start(mContext, new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"))
                .putExtra("sms_body", getShareText(mContext, R.string.share_text)));
    }

    public void shareOnMessenger() {
        // Setting the package targets that one app. When it is absent, startActivity throws and
        // start shows the not-installed toast instead of a chooser.
        start(mContext, getSendIntent(mContext, R.string.share_text).setPackage("com.facebook.orca"));
    }

    public void shareOnWhatsApp() {
        start(mContext, getSendIntent(mContext, R.string.share_text).setPackage("com.whatsapp"));
    }

    public void shareOnEmail() {
        // ACTION_SENDTO with a bare mailto: lets only email apps answer, with the app name as
        // subject.
        start(mContext, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name))
                .putExtra(Intent.EXTRA_TEXT, getShareText(mContext, R.string.share_text)));
    }

    /**
     * Invites a friend to install the app, so that the two phones can share locations.
     */
    public void shareAppForTracking() {
        // The chooser with a null title lets the user pick any app that takes plain text. It
        // differs from shareApp only in the text resource.
        start(mContext, Intent.createChooser(getSendIntent(mContext, R.string.share_tracking_text), null));
    }

    public static void shareApp(Context context) {
        start(context, Intent.createChooser(getSendIntent(context, R.string.share_text), null));
    }

    public static void rateUs(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreLink(context))));
    }

    public static void gotoPrivacyPolicy(Context context) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }

    private static String getStoreLink(Context context) {
        // Example: for the package com.obrilin.findmylostphone the link ends in
        // details?id=com.obrilin.findmylostphone, which HomeTest checks.
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    private static String getShareText(Context context, int textId) {
        // The store link is passed as the format argument for the resource's placeholder. HomeTest
        // checks that the SMS body contains it.
        return context.getString(textId, getStoreLink(context));
    }

    private static Intent getSendIntent(Context context, int textId) {
        return new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getShareText(context, textId));
    }

    /**
     * A share target that is not installed gets a message instead of an error.
     */
    private static void start(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }
}
