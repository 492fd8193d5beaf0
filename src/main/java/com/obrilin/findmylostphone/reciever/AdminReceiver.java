package com.obrilin.findmylostphone.reciever;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator, which lets Utils.lockPhone set the lock code and lock the screen.
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
