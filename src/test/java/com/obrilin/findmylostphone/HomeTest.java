/*
 * Robolectric tests that drive the home screen's buttons and menu and check which intent each one
 * starts. The click helper presses a view, runs the main looper and takes the next
 * started-activity intent, and target reduces that intent to its class name or action. Further
 * tests cover the Play Store link and the hidden rate-us layout, the friends dialog with and
 * without stored locations, and help's expandable answers.
 */
package com.obrilin.findmylostphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.models.LocationDataModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.reciever.AdminReceiver;
import com.obrilin.findmylostphone.screens.AntiTheftScreen;
import com.obrilin.findmylostphone.screens.HelpScreen;
import com.obrilin.findmylostphone.screens.HomeScreen;
import com.obrilin.findmylostphone.screens.LockPhoneScreen;
import com.obrilin.findmylostphone.screens.OfflineTrackMyMobile;
import com.obrilin.findmylostphone.screens.RingSilentPhoneScreen;
import com.obrilin.findmylostphone.screens.TrackMeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start, home menu, sharing, rating, the friends dialog and help. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns null when the click started no activity, as with the friends button, which opens a
     * dialog instead.
     */
    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling lets click handlers posted to the main looper run before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Screens are compared by class name, while implicit intents such as the admin request or
        // the chooser have no component and are compared by action.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void launcherStartReachesHome() throws Exception {
        assertTrue(StartApp.startFromLauncher() instanceof HomeScreen);
    }

    @Test
    public void eachHomeButtonOpensItsFeature() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        // Each click consumes one started intent, so the order of the checks below must follow the
        // order of the clicks.
        Intent admin = click(home, R.id.securitySettings);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, target(admin));
        assertEquals(new ComponentName(app, AdminReceiver.class), admin.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertEquals(LockPhoneScreen.class.getName(), target(click(home, R.id.getlostphone)));
        assertEquals(RingSilentPhoneScreen.class.getName(), target(click(home, R.id.ringSilentPhone)));
        assertEquals(AntiTheftScreen.class.getName(), target(click(home, R.id.antiTheftSecurity)));
        assertEquals(OfflineTrackMyMobile.class.getName(), target(click(home, R.id.TrackPhoneBtn)));

        Intent sms = click(home, R.id.smsBtn);
        assertEquals("sms:", sms.getDataString());
        // The body carries the store link for this package, showing the share text was formatted
        // with it.
        assertTrue(sms.getStringExtra("sms_body").contains("id=com.obrilin.findmylostphone"));
        assertEquals("com.facebook.orca", click(home, R.id.messengerBtn).getPackage());
        assertEquals("com.whatsapp", click(home, R.id.whatsAppBtn).getPackage());
        assertEquals("mailto:", click(home, R.id.emailBtn).getDataString());
        assertEquals(Intent.ACTION_CHOOSER, target(click(home, R.id.invite)));
    }

    @Test
    public void ratingOpensTheStoreAndHidesRateUsForGood() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        Intent store = click(home, R.id.rateUsBtn);
        assertEquals("https://play.google.com/store/apps/details?id=com.obrilin.findmylostphone", store.getDataString());
        // One tap on rate us clears the saved flag, and a new OfflineTrackMyMobile screen then
        // hides its rate-us layout.
        assertFalse(PreferencesMethods.isShowRateUsLayout(app));
        OfflineTrackMyMobile tracking = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        assertEquals(View.GONE, tracking.findViewById(R.id.layRateUs).getVisibility());
    }

    @Test
    public void friendsDialogListsSendersAndOpensTheChosenRoute() {
        SQLDatabaseHandler database = new SQLDatabaseHandler(app);
        // Two distinct numbers are stored, so the list has two rows and position 1 is the second
        // number.
        for (String number : new String[]{"+15550001", "+15550002"}) {
            LocationDataModel location = new LocationDataModel();
            location.setNumber(number);
            location.setLatitude("12.5");
            location.setLongitude("77.25");
            database.addNewLocationData(location);
        }
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        // Null because this button opens the friends dialog rather than a screen.
        assertNull(click(home, R.id.TrackFriendsBtn));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.kidsLv);
        assertEquals(View.GONE, dialog.findViewById(R.id.warringTv).getVisibility());
        assertEquals(2, list.getAdapter().getCount());

        // Clicking position 1 should dismiss the dialog and open TrackMeScreen in Friend mode with
        // that position, as HomeScreen.mItemClickListener does.
        list.performItemClick(null, 1, 1);
        Intent route = shadowOf(app).getNextStartedActivity();
        assertEquals(TrackMeScreen.class.getName(), route.getComponent().getClassName());
        assertEquals("Friend", route.getStringExtra("trackingMode"));
        assertFalse(dialog.isShowing());
        // Location permissions are granted before the screen is built. After the looper idles it
        // shows +15550002, the second stored number, matching position 1.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TrackMeScreen screen = Robolectric.buildActivity(TrackMeScreen.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+15550002", ((TextView) screen.findViewById(R.id.numberTv)).getText().toString());
    }

    @Test
    public void friendsDialogWarnsWhenNoLocationWasReceived() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        click(home, R.id.TrackFriendsBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no stored locations the warning shows and the list is gone.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.warringTv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.kidsLv).getVisibility());
    }

    @Test
    public void helpOpensFromTheMenuAndTogglesAnAnswer() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        shadowOf(home).clickMenuItem(R.id.help);
        Intent help = shadowOf(app).getNextStartedActivity();
        HelpScreen screen = Robolectric.buildActivity(HelpScreen.class, help).setup().get();
        // The header is the icon's parent view. Clicking it toggles the answer between gone and
        // visible, and while the answer is open the icon shows the close drawable.
        View header = (View) screen.findViewById(R.id.showQuestionSeaven).getParent();
        View answer = screen.findViewById(R.id.questionSeven);
        assertEquals(View.GONE, answer.getVisibility());
        header.performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(R.drawable.ic_close_black_24dp,
                shadowOf(((ImageView) screen.findViewById(R.id.showQuestionSeaven)).getDrawable()).getCreatedFromResId());
        header.performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }
}
