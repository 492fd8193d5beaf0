/*
 * Shared constant keys, tags and values used across the app. These cover click-event names,
 * navigation drawer actions, special place keys, notification and dialog ids, Google Places
 * request values and default coordinates. Each string holds exactly the text shown, so any code
 * that compares them must match case and spelling.
 */
package com.obrilin.findmylostphone.utils;

public class Constants {

    /**
     * Apart from ONCLICK_EVENTS_NAVIGATION_DRAWER, whose value is "CLICK_EVENTS_NAVDRAWER", the
     * event-name strings below equal their own identifiers.
     */
    public static final String ONCLICK_EVENTS = "ONCLICK_EVENTS";

    public static final String GetLostPhone = "GetLostPhone";
    public static final String SavedPlaces = "SavedPlaces";
    public static final String SearchAddress = "SearchAddress";
    public static final String Navigation = "Navigation";
    public static final String AddPlace = "AddPlace";
    public static final String Alerts = "Alerts";
    public static final String AntiTheftSecurity = "AntiTheftSecurity";
    public static final String RingSilentPhone = "RingSilentPhone";
    public static final String PhoneSecurity = "PhoneSecurity";
    public static final String RateUSLAYOUT = "RateUSLAYOUT";
    public static final String RateUSDIALOGUEMain = "RateUSDIALOGUEMain";
    public static final String RateUSDIALOGUEOTHER = "RateUSDIALOGUEOTHER";

    //NAVIGATION DRAWER

    public static final String ONCLICK_EVENTS_NAVIGATION_DRAWER = "CLICK_EVENTS_NAVDRAWER";
    public static final String LIVE_LOCATION = "LIVE_LOCATION";
    public static final String FRIENDS_TRACKING = "FRIENDS_TRACKING";
    public static final String KIDS_TRACKING = "KIDS_TRACKING";
    public static final String PHONE_TRACKIN = "PHONE_TRACKIN";

    //NAVIGATION DRAWER

    //SPECIAL PLACES

    public static final String SPECIALPLACES_HOME = "SPECIALPLACES_HOME";
    /**
     * Values keep the mixed case of their names, e.g. "SPECIALPLACES_Office", so lookups must
     * match it exactly.
     */
    public static final String SPECIALPLACES_Office = "SPECIALPLACES_Office";
    public static final String SPECIALPLACES_Gym = "SPECIALPLACES_Gym";

    // APP CONSTANTS

    public static final int LIVE_LOCATION_SHARING_NOTIFICATION_ID = 123;
    public static final int OFFLINE_LOCATION_SHARING_NOTIFICATION_ID = 321;
    public static final String LIVE_FRIEND_LOCATION = "LIVE_FRIEND_LOCATION";
    public static final String HOME = "HOME";
    public static final String WORK = "WORK";
    public static final String GYM = "GYM";
    public static final String NAVIGATE = "NAVIGATE";
    public static final String EXIT_APP = "EXIT_APP";
    public static final String CANCEL = "CANCEL";
    public static final int TIME_DIALOG_ID = 999;
    public static final String GRANTED = "GRANTED";
    public static final String NEVERSHOW = "NEVERSHOW";
    public static final String LATER = "LATER";
    public static final String NORMAL = "NORMAL";
    public static final String SATELLITE = "SATELLITE";


    //GOOGLE SERVICES


    public static final String PLACES_TAG = "PLACES_TAG";
    /**
     * The lowercase keys here are separate from the uppercase PLACES_TAG and PLACES_Name values,
     * so the two groups cannot be swapped.
     */
    public static final String PLACES_RESULT = "places_result";
    public static final String PLACES_TYPE = "places_type";
    public static final String PLACES_TITLE = "places_title";

    public static final String PLACES_Name = "PLACES_Name";

    /**
     * These values are lowercase Google Places type strings. The constant name and value sometimes
     * differ, e.g. Salon is "beauty_salon" and Gym_value is "gym", so always send the value.
     */
    public static final String Hospital = "hospital";
    public static final String Police = "police";
    public static final String Church = "church";
    public static final String BANK = "bank";

    public static final String Airport = "airport";
    public static final String ATM = "atm";
    public static final String Bus_Station = "bus_station";
    public static final String Salon = "beauty_salon";
    public static final String Book_store = "book_store";
    public static final String University = "university";
    public static final String Gas_station = "gas_station";
    public static final String Movie_theater = "movie_theater";
    public static final String Pharmacy = "pharmacy";
    public static final String Parking = "parking";
    public static final String Park = "park";
    public static final String Shopping_mall = "shopping_mall";
    public static final String Hindu_temple = "hindu_temple";
    public static final String Mosque = "mosque";
    public static final String Gym_value = "gym";

    public static final String School = "school";
    public static final String Restaurant = "restaurant";

    /**
     * Matches the "OK" status string that the Google Places web service returns on success.
     */
    public static final String STATUS_CODE_OK = "OK";

    public static final String GOOGLE_PLACE_SERVER_API_KEY = "YOUR_GOOGLE_PLACES_API_KEY";
    /**
     * The Places radius is in metres, so 10000 means 10 km; it is held as a String, not a number.
     */
    public static final String RADIUS_NEARBY_LOCATION = "10000";

    /**
     * Both defaults are 0.0, the point where the equator meets the prime meridian. A real location
     * saved there cannot be told apart from this default.
     */
    public static final double DEFAULT_LAT = 0.0;
    public static final double DEFAULT_LON = 0.0;
}
