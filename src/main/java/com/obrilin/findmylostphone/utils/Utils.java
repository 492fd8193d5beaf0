package com.obrilin.findmylostphone.utils;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.models.AntiTheftModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.reciever.AdminReceiver;

/**
 * SMS, SIM, lock and keyboard helpers that the screens, receivers and services share.
 */
public class Utils {

    /**
     * The receiving phone's IncomingSms parses this line, so its text must stay as it is.
     */
    private static String getLocationLine(Context context) {
        return "Mobile location: https://maps.google.com/?q=" + PreferencesMethods.getLatitude(context)
                + "," + PreferencesMethods.getLongitude(context);
    }

    /**
     * Texts the number, in parts when the text is too long for one SMS. A null or empty number
     * sends nothing.
     */
    public static void sendSMS(String number, String text) {
        if (number == null || number.isEmpty()) {
            return;
        }
        SmsManager smsManager = SmsManager.getDefault();
        if (SmsMessage.calculateLength(text, false)[0] > 1) {
            smsManager.sendMultipartTextMessage(number, null, smsManager.divideMessage(text), null, null);
        } else {
            smsManager.sendTextMessage(number, null, text, null, null);
        }
    }

    /**
     * Texts the number the last saved location and the battery level.
     */
    public static void getBatteryStatusAndSendAllDetails(Context context, String number) {
        Intent battery = context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                / battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        sendSMS(number, getLocationLine(context) + "\nBattery: " + level + "%");
    }

    /**
     * The alert sent when the phone starts with another SIM card.
     */
    public static String getTheftNotificationSMSdetails(Context context) {
        AntiTheftModel antiTheftModel = PreferencesMethods.getAntitheftModel(context);
        return antiTheftModel.getCustomMsg() + "\nNew SIM: " + getSimId(context) + "\n"
                + getLocationLine(context);
    }

    /**
     * @return the SIM card's serial, or "noSim" when there is no SIM or it cannot be read
     */
    public static String getSimId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String serial = null;
        try {
            serial = telephonyManager.getSimSerialNumber();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return serial == null || serial.isEmpty() ? "noSim" : serial;
    }

    /**
     * Sets the code as the screen-lock password and locks the screen, when the app is an active
     * device administrator.
     */
    public static void lockPhone(Context context, String code) {
        DevicePolicyManager devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        if (devicePolicyManager.isAdminActive(new ComponentName(context, AdminReceiver.class))) {
            devicePolicyManager.resetPassword(code, 0);
            devicePolicyManager.lockNow();
        }
    }

    public static void hideKeyboard(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * @return true when the field has text, else false with an error shown on the field
     */
    public static boolean hasText(Activity activity, EditText editText) {
        if (editText.getText().length() == 0) {
            editText.setError(activity.getString(R.string.required));
            return false;
        }
        return true;
    }
}
