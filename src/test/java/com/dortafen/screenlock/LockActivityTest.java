/*
 * Checks the lock flow. LockService turns a screen-off broadcast into a new-task LockActivity, and
 * a correct passcode finishes it. Wrong entries and back are refused, done hands over to
 * ForgotPassActivity, and a call going off hook closes the lock.
 */
package com.dortafen.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    /**
     * Clicks each key in order, as a user typing on the keypad; the other activity tests import
     * it.
     */
    static void press(View... keys) {
        for (View key : keys) {
            key.performClick();
        }
    }

    @Test
    public void screenOffLocksAndSavedPasscodeUnlocks() {
        Application app = RuntimeEnvironment.getApplication();
        // A saved four-digit passcode sets the entry length: three keys leave the lock open and
        // the fourth unlocks.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("Password", "2580").commit();
        Robolectric.buildService(LockService.class).create();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // The broadcast is delivered on the main looper, so the looper must be idled before the
        // start can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        // Read from the application, not from an activity, since the service started it.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        LockActivity lock = Robolectric.buildActivity(LockActivity.class, started).setup().get();
        press(lock.two, lock.five, lock.eight);
        assertFalse(lock.isFinishing());
        press(lock.zero);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void wrongPasscodeIsRefusedAndTheDotsReset() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // With nothing saved the passcode is 123456, so six ones are refused.
        press(lock.one, lock.one, lock.one, lock.one, lock.one, lock.one);
        assertEquals("Wrong Password !", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        press(lock.one, lock.two, lock.three, lock.four, lock.five, lock.six);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void deleteRemovesTheLastDigit() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // The keys 1, 2, 3, 4 and 9 go in, delete drops the 9, and 5 and 6 complete 123456.
        press(lock.one, lock.two, lock.three, lock.four, lock.nine, lock.delete, lock.five, lock.six);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void backDoesNothingAndDoneOpensForgotFromTheLock() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // Back is swallowed on the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        press(lock.done);
        Intent started = shadowOf(lock).getNextStartedActivity();
        assertEquals(ForgotPassActivity.class.getName(), started.getComponent().getClassName());
        // State 1 marks the lock as the opener, which ForgotPassActivity uses to return to the
        // lock on back.
        assertEquals(1, started.getIntExtra("State", 0));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void callGoingOffHookClosesAndAClosedLockStopsListening() {
        // A lock created and destroyed first must stay untouched by the later call, showing the
        // call listener goes away on destroy.
        LockActivity closed = Robolectric.buildActivity(LockActivity.class).setup().destroy().get();
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        TelephonyManager telephony = (TelephonyManager) lock.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertTrue(lock.isFinishing());
        assertFalse(closed.isFinishing());
    }
}
