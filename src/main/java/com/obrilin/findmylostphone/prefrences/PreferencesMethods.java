package com.obrilin.findmylostphone.prefrences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.obrilin.findmylostphone.models.AntiTheftModel;
import com.obrilin.findmylostphone.models.GetPhoneLocationModel;
import com.obrilin.findmylostphone.models.LockPhoneModel;
import com.obrilin.findmylostphone.models.RingPhoneModel;

/**
 * This is used to manage getting, setting, retrieving ad manipulation of shared preference values
 */
public class PreferencesMethods {

    /**
     * This function is to preferably set the map mode stored in shared preferences
     *
     * @param context the application context
     * @param mapType MapType to store in preference
     */
    public static void saveMapType(Context context, String mapType) {
        // This writes to the default shared preferences. commit writes synchronously and returns
        // whether it succeeded, unlike the apply used by most methods here.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString(PreferencesKeys.MAP_TYPE, mapType);
        ed.commit();
    }

    /**
     * Get the Map type from the shared preferrence
     *
     * @param context the application context
     * @return the map type if avaliable in shared prefrences
     */
    public static String getMapType(Context context) {
        // Returns NORMAL when no map type has been saved.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString(PreferencesKeys.MAP_TYPE, PreferencesKeys.NORMAL);
    }

    /**
     * To increment the click counter which is used to show the ad only for few limit
     * if it is more than the predefined number of click then show the ad. this function increments the count value of the click
     * @param context the application context
     */
    public static void IncrementClick(Context context) {
        // An unset counter reads as 0, so the first call stores 1.
        int clickCounter = getNoOfClick(context);
        clickCounter++;

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putInt(PreferencesKeys.CLICK_COUNTER, clickCounter);
        // apply updates the in-memory value at once and writes to disk later, so isShowAdd sees
        // the new count straight away.
        ed.apply();
    }

    /**
     * This is the private function which gives the number of total click in the application
     * @param context the application context
     * @return the number of click performed in the application
     */
    private static int getNoOfClick(Context context) {
        // A missing counter reads as 0.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getInt(PreferencesKeys.CLICK_COUNTER, 0);
    }

