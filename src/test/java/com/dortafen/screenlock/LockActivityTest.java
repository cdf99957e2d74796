package com.dortafen.screenlock;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void savedPasscodeUnlocks() {
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        for (int id : new int[] {R.id.btn_one, R.id.btn_two, R.id.btn_three, R.id.btn_four, R.id.btn_five, R.id.btn_six}) {
            lock.wrapperView.findViewById(id).performClick();
        }
        assertTrue(lock.isFinishing());
    }
}
