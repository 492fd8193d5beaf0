package com.obrilin.findmylostphone.models;

/**
 * This class holds one location that a number sent by SMS, as the strings stored in the database.
 */
public class LocationDataModel {

    private String number;
    private String latitude;
    private String longitude;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