    /**
     * To save the state of the track me mode enabled state
     * @param context the application context
     * @param trackme Boolean value which is used to set to track me preference enabled or disabled
     */
    public static void saveTrackMeEnable(Context context, boolean trackme) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // This is a raw key literal, not one from PreferencesKeys. isTrackMe must use the same
        // string.
        ed.putBoolean("istrackmes", trackme);
        ed.apply();

    }

    /**
     * To Get the Is Track me mode enable or not from the shared preference
     * @param context the application context
     * @return true if track me is enabled otherwise false
     */
    public static boolean isTrackMe(Context context) {
        boolean is_track_me = false;
        // getBoolean throws ClassCastException if the key holds another type. In that case this
        // returns false instead.
        try {
            is_track_me = PreferenceManager.getDefaultSharedPreferences(
                    context).getBoolean("istrackmes", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_track_me;
    }

    /**
     * This function gets the number where the location should be send
     *
     * @param context the application context
     * @return the phone number of the user
     */
    public static String getNumberToSendLocation(Context context) {
        // An empty string means no number has been saved.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getString("numberTosendLocation", "");
    }

    /**
     * This function is to save the phone number for future use
     *
     * @param context the application context
     * @param number  the phone number to save in preference
     */
    public static void saveNumberToSendLocation(Context context, String number) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putString("numberTosendLocation", number);
        ed.apply();

    }


    /** To Get the seconds, which have to be used to update the location range
     *
     * @param context the application context
     * @return the seconds specified by the user
     */
    public static int getSecToSendLocation(Context context) {
        // 30 seconds is the result both when nothing is stored and when the read fails.
        int secToSendLocation = 30;
        try {
            secToSendLocation = PreferenceManager.getDefaultSharedPreferences(
                    context).getInt("secTosendLocation", 30);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return secToSendLocation;
    }

    /**
     * This function is used to save the time in seconds of location send period
     *
     * @param context the application context
     * @param sec     the sec which is to be stored to represent the time span
     */
    public static void saveSecToSendLocation(Context context, int sec) {

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // There is no range check, so zero or negative values are stored as given.
        ed.putInt("secTosendLocation", sec);
        ed.apply();

    }

    /**
     * Checks if the rate us pop up has to be shown or not
     *
     * @param context the application context
     * @return true if it needs to be shown, otherwise false
     */
    public static boolean isShowRateUs(Context context) {
        // This is true until saveNeverShowRateUs or setShowRatePopUp stores false.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getBoolean("isShowRateUs", true);
    }

    /**
     * if the key was given to stop showing rate us pop up by the user
     * then this function is called to remove that pop up so as to not come again
     *
     * @param context the application context
     * @param state   the state of the rate us pop up key condition
     */
    public static void saveNeverShowRateUs(Context context, boolean state) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // Despite the method name, passing true turns the popup back on. It writes the same key
        // that isShowRateUs reads.
        ed.putBoolean("isShowRateUs", state);
        ed.apply();
    }


    /**
     * To check if the pop up is required to show or not for track me mode
     * @param context the application context
     * @return true if the pop up is required otherwise not required
     */
    public static boolean isShowPOPUP_TrackMe(Context context) {
        // This defaults to true, so the popup shows until setShowPOPUP_TrackMe stores false.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getBoolean("isShowPOPUP_TrackMe", true);
    }

    /**
     * Sets the track me popup state to be displayed or not
     * @param context the application context
     * @param state the pop up status
     */
    public static void setShowPOPUP_TrackMe(Context context, boolean state) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isShowPOPUP_TrackMe", state);
        ed.apply();
    }

    /**
     * Checks if the rate us layout has to be shown or not
     *
     * @param context the application context
     * @return true if the rate us layout is required to be shown in the application, otherwise false
     */
    public static boolean isShowRateUsLayout(Context context) {
        // This defaults to true, and saveNeverShowRateUsLayout is the only writer here, which sets
        // it to false.
        return PreferenceManager.getDefaultSharedPreferences(
                context).getBoolean("isShowRateUsLayout", true);
    }

    /**
     * if the key was given to stop showing rate us layout by the user
     * then this function is called to remove that layout so as to not come again
     *
     * @param context the application context
     */
    public static void saveNeverShowRateUsLayout(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        ed.putBoolean("isShowRateUsLayout", false);
        ed.apply();
    }



    /**
     * This function stores whether the rate us pop up should be shown
     *
     * @param context the application context
     * @param state   the state of the pop up key which is given by the user
     */
    public static void setShowRatePopUp(Context context, boolean state) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // This writes the isShowRateUs key that isShowRateUs reads.
        ed.putBoolean("isShowRateUs", state);
        ed.apply();
    }


    /**
     * This function is used to check if the advertisement should be shown in the application
     * and resets the click counter when it should
     *
     * @param context the application context
     * @return true if it is required to show the add, otherwise it is not required
     */
    public static boolean isShowAdd(Context context) {
        boolean isShow;
        // This needs more than 2 clicks. For example, three IncrementClick calls give 3, so this
        // returns true and resets the counter to 0; counts 0 to 2 return false.
        if (getNoOfClick(context) > 2) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = sp.edit();
            // The reset uses up the pending ad, so calling this twice in a row returns true and
            // then false.
            ed.putInt(PreferencesKeys.CLICK_COUNTER, 0);
            ed.apply();
            isShow = true;
        } else {
            isShow = false;
        }
        return isShow;
    }

    /**
     * This is the function to store the the value of the location is found or not.
     * @param context the application context
     * @param isFound  the location found state to save
     */

    public static void saveLocationFound(Context context, boolean isFound) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // The value is stored under OFFICE_ADDED, which is the same key isLocationFound reads.
        ed.putBoolean(PreferencesKeys.OFFICE_ADDED, isFound);
        // commit writes synchronously on the calling thread.
        ed.commit();
    }

    /**
     * This function retrieves if the location was found from the preferrence
     * if the shared preferences key does not exist than it returns false
     * @param context the application context
     * @return true if the location was found, otherwise false
     */
    public static boolean isLocationFound(Context context) {
        // A missing key reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(PreferencesKeys.OFFICE_ADDED, false);
    }

    /**
     * This function is used to save the current location value
     * @param context the application context
     * @param location location to save as long and lat object
     */
    public static void saveLocation(Context context, LatLng location) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed = sp.edit();
        // A zero latitude or longitude counts as no fix. For example, (0.0, 12.5) writes nothing
        // and the previous values stay.
        if (location.latitude != 0 && location.longitude != 0) {
            // Both values are stored as strings, and getLatitude and getLongitude parse them back
            // with Double.parseDouble.
            ed.putString(PreferencesKeys.LATITUDE, "" + location.latitude);
            ed.putString(PreferencesKeys.LONGITUDE, "" + location.longitude);
        }
        ed.apply();
    }

    /**
     * This is the function to retrieve location from the shared preference of the location key
     * @param context the application context
     * @return value which is the value of the current latitude, if preferences does not have, then it returns 0.0
     */
    public static double getLatitude(Context context) {
        // Returns 0.0 when nothing is saved. A stored string that is not a number would throw
        // NumberFormatException.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LATITUDE, "0.0"));
    }

    /**
     * This is the function to retrieve location from the shared preference of the location key
     * @param context the application context
     * @return value which is the value of the current longitude, if preferences does not have, then it returns 0.0
     */
    public static double getLongitude(Context context) {
        // Returns 0.0 when nothing is saved, just like getLatitude.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LONGITUDE, "0.0"));
    }

    /**
     * This is the function to store the destiantion/destination location
     * in the shared preference with help of @param LatLng object
     * @param context the application context
     * @param location the location to save with latitude and longitude
     */
    public static void saveDestinationLocation(Context context, LatLng location) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor ed = sp.edit();
        // This uses the same zero check as saveLocation, so (0.0, 12.5) leaves the old destination
        // in place.
        if (location.latitude != 0 && location.longitude != 0) {
            ed.putString(PreferencesKeys.LATITUDE_DEST, "" + location.latitude);
            ed.putString(PreferencesKeys.LONGITUDE_DEST, "" + location.longitude);
        }
        ed.commit();
    }

    /**
     * retrieves the latitude from the shared preference
     * @param context the application context
     * @return value of the destination latitude
     */
    public static double getDestLatitude(Context context) {
        // Returns 0.0 when no destination has been saved.
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LATITUDE_DEST, "0.0"));
    }

    /**
     * retrieves the longitude from the shared preference
     * @param context the application context
     * @return value of the destination longitude
     */
    public static double getDestLongitude(Context context) {
        return Double.parseDouble(PreferenceManager.getDefaultSharedPreferences(context).getString(PreferencesKeys.LONGITUDE_DEST, "0.0"));
    }



    /**
     * Saves the anti theft settings in the shared preference
     * which includes the message, secondary user phone number, sim IMEI, anti theft enabled status
     * @param context the application context
     * @param antiTheftModel the anti theft object which contains aftorementioned variable information
     */
    public static void saveAntitheftModel(Context context, AntiTheftModel antiTheftModel) {
        // Every model's JSON goes into the ANTITHEFT_PREF file, one key per model, separate from
        // the default preferences.
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        // Gson names the JSON keys after the model's field names.
        String json = gson.toJson(antiTheftModel);
        prefsEditor.putString(PreferencesKeys.ANTITHEFT_MODEL, json);
        prefsEditor.apply();
    }

    /**
     * Gets teh anti theft model which contains all the settings related to the anti theft
     * @param context the application context
     * @return the anti theft model form the shared preference if exists otherwise default settings
     */
    public static AntiTheftModel getAntitheftModel(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(PreferencesKeys.ANTITHEFT_MODEL, null);
        // A missing entry gives a new model with its field defaults instead of null.
        return json != null ? gson.fromJson(json, AntiTheftModel.class)
                : new AntiTheftModel();
    }

    /**
     * Saves the get phone location settings in the shared preference
     * which includes the command and the enabled state
     * @param context the application context
     * @param getPhoneLocationModel the get location object which contains aftorementioned variable information
     */
    public static void saveGetPhoneLocationModel(Context context, GetPhoneLocationModel getPhoneLocationModel) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(getPhoneLocationModel);
        prefsEditor.putString(PreferencesKeys.GETPHONELOCATION_MODEL, json);
        prefsEditor.apply();
    }

    /**
     * Gets the get phone location model which contains all the settings related to the get location
     * @param context the application context
     * @return the get location model from the shared preference if exists otherwise null
     */
    public static GetPhoneLocationModel getGetPhoneLocationModel(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(PreferencesKeys.GETPHONELOCATION_MODEL, null);
        // When nothing is stored, json is null and Gson returns null for it, so callers get null
        // here.
        return gson.fromJson(json, GetPhoneLocationModel.class);
    }


    /**
     * Saves the lock phone settings in the shared preference
     * which includes the command, the lock code and the enabled state
     * @param context the application context
     * @param lockPhoneModel the lock phone object which contains aftorementioned variable information
     */
    public static void saveLockPhoneModel(Context context, LockPhoneModel lockPhoneModel) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(lockPhoneModel);
        prefsEditor.putString(PreferencesKeys.LOCKPHONE_MODEL, json);
        prefsEditor.apply();
    }

    /**
     * Gets the lock phone model which contains all the settings related to the lock phone
     * @param context the application context
     * @return the lock phone model from the shared preference if exists otherwise default settings
     */

    public static LockPhoneModel getLockPhoneModel(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(PreferencesKeys.LOCKPHONE_MODEL, null);
        // A missing entry gives a new LockPhoneModel with its defaults instead of null.
        return json != null ? gson.fromJson(json, LockPhoneModel.class)
                : new LockPhoneModel();
    }

    /**
     * Saves the ring phone settings in the shared preference
     * which includes the command and the enabled state
     * @param context the application context
     * @param ringPhoneModel the ring phone object which contains aftorementioned variable information
     */


    public static void saveRingPhoneMOdel(Context context, RingPhoneModel ringPhoneModel) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(ringPhoneModel);
        prefsEditor.putString(PreferencesKeys.RINGPHONE_MODEL, json);
        prefsEditor.apply();
    }
    /**
     * Gets the ring phone model which contains all the settings related to the ring phone
     * @param context the application context
     * @return the ring phone model from the shared preference if exists otherwise null
     */

    public static RingPhoneModel getRingPhoneModel(Context context) {
        SharedPreferences mPrefs = context.getSharedPreferences(PreferencesKeys.ANTITHEFT_PREF, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = mPrefs.getString(PreferencesKeys.RINGPHONE_MODEL, null);
        // As with getGetPhoneLocationModel, this returns null when nothing has been saved.
        return gson.fromJson(json, RingPhoneModel.class);
    }

    /**
     * To set the gym minute of the user specified value
     * @param context the application context
     * @param minute the minute of the specific set value of the gym
     */

    public static void setGymMin(Context context, int minute) {
        // Each time value has its own preference file named after its key, apart from the default
        // preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.GYM_MIN, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.GYM_MIN, minute);

        editor.apply();
    }
    /**
     * To set the gym hour of the user specified value
     * @param context the application context
     * @param hour the hour of the specific set value of the gym
     */
    public static void setGymHour(Context context, int hour) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.GYM_HR, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.GYM_HR, hour);

        editor.apply();
    }
    /**
     * To get the gym hour of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the hour of the specific gym value
     */
    public static int getGymHour(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.GYM_HR, Context.MODE_PRIVATE);

        // No valid hour or minute equals 100, so the default tells an unset value apart from a
        // chosen time.
        return sharedPreferences.getInt(PreferencesKeys.GYM_HR, 100);
    }
    /**
     * To get the gym min of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the minute of the specific gym value
     */
    public static int getGymMin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.GYM_MIN, Context.MODE_PRIVATE);

        // Returns 100 when unset, like the other time getters.
        return sharedPreferences.getInt(PreferencesKeys.GYM_MIN, 100);
    }
    /**
     * To set the office minute of the user specified value
     * @param context the application context
     * @param minute the minute of the specific set value of the office
     */
    public static void setOfficeMin(Context context, int minute) {
        // Office times are kept under the WORK_ keys, not OFFICE_.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.WORK_MIN, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.WORK_MIN, minute);

        editor.apply();
    }


    /**
     * To set the office hour of the user specified value
     * @param context the application context
     * @param hour the hour of the specific set value of the office
     */

    public static void setOfficeHour(Context context, int hour) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.WORK_HR, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.WORK_HR, hour);

        editor.apply();
    }

    /**
     * To get the office hour of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the hour of the specific office value
     */
    public static int getOfficeHour(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.WORK_HR, Context.MODE_PRIVATE);

        // Returns 100 when unset.
        return sharedPreferences.getInt(PreferencesKeys.WORK_HR, 100);
    }
    /**
     * To get the office minute of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the minute of the specific office value
     */
    public static int getOfficeMin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.WORK_MIN, Context.MODE_PRIVATE);

        // Returns 100 when unset.
        return sharedPreferences.getInt(PreferencesKeys.WORK_MIN, 100);
    }

    /**
     * To set the home minute of the user specified value
     * @param context the application context
     * @param minute the minute of the specific set value of the home
     */
    public static void setHomeMin(Context context, int minute) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.HOME_MIN, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.HOME_MIN, minute);

        editor.apply();
    }

    /**
     * To set the home hour of the user specified value
     * @param context the application context
     * @param hour the hour of the specific set value of the home
     */
    public static void setHomeHour(Context context, int hour) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.HOME_HR, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(PreferencesKeys.HOME_HR, hour);

        editor.apply();
    }
    /**
     * To get the home hour of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the hour of the specific home value
     */
    public static int getHomeHour(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.HOME_HR, Context.MODE_PRIVATE);

        // Returns 100 when unset.
        return sharedPreferences.getInt(PreferencesKeys.HOME_HR, 100);
    }

    /**
     * To get the home minute of the user specified value, if not set works with 100 as default value
     * @param context the application context
     * @return the minute of the specific home value
     */
    public static int getHomeMin(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.HOME_MIN, Context.MODE_PRIVATE);

        // Returns 100 when unset.
        return sharedPreferences.getInt(PreferencesKeys.HOME_MIN, 100);
    }

    /**
     * To set Home notification status
     * @param context the application context
     * @param status the Boolean key to set
     */
    public static void setHomeNotiStatus(Context context, boolean status) {
        // Each status flag lives in its own file, named after its key.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.HOME_STATUS, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PreferencesKeys.HOME_STATUS, status);

        editor.apply();
    }
    /**
     * To set gym notification status
     * @param context the application context
     * @param status the Boolean key to set
     */
    public static void setGymNotiStatus(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.GYM_STATUS, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PreferencesKeys.GYM_STATUS, status);

        editor.apply();
    }

    /**
     * To set work notification status
     * @param context the application context
     * @param status the Boolean key to set
     */
    public static void setWorkNotiStatus(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PreferencesKeys.WORK_STATUS, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putBoolean(PreferencesKeys.WORK_STATUS, status);

        editor.apply();
    }

}
