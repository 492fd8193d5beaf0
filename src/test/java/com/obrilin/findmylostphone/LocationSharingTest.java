/*
 * Drives the location-sharing screen, SMS reception, the route map screen and the location service
 * under Robolectric. Results are checked through preferences, the sent-SMS record, notifications
 * and the map's read-back lists. Before each test, @Before sets a 90% battery broadcast and a
 * saved own position of 12.5, 77.25, which is why that link and percentage appear in expected
 * texts. Tests that need permissions call grantAll first, while the test that omits it checks the
 * permission request instead. Received messages go through Sms.receive, which idles the main
 * looper so receivers have run before the asserts.
 */
package com.obrilin.findmylostphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.screens.OfflineTrackMyMobile;
import com.obrilin.findmylostphone.screens.TrackMeScreen;
import com.obrilin.findmylostphone.services.LocationService;
import com.obrilin.findmylostphone.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.Arrays;

/** Location sharing by SMS, received locations, the route map and the location service. */
@RunWith(RobolectricTestRunner.class)
public class LocationSharingTest {
    /**
     * Context used both to drive the app and to read back its preferences, database and system
     * services.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed notification manager; getNotification(id) on its shadow returns null once the app
     * cancels that id, which the stop checks rely on.
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void phoneState() {
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams(); // it outlives each test
        // Sticky, so the app can read it at any later time without having received it live; 90
        // over a scale of 100 gives the "Battery: 90%" line expected below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 90).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Own position used by the sent link and the my-location button: it becomes q=12.5,77.25
        // in the SMS and the 12.5 camera latitude after myLocationFab.
        PreferencesMethods.saveLocation(app, new LatLng(12.5, 77.25));
    }

    /**
     * Grants SMS send and receive plus both location permissions, so the screens skip their
     * runtime request; the test that leaves it out sees the request instead.
     */
    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void sharingStartsTextsAndNotifiesThenStops() {
        grantAll();
        OfflineTrackMyMobile screen = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        ((EditText) screen.findViewById(R.id.phoneEt1)).setText("+15557777");
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(2);
        // Runs what the selection queued on the main looper, so the screen's listener has seen
        // position 2 before the click reads it.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.trackingBtn).performClick();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+15557777", sent.getDestinationAddress());
        // The body is the map link built from the saved position, a newline, then the battery
        // percentage; a different position or battery level changes this exact string.
        assertEquals("Mobile location: https://maps.google.com/?q=12.5,77.25\nBattery: 90%", sent.getText());
        assertEquals("+15557777", PreferencesMethods.getNumberToSendLocation(app));
        assertEquals(300, PreferencesMethods.getSecToSendLocation(app));
        assertTrue(PreferencesMethods.isTrackMe(app));
        // FLAG_ONGOING_EVENT is tested as one bit of the flags mask, so other flags on the
        // notification do not affect the check.
        Notification ongoing = shadowOf(notifications).getNotification(Constants.OFFLINE_LOCATION_SHARING_NOTIFICATION_ID);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A fresh activity has no saved instance state, so the number, spinner position and button
        // label here can only come from stored preferences.
        OfflineTrackMyMobile reopened = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        assertEquals("+15557777", ((EditText) reopened.findViewById(R.id.phoneEt1)).getText().toString());
        assertEquals(2, ((Spinner) reopened.findViewById(R.id.spinner)).getSelectedItemPosition());
        Button tracking = reopened.findViewById(R.id.trackingBtn);
        assertEquals(app.getString(R.string.stop_sharing_location), tracking.getText().toString());
        // Clicking while sharing stops it: the notification is cancelled, the track-me flag
        // cleared and the label reset, all checked without reopening the screen.
        tracking.performClick();
        assertNull(shadowOf(notifications).getNotification(Constants.OFFLINE_LOCATION_SHARING_NOTIFICATION_ID));
        assertFalse(PreferencesMethods.isTrackMe(app));
        assertEquals(app.getString(R.string.start_sharing_location), tracking.getText().toString());
    }

