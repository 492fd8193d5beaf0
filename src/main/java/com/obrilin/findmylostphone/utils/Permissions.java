package com.obrilin.findmylostphone.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Checks and requests the runtime permissions that SMS commands and location sharing need.
 */
public class Permissions {

    public static boolean hasSMSPermission(Context context) {
        return isGranted(context, Manifest.permission.SEND_SMS);
    }

    public static boolean hasLocationPermissions(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Asks for SMS and location together. The answer reaches the activity's
     * onRequestPermissionsResult with the given request code.
     */
    public static void getMultiplePermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
