/*
 * Reads the first SMS in each received broadcast and reacts to it. A text carrying a map link is
 * parsed for coordinates and stored, and a text matching one of the saved ring, lock or location
 * commands triggers that action. onReceive stores the context and a fresh database handler in
 * fields, then fills the sender and body fields before perFormAction reads them, so that order
 * must hold.
 */
package com.obrilin.findmylostphone.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import com.obrilin.findmylostphone.databases.SQLDatabaseHandler;
import com.obrilin.findmylostphone.models.LocationDataModel;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.services.RingAlarmService;
import com.obrilin.findmylostphone.utils.Utils;

public class IncomingSms extends BroadcastReceiver {
    Context context;
    SQLDatabaseHandler database;
    String incomingMsg;
    String incomingPhoneNo;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        this.database = new SQLDatabaseHandler(context);
        getMsgAndPhoneNo(intent);
        perFormAction();
    }

    private void perFormAction() {
        // This check is separate from the command checks below, so a map-link message is stored
        // and can still match a command.
        if (this.incomingMsg != null && this.incomingMsg.contains("https://maps.google.com/?q=")) {
            saveLocationToDatabase();
        }
        // A command must equal the whole body, ignoring case; only the first enabled feature that
        // matches runs, with ring checked before lock and lock before location.
        if (PreferencesMethods.getRingPhoneModel(this.context) != null && PreferencesMethods.getRingPhoneModel(this.context).getEnabled() && PreferencesMethods.getRingPhoneModel(this.context).getCommand().equalsIgnoreCase(this.incomingMsg)) {
            performRingAction();
        } else if (PreferencesMethods.getLockPhoneModel(this.context) != null && PreferencesMethods.getLockPhoneModel(this.context).getEnabled() && PreferencesMethods.getLockPhoneModel(this.context).getCommand().equalsIgnoreCase(this.incomingMsg)) {
            getPhoneDetails();
        } else if (PreferencesMethods.getGetPhoneLocationModel(this.context) != null && PreferencesMethods.getGetPhoneLocationModel(this.context).getEnabled() && PreferencesMethods.getGetPhoneLocationModel(this.context).getCommand().equalsIgnoreCase(this.incomingMsg)) {
            performGetLocationAction();
        }
    }

    private void performRingAction() {
        this.context.startService(new Intent(this.context, RingAlarmService.class));
    }

    private void getPhoneDetails() {
        Utils.lockPhone(this.context, PreferencesMethods.getLockPhoneModel(this.context).getLockCode());
        Utils.getBatteryStatusAndSendAllDetails(this.context, this.incomingPhoneNo);
    }

    private void performGetLocationAction() {
        Utils.getBatteryStatusAndSendAllDetails(this.context, this.incomingPhoneNo);
    }

    private void getMsgAndPhoneNo(Intent intent) {
        // Only the first PDU is decoded, so later parts of a multi-part message are not read.
        SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) ((Object[]) intent.getExtras().get("pdus"))[0]);
        this.incomingPhoneNo = currentMessage.getDisplayOriginatingAddress();
        this.incomingMsg = currentMessage.getDisplayMessageBody();
    }

    private void saveLocationToDatabase() {
        LocationDataModel locationData = new LocationDataModel();
        String[] replaceMsg = this.incomingMsg.replace("Mobile location: https://maps.google.com/?q=", "").split("\n");
        if (replaceMsg.length == 0) {
            return;
        }
        String[] cordinates = replaceMsg[0].split(",");
        // The coordinates are saved as their original strings, and only when both parse to finite
        // doubles.
        if (cordinates.length < 2 || !isCoordinate(cordinates[0]) || !isCoordinate(cordinates[1])) {
            return;
        }
        locationData.setLatitude(cordinates[0]);
        locationData.setLongitude(cordinates[1]);
        locationData.setNumber(this.incomingPhoneNo);
        this.database.addNewLocationData(locationData);
    }

    private boolean isCoordinate(String value) {
        try {
            double d = Double.parseDouble(value);
            return !Double.isNaN(d) && !Double.isInfinite(d);
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
