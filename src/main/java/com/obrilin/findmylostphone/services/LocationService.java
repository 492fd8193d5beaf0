/*
 * Runs as a sticky background service that records the device's position to preferences.
 * onStartCommand registers one shared listener with the GPS and network providers, but only when
 * both location permissions are granted. Each fix goes through handleLocationUpdate into
 * PreferencesMethods.saveLocation. A disabled provider posts a notification under id 0 that opens
 * HomeScreen, and an enabled one cancels that same id through the static removeGPSNotification.
 * The static mContext is set in onCreate and read by the listener path.
 */
package com.obrilin.findmylostphone.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.maps.model.LatLng;
import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.prefrences.PreferencesMethods;
import com.obrilin.findmylostphone.screens.HomeScreen;

public class LocationService extends Service {

    private LocationManager mLocationManager;
    /**
     * One listener instance serves both providers, so the single removeUpdates call in onDestroy
     * unregisters GPS and network together.
     */
    private LocationUpdatesListener mLocationUpdatesListener = new LocationUpdatesListener();
    /**
     * Application context captured in onCreate; static and public, so it is null until the service
     * has been created at least once.
     */
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mLocationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Both fine and coarse permission must be granted; if either is missing, no updates are
        // requested but the service still returns START_STICKY.
        if (ActivityCompat.checkSelfPermission(LocationService.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(LocationService.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Fixes arrive at most every 300000 ms (5 minutes) and only after 200 m of
                // movement. Registering the same listener again on a later start replaces the
                // earlier request for that provider.
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300000, 200, mLocationUpdatesListener);
            }
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300000, 200, mLocationUpdatesListener);
            }
        }

        // START_STICKY asks the system to recreate the service after it is killed, so
        // onStartCommand runs again and re-registers.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: binding is not supported.
        return null;
    }

    /**
     * Forwards provider callbacks into the service; status changes are ignored.
     */
    public class LocationUpdatesListener implements android.location.LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            handleLocationUpdate(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
            // Cancels the "location off" notification by the shared id 0, whichever provider came
            // back.
            removeGPSNotification(mContext);
        }

        @Override
        public void onProviderDisabled(String provider) {
            // Posted under id 0, so repeated disable events replace one notification instead of
            // stacking.
            sendNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed only when both permissions are still granted, the same test used in
        // onStartCommand.
        if (ActivityCompat.checkSelfPermission(LocationService.this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(LocationService.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationManager.removeUpdates(mLocationUpdatesListener);
        }
    }

    private void handleLocationUpdate(Location location) {
        // Null fixes are skipped; only latitude and longitude are kept, and accuracy, time and
        // provider are dropped.
        if (location != null) {
            PreferencesMethods.saveLocation(mContext, new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    private void sendNotification() {
        Intent intent = new Intent(this, HomeScreen.class);
        // CLEAR_TOP: if HomeScreen is already in the task, the activities above it are closed and
        // it is brought forward.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        // Auto-cancel removes the notification when the user taps it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.mContext.getResources(), R.mipmap.app_icon))
                .setContentTitle("Location is turned off")
                .setContentText("Turn Location back on so that you can find your phone if it is stolen or lost")
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify( /* notification id */ 0, notificationBuilder.build());


    }

    /**
     * Static so any context can clear the notification; it must use the same id 0 as
     * sendNotification.
     */
    public static void removeGPSNotification(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel( /* notification id */ 0);
    }
}
