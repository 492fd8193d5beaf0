/*
 * Plays the bundled alarm sound in a loop and opens StopAlarmScreen. Each start creates a new
 * player, sets the media stream volume, starts playback and launches the screen. The completion
 * listener restarts playback, and onDestroy stops and releases the player, so stopping the service
 * ends the alarm.
 */
package com.obrilin.findmylostphone.services;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.models.StopAlarmScreen;

public class RingAlarmService extends Service {
    MediaPlayer mp;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // Stop, release and null the player, so the completion listener can no longer restart it.
        mp.stop();
        mp.release();
        mp = null;
    }

    @Override
    public void onStart(Intent intent, int startid) {
        // A second start replaces the ringing player, so the old one is released first.
        if (mp != null) {
            mp.release();
        }
        mp = MediaPlayer.create(this, R.raw.alarm);

        AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Sets STREAM_MUSIC to index 20; flags 0 shows no volume UI.
        am.setStreamVolume(AudioManager.STREAM_MUSIC, 20, 0);
        mp.start();
        // FLAG_ACTIVITY_NEW_TASK is required when a Service, which has no task of its own, starts
        // an activity.
        startActivity(new Intent(this, StopAlarmScreen.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Restart playback whenever the alarm sound finishes, so it loops until stopped
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            public void onCompletion(MediaPlayer mp) {

                Log.d("* music eneded*", "nothing");
                mp.start();
            }
        });

    }

}
