/*
 * Holds a screen-off receiver for the service's lifetime, registered in onCreate and unregistered
 * in onDestroy; each screen-off broadcast starts LockActivity.
 */
package com.dortafen.screenlock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Puts the lock screen up each time the screen goes off, so that it is there when the screen
 * comes back on.
 */
public class LockService extends Service {

    BroadcastReceiver ScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent IntentLock = new Intent(LockService.this, LockActivity.class);
            // Starting an activity from a service, which has no task of its own, throws without
            // FLAG_ACTIVITY_NEW_TASK.
            IntentLock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(IntentLock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off reaches only receivers registered at runtime, so locking lasts only while
        // this service runs.
        registerReceiver(ScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(ScreenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
