/*
 * Drives ForgotPassActivity against a stored question and answer. A right answer hands off to
 * ChangePassActivity in setup mode, and an empty or wrong one is refused. Back returns to the lock
 * only when State marks the lock as the opener.
 */
package com.dortafen.screenlock;

import static com.dortafen.screenlock.LockActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPassActivityTest {

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Runs before each test, since Robolectric starts every test with empty preferences.
     */
    @Before
    public void setQuestion() {
        preferences.edit().putString("Question", "First pet?").putString("Answer", "Rex").commit();
    }

    static ForgotPassActivity fromLock() {
        // State 1 is the extra that LockActivity's done key sends, per LockActivityTest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForgotPassActivity.class).putExtra("State", 1);
        return Robolectric.buildActivity(ForgotPassActivity.class, intent).setup().get();
    }

    @Test
    public void rightAnswerSetsANewPasscode() {
        ForgotPassActivity forgot = fromLock();
        assertEquals("First pet?", forgot.QuesLabel.getText().toString());
        forgot.AnsEditText.setText("Rex");
        forgot.SubmitBtn.performClick();
        Intent started = shadowOf(forgot).getNextStartedActivity();
        assertTrue(started.getBooleanExtra("SetPassFirst", false));
        // The State value is passed on as StateForgot.
        assertEquals(1, started.getIntExtra("StateForgot", 0));
        assertTrue(forgot.isFinishing());

        // Feeds the captured intent to ChangePassActivity to follow the reset end to end.
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class, started).setup().get();
        press(change.nine, change.eight, change.seven, change.six, change.five, change.four);
        press(change.nine, change.eight, change.seven, change.six, change.five, change.four);
        assertEquals("987654", preferences.getString("Password", null));
        assertTrue(change.isFinishing());
        // Unlike first setup from MainActivity, this path ends without opening
        // SetQuesForgotActivity.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    @Test
    public void emptyOrWrongAnswerIsRefused() {
        // Built without State, so nothing here counts as opened from the lock.
        ForgotPassActivity forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        // An empty answer is refused with the same toast SetQuesForgotActivity uses.
        forgot.SubmitBtn.performClick();
        assertEquals("All Fields Are Required !", ShadowToast.getTextOfLatestToast());
        forgot.AnsEditText.setText("Tom");
        forgot.SubmitBtn.performClick();
        // A wrong answer shows in ForgotLabel rather than a toast, and the field is cleared for a
        // retry.
        assertEquals("Wrong Answer !", forgot.ForgotLabel.getText().toString());
        assertEquals("", forgot.AnsEditText.getText().toString());
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertFalse(forgot.isFinishing());
    }

    @Test
    public void backReturnsToTheLockOnlyWhenOpenedFromIt() {
        ForgotPassActivity forgot = fromLock();
        forgot.onBackPressed();
        // From the lock, back starts LockActivity again before finishing.
        assertEquals(LockActivity.class.getName(), shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forgot.isFinishing());

        forgot = Robolectric.buildActivity(ForgotPassActivity.class).setup().get();
        forgot.onBackPressed();
        // Opened any other way, back just finishes.
        assertNull(shadowOf(forgot).getNextStartedActivity());
        assertTrue(forgot.isFinishing());
    }
}
