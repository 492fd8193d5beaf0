package com.obrilin.findmylostphone.models;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.obrilin.findmylostphone.R;
import com.obrilin.findmylostphone.services.RingAlarmService;
import com.obrilin.findmylostphone.utils.ActivityStackManager;

/**
 * This activity lets the user stop the ringing alarm and return to the home screen.
 */
public class StopAlarmScreen extends AppCompatActivity {

    /**
     * This is set in initialize() during onCreate, and stopAlarm needs it to be non-null.
     */
    ActivityStackManager mStackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stop_alarm_screen);
        initialize();
    }


    /**
     * This function is used to initialize the crucial variables for the class.
     */
    private void initialize() {
        mStackManager = ActivityStackManager.getInstance(StopAlarmScreen.this);
    }

    /**
     * This function is used to stop the ring alarm service
     *
     * @param view instance of the view
     */
    public void stopAlarm(View view) {
        // The service is stopped before going home, so the alarm ends first. The call has no
        // effect if the service is not running.
        stopService(new Intent(StopAlarmScreen.this, RingAlarmService.class));
        mStackManager.startMainHomeScreen();
    }
}
