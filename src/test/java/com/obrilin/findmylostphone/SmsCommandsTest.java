/*
 * Sets up the ring, lock and anti-theft screens through saveWith, then fires their triggers as
 * received SMS or boot broadcasts and checks the services, activities, device-policy calls and
 * replies that follow. @Before clears the last sent SMS and sets a 40/50 battery, which reads as
 * 80%. It also saves a position of 12.5, 77.25 and sets a SIM serial that READ_PHONE_STATE lets
 * the app read. Replies are read from the shadow SmsManager, and started or stopped services and
 * activities from the application shadow's queues, each entry consumed by its getNext call.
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
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.obrilin.findmylostphone.models.LockPhoneModel;
import com.obrilin.findmylostphone.models.RingPhoneModel;
import com.obrilin.findmylostphone.models.StopAlarmScreen;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.reciever.AdminReceiver;
import com.obrilin.findmylostphone.screens.AntiTheftScreen;
import com.obrilin.findmylostphone.screens.HomeScreen;
import com.obrilin.findmylostphone.screens.LockPhoneScreen;
import com.obrilin.findmylostphone.screens.RingSilentPhoneScreen;
import com.obrilin.findmylostphone.services.RingAlarmService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Ring, get-lost-phone and anti-theft: their set-up screens, SMS commands and boot. */
@RunWith(RobolectricTestRunner.class)
public class SmsCommandsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the process-wide default SmsManager; it keeps only the last text sent, so each
     * check sees the most recent message.
     */
    private final ShadowSmsManager sms = shadowOf(SmsManager.getDefault());

    @Before
    public void phoneState() {
        sms.clearLastSentTextMessageParams(); // the default SmsManager outlives each test
        // Level 40 over a scale of 50 is the 80% in the expected reply.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_SCALE, 50));
        PreferencesMethods.saveLocation(app, new com.google.android.gms.maps.model.LatLng(12.5, 77.25));
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Serial the anti-theft screen stores on save; the boot test later changes it to act as a
        // new SIM.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8991000000000000001");
    }

    /**
     * Pairs fields[i] with texts[i], so texts needs at least as many entries as fields; the switch
     * is clicked once, which turns it on only if the screen opens with it off, then save is
     * pressed.
     */
    private void saveWith(ActivityController<?> screen, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.get().findViewById(fields[i])).setText(texts[i]);
        }
        screen.get().findViewById(R.id.enableSw).performClick();
        screen.get().findViewById(R.id.saveBtn).performClick();
    }

    @Test
    public void ringCommandLoopsTheAlarmUntilStopped() {
        saveWith(Robolectric.buildActivity(RingSilentPhoneScreen.class).setup(), new int[]{R.id.commandEt}, "ring now");
        RingPhoneModel saved = PreferencesMethods.getRingPhoneModel(app);
        assertEquals("ring now", saved.getCommand());
        assertTrue(saved.getEnabled());

        // Registers the alarm resource with a 1000 ms duration and no preparation delay, so the
        // shadow player can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.alarm),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Upper-case text against the stored "ring now" checks that matching ignores case.
        Sms.receive("+15551234", "RING NOW");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(RingAlarmService.class.getName(), start.getComponent().getClassName());
        ServiceController<RingAlarmService> service = Robolectric.buildService(RingAlarmService.class, start).create().startCommand(0, 1);
        // mp is private, so it is read by reflection.
        MediaPlayer first = ReflectionHelpers.getField(service.get(), "mp");
        // A second start replaces the player held in mp; the first must then be stopped rather
        // than left playing beside the new one.
        service.startCommand(0, 2);
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mp");
        // Idling 2500 ms, past the 1000 ms duration, leaves the player playing only if it loops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(player.isPlaying());
        assertFalse(first.isPlaying());

        // The alarm also opens StopAlarmScreen; its intent is passed on so the screen gets the
        // same extras.
        Intent alarm = shadowOf(app).getNextStartedActivity();
        assertEquals(StopAlarmScreen.class.getName(), alarm.getComponent().getClassName());
        StopAlarmScreen stop = Robolectric.buildActivity(StopAlarmScreen.class, alarm).setup().get();
        // Stop stops RingAlarmService and goes to HomeScreen, each read from its own queue.
        stop.findViewById(R.id.stopAlarmBtn).performClick();
        assertEquals(RingAlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(HomeScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        service.destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void disabledCommandOrOtherTextDoesNothing() {
        RingPhoneModel ring = new RingPhoneModel();
        ring.setCommand("ring now");
        ring.setEnabled(false);
        PreferencesMethods.saveRingPhoneMOdel(app, ring);
        // A saved but disabled command, then unrelated text: neither may start a service or send a
        // reply.
        Sms.receive("+15551234", "ring now");
        Sms.receive("+15551234", "hello");
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(sms.getLastSentTextMessageParams());
    }

    @Test
    public void emptyCommandOrCodeIsRefused() {
        ActivityController<RingSilentPhoneScreen> ring = Robolectric.buildActivity(RingSilentPhoneScreen.class).setup();
        saveWith(ring, new int[]{R.id.commandEt}, "");
        assertNotNull(((EditText) ring.get().findViewById(R.id.commandEt)).getError());
        assertFalse(ring.get().isFinishing());
        // A refused ring save writes no model at all.
        assertNull(PreferencesMethods.getRingPhoneModel(app));

        ActivityController<LockPhoneScreen> lock = Robolectric.buildActivity(LockPhoneScreen.class).setup();
        saveWith(lock, new int[]{R.id.commandEt, R.id.lockCodeEt}, "find", "");
        assertNotNull(((EditText) lock.get().findViewById(R.id.lockCodeEt)).getError());
        // For the lock screen a model may exist after the refusal, but it must not be enabled.
        assertFalse(PreferencesMethods.getLockPhoneModel(app).getEnabled());
    }

    @Test
    public void ringHelpOpensFromMenuAndButton() {
        RingSilentPhoneScreen screen = Robolectric.setupActivity(RingSilentPhoneScreen.class);
        shadowOf(screen).clickMenuItem(R.id.help);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.helpImageView));
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.helpBtn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getLostPhoneCommandLocksAndTextsLocationAndBattery() {
        ActivityController<LockPhoneScreen> screen = Robolectric.buildActivity(LockPhoneScreen.class).setup();
        saveWith(screen, new int[]{R.id.commandEt, R.id.lockCodeEt}, "where are you", "2468");
        assertTrue(screen.get().isFinishing());
        LockPhoneModel saved = PreferencesMethods.getLockPhoneModel(app);
        assertEquals("2468", saved.getLockCode());
        assertTrue(saved.getEnabled());

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Marking AdminReceiver as an active admin lets the command set the lock code as the
        // password and lock the screen.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        // Differs in case from the saved "where are you" and still triggers.
        Sms.receive("+15551234", "Where are you");
        assertEquals("2468", shadowOf(dpm).getLastSetPassword());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        assertEquals("+15551234", sms.getLastSentTextMessageParams().getDestinationAddress());
        // The reply goes to the sender, holding the saved position's link and the battery
        // percentage.
        assertEquals("Mobile location: https://maps.google.com/?q=12.5,77.25\nBattery: 80%",
                sms.getLastSentTextMessageParams().getText());
    }

    @Test
    public void bootWithAnotherSimLocksAndTextsBothNumbers() {
        ActivityController<AntiTheftScreen> screen = Robolectric.buildActivity(AntiTheftScreen.class).setup();
        saveWith(screen, new int[]{R.id.phone1Et, R.id.phone2Et, R.id.customMsgEt}, "+15550001", "+15550002", "Stolen!");
        // Saving anti-theft stores the current SIM serial as the value compared at boot.
        assertEquals("8991000000000000001", PreferencesMethods.getAntitheftModel(app).getSimIMEI());
        // Lock code the boot path uses; this model is saved without enabling its own SMS command.
        LockPhoneModel lock = new LockPhoneModel();
        lock.setLockCode("2468");
        PreferencesMethods.saveLockPhoneModel(app, lock);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReceiver.class));

        // A boot with the stored SIM must do nothing, so no SMS is sent.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sms.getLastSentTextMessageParams());

        // A different serial is what makes the next boot act.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimSerialNumber("8991000000000000002");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2468", shadowOf(dpm).getLastSetPassword());
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
        // Only the last SMS is kept, so this checks the one to the second number; its body is the
        // custom text, the new serial and the location link, with no battery line.
        assertEquals("+15550002", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("Stolen!\nNew SIM: 8991000000000000002\nMobile location: https://maps.google.com/?q=12.5,77.25",
                sms.getLastSentTextMessageParams().getText());
    }
}
