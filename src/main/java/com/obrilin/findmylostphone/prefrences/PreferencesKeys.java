/*
 * Collects the string constants used as SharedPreferences keys and file names, plus a few map
 * values. PreferencesMethods reads and writes data under these names, so changing a value loses
 * access to data saved under the old one.
 */
package com.obrilin.findmylostphone.prefrences;

/**
 * Keys and constant values shared across the application.
 */
public class PreferencesKeys {

    public static final String OFFICE_PLACE = "OFFICE_PLACE";
    /**
     * saveLocationFound and isLocationFound keep their found flag under this key.
     */
    public static final String OFFICE_ADDED = "OFFICE_ADDED";
    /**
     * saveLocation stores this pair as strings, which getLatitude and getLongitude parse back with
     * a 0.0 default.
     */
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String MY_SAVED_PLACES = "my-saved-places";
    public static final String RECENT_PLACES = "recent-places";
    public static final String PLACES_SEARCH_EXT_URL = "maps/api/place/search/json";
    public static final String GOOGLE_API_BASE_URL = "https://maps.googleapis.com/";
    public static final String PLACE_TO_VIEW = "place-to-view";
    /**
     * saveDestinationLocation writes nothing when either coordinate is zero, so the older values
     * remain.
     */
    public static final String LATITUDE_DEST = "LATITUDE-dest";
    public static final String LONGITUDE_DEST = "LONGITUDE-dest";
    public static final String LOCATION_UPDATED = "location-updated";
    public static final String GPS_OFF = "gps-off";
    public static final String GOOGLE_STATIC_MAP_URL = "https://maps.googleapis.com/maps/api/staticmap?center=";
    public static final String ADMIN_ACcESS = "ADMIN_ACcESS";
    public static final String GYM_PLACE = "GYM_PLACE";
    public static final String GYM_ADDED = "GYM_ADDED";
    public static final String MAP_TYPE = "MAP_TYPE";
    public static final String NORMAL = "NORMAL";
    public static final String SATELLITE = "SATELLITE";
    public static final String PLATITUDE = "PLATITUDE";
    public static final String PLONGITUDE = "PLONGITUDE";
    /**
     * IncrementClick raises this count, and isShowAdd resets it to 0 once it passes 2.
     */
    public static final String CLICK_COUNTER = "CLICK_COUNTER";
    public static final String ADMIN_ACCESS_PERMISSION = "ADMIN_ACCESS_PERMISSION";
    public static final String START_COUNTER = "START_COUNTER";
    public static final String HOME_ADDED="HOME_ADDED";
    public static final String HOME_PLACE="HOME_PLACE";

    /**
     * Each of these constants names its own preferences file and also the key inside that file;
     * the hour and minute readers default to 100.
     */
    public static final String HOME_HR="HOME_HR";
    public static final String HOME_MIN="HOME_MIN";
    public static final String HOME_STATUS="HOME_STATUS";
    public static final String GYM_HR="GYM_HR";
    public static final String GYM_MIN="GYM_MIN";
    public static final String GYM_STATUS="GYM_STATUS";
    public static final String WORK_HR="WORK_HR";
    public static final String WORK_MIN="WORK_MIN";
    public static final String WORK_STATUS="WORK_STATUS";

    /**
     * Names the file that holds all four settings models as Gson JSON, each one under one of the
     * next four keys.
     */
    public static final String ANTITHEFT_PREF = "antiTheftSettingsPreferences";
    public static final String ANTITHEFT_MODEL = "antiTheftModel";
    public static final String LOCKPHONE_MODEL = "lockPhone";
    public static final String RINGPHONE_MODEL = "ringPhone";
    public static final String GETPHONELOCATION_MODEL = "getPhoneLocation";
    public static final String FRIENDS_LIST = "FRIENDS_LISTS";
    public static final String USER="users";
    public static final String FRIEND_MODEL="FRIEND_MODELS";
}