    @Test
    public void sharingRefusesAnEmptyNumberAndAsksForMissingPermissions() {
        OfflineTrackMyMobile screen = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        EditText phone = screen.findViewById(R.id.phoneEt1);
        screen.findViewById(R.id.trackingBtn).performClick();
        // An empty number sets an error on the field instead of going on to the permission
        // request.
        assertNotNull(phone.getError());

        phone.setText("+15557777");
        screen.findViewById(R.id.trackingBtn).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        // containsAll accepts a request that also lists other permissions, so neither the order
        // nor the full set is fixed by this check.
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.ACCESS_FINE_LOCATION)));
        assertFalse(PreferencesMethods.isTrackMe(app));

        // clickMenuItem calls the options-menu handler directly; the help entry is expected to
        // show a dialog.
        shadowOf(screen).clickMenuItem(R.id.help);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void receivedLocationsAreStoredPerSenderAndDrawnAsARoute() {
        // Four messages: two fixes from one sender, then a valid fix and one with non-numeric
        // coordinates from another; the second fix has no battery line and must still be stored.
        Sms.receive("+15550001", "Mobile location: https://maps.google.com/?q=12.5,77.25\nBattery: 80%");
        Sms.receive("+15550001", "Mobile location: https://maps.google.com/?q=12.75,77.5");
        Sms.receive("+15550002", "Mobile location: https://maps.google.com/?q=40.0,-3.5");
        // Non-numeric coordinates must not be stored, which is why +15550002 ends with one
        // location below.
        Sms.receive("+15550002", "Mobile location: https://maps.google.com/?q=north,east");
        SQLDatabaseHandler database = new SQLDatabaseHandler(app);
        // Three fixes were stored, yet the list without a number has two entries, one for each
        // sender.
        assertEquals(2, database.getAllLocations().size());
        assertEquals(1, database.getAllLocations("+15550002").size());

        grantAll();
        // Position 0 with mode Friend picks the first sender, +15550001, as the number shown and
        // the route drawn.
        TrackMeScreen screen = Robolectric.buildActivity(TrackMeScreen.class,
                new Intent(app, TrackMeScreen.class).putExtra("position", 0).putExtra("trackingMode", "Friend")).setup().get();
        // One-element array so the lambda can set it; the fragment keeps a single GoogleMap and
        // hands it to every callback, so this is the map the screen drew on.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        // getMapAsync posts its callback, so nothing is handed over until the main looper runs;
        // the screen's own request, posted during setup, runs first.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("+15550001", ((TextView) screen.findViewById(R.id.numberTv)).getText().toString());
        assertEquals(2, map[0].getPolylines().get(0).getPoints().size());
        // The camera ends on the latest fix, latitude 12.75, at zoom 14.
        assertEquals(12.75, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(14, map[0].getCameraPosition().zoom, 0);
        // Two markers for this sender; the second one added is expected at longitude 77.25.
        assertEquals(2, map[0].getMarkers().size());
        assertEquals(77.25, map[0].getMarkers().get(1).getPosition().longitude, 0);

        // The button toggles between normal and satellite and stores the choice by name, so two
        // clicks return to MAP_TYPE_NORMAL.
        screen.findViewById(R.id.mapTypeBtn).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        assertEquals("SATELLITE", PreferencesMethods.getMapType(app));
        screen.findViewById(R.id.mapTypeBtn).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());

        // animateCamera on this map sets the position at once and calls onFinish, so the camera
        // can be checked right after the click: the saved latitude 12.5 at zoom 15.
        screen.findViewById(R.id.myLocationFab).performClick();
        assertEquals(12.5, map[0].getCameraPosition().target.latitude, 0);
        assertEquals(15, map[0].getCameraPosition().zoom, 0);
        screen.findViewById(R.id.finishBtn).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void locationServiceSavesFixesAndWarnsWhenAProviderIsOff() {
        grantAll();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Started twice, with start ids 1 and 2, so the final check also covers a repeated start:
        // after destroy no location listener may remain registered.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create().startCommand(0, 1).startCommand(0, 2);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.125);
        // simulateLocation hands the fix to the registered listeners; idling lets the service's
        // handling run before the preference check.
        shadowOf(locationManager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(51.5, PreferencesMethods.getLatitude(app), 0);

        // Turning GPS off must post notification id 0 and turning it back on must cancel it; each
        // change needs an idle for the provider callbacks to arrive.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(notifications).getNotification(0));
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(0));
        service.destroy();
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void switchingOffStopsSharing() {
        grantAll();
        OfflineTrackMyMobile screen = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        ((EditText) screen.findViewById(R.id.phoneEt1)).setText("+15557777");
        screen.findViewById(R.id.trackingBtn).performClick();

        OfflineTrackMyMobile reopened = Robolectric.setupActivity(OfflineTrackMyMobile.class);
        // The enable switch is clicked once on a reopened screen while sharing is on, and it must
        // undo everything the stop button does.
        reopened.findViewById(R.id.enableSw).performClick();
        assertFalse(PreferencesMethods.isTrackMe(app));
        assertNull(shadowOf(notifications).getNotification(Constants.OFFLINE_LOCATION_SHARING_NOTIFICATION_ID));
        assertEquals(app.getString(R.string.start_sharing_location), ((Button) reopened.findViewById(R.id.trackingBtn)).getText().toString());
    }
}
