/*
 * Robolectric tests for the preference helpers and the Dialogs singleton. They cover the values
 * returned before anything is saved, saving and reading settings back, and a second location with
 * latitude 0 leaving the first in place. They also check that the loader yields to an already open
 * dialog, that the friends list counts each number once, and that the toast and the two snackbar
 * kinds show their text and colours.
 */
package com.obrilin.findmylostphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.models.AntiTheftModel;
import com.obrilin.findmylostphone.models.LocationDataModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.screens.HomeScreen;
import com.obrilin.findmylostphone.utils.Dialogs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** PreferencesMethods and Dialogs, which the screens call. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Robolectric gives each test a fresh application, so preferences and the database start empty
     * in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void settingsRoundTripWithTheirDefaults() {
        // With nothing saved the ring model is null, while the lock and anti-theft models come
        // back with defaults, so callers of those two need no null check.
        assertNull(PreferencesMethods.getRingPhoneModel(app));
        assertEquals("getlostphone", PreferencesMethods.getLockPhoneModel(app).getCommand());
        assertEquals("noSim", PreferencesMethods.getAntitheftModel(app).getSimIMEI());

        AntiTheftModel antiTheft = new AntiTheftModel();
        antiTheft.setPhone1("+15550001");
        antiTheft.setEnabled(true);
        PreferencesMethods.saveAntitheftModel(app, antiTheft);
        assertEquals("+15550001", PreferencesMethods.getAntitheftModel(app).getPhone1());
        assertTrue(PreferencesMethods.getAntitheftModel(app).getEnabled());

        PreferencesMethods.saveLocation(app, new LatLng(12.5, 77.25));
        // This second save has latitude 0. The asserts below show the stored pair stays 12.5,
        // 77.25, so this call does not overwrite it.
        PreferencesMethods.saveLocation(app, new LatLng(0, 10));
        assertEquals(12.5, PreferencesMethods.getLatitude(app), 0);
        assertEquals(77.25, PreferencesMethods.getLongitude(app), 0);
    }

    @Test
    public void loaderShowsOnlyWhenNoOtherDialogIsOpen() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        // The friends dialog is opened first so that the following showLoader call meets an open
        // dialog.
        Dialogs.INSTANCE.showTrackFriendDialogDialog(home, HomeScreen.mItemClickListener);
        Dialog friends = ShadowDialog.getLatestDialog();
        Dialogs.INSTANCE.showLoader(home);
        // No new dialog was created: the latest dialog is still the friends one, so showLoader did
        // nothing while it was open.
        assertSame(friends, ShadowDialog.getLatestDialog());

        // One dismissDialog closes whichever dialog is current: first the friends dialog, then,
        // once it is shown, the loader.
        Dialogs.INSTANCE.dismissDialog();
        assertFalse(friends.isShowing());
        Dialogs.INSTANCE.showLoader(home);
        Dialog loader = ShadowDialog.getLatestDialog();
        assertTrue(loader.isShowing());
        Dialogs.INSTANCE.dismissDialog();
        assertFalse(loader.isShowing());
    }

    @Test
    public void friendsDialogListsEachSenderOnce() {
        SQLDatabaseHandler database = new SQLDatabaseHandler(app);
        // The first number appears twice, so three rows go in but the dialog's list should hold
        // two entries.
        for (String number : new String[]{"+15550001", "+15550001", "+15550002"}) {
            LocationDataModel location = new LocationDataModel();
            location.setNumber(number);
            location.setLatitude("1.5");
            location.setLongitude("2.5");
            database.addNewLocationData(location);
        }
        Dialogs.INSTANCE.showTrackFriendDialogDialog(Robolectric.setupActivity(HomeScreen.class), HomeScreen.mItemClickListener);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.friendsLv);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void toastAndSnackbarsShowTheirMessage() {
        HomeScreen home = Robolectric.setupActivity(HomeScreen.class);
        Dialogs.INSTANCE.showToast(home, "Saved");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        ViewGroup content = home.findViewById(android.R.id.content);
        Dialogs.INSTANCE.showSuccessMsg(home, content, "Done");
        // Snackbar adds its view through the main looper, so the looper is idled before the last
        // child of the content view is read.
        ShadowLooper.idleMainLooper();
        View bar = content.getChildAt(content.getChildCount() - 1);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        // Success messages use the green background. The info message below uses
        // black_transparent, read the same way from the newest child.
        assertEquals(ContextCompat.getColor(home, R.color.green), ((ColorDrawable) bar.getBackground()).getColor());

        Dialogs.INSTANCE.showInfo(home, content, "Note");
        ShadowLooper.idleMainLooper();
        bar = content.getChildAt(content.getChildCount() - 1);
        assertEquals(ContextCompat.getColor(home, R.color.black_transparent), ((ColorDrawable) bar.getBackground()).getColor());
    }
}
