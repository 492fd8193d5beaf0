/*
 * On each broadcast it receives, compares the SIM identifier saved in the anti-theft preferences
 * with the current one; when protection is enabled and they differ, it locks the phone and texts
 * both saved contact numbers.
 */
package com.obrilin.findmylostphone.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.utils.Utils;

public class BootStart extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent i) {
        // The comparison ignores case, so a stored value matching the current SIM leaves the phone
        // untouched.
        if (PreferencesMethods.getAntitheftModel(context).getEnabled() && !PreferencesMethods.getAntitheftModel(context).getSimIMEI().equalsIgnoreCase(Utils.getSimId(context))) {
            antiTheftAction(context);
        }
    }

    private void antiTheftAction(Context context) {
        Utils.lockPhone(context, PreferencesMethods.getLockPhoneModel(context).getLockCode());
        Utils.sendSMS(PreferencesMethods.getAntitheftModel(context).getPhone1(), Utils.getTheftNotificationSMSdetails(context));
        Utils.sendSMS(PreferencesMethods.getAntitheftModel(context).getPhone2(), Utils.getTheftNotificationSMSdetails(context));
    }
}
