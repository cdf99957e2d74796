/*
 * Drives ChangePassActivity through its keypad. The cases are first setup with SetPassFirst
 * (enter, confirm, save, then the security question screen), a mismatched confirmation, the
 * four-digit length option, and the normal change path that first checks the current passcode.
 * Robolectric clears shared preferences between tests, so each test starts with no saved passcode.
 */
package com.dortafen.screenlock;

import static com.dortafen.screenlock.LockActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Opens the activity as MainActivity does on a first launch, with SetPassFirst set to true.
     */
    static ChangePassActivity setUpFirst() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangePassActivity.class).putExtra("SetPassFirst", true);
        return Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
    }

    @Test
    public void firstSetupSavesThePasscodeThenAsksForTheQuestion() {
        ChangePassActivity change = setUpFirst();
        assertEquals("Set Your New Password", change.appName.getText().toString());
        // Six presses complete an entry with no done press, since six digits is the default
        // length.
        press(change.one, change.three, change.five, change.seven, change.nine, change.zero);
        assertEquals("Confirm Password", change.appName.getText().toString());
        press(change.one, change.three, change.five, change.seven, change.nine, change.zero);
        assertEquals("Password Set !", ShadowToast.getTextOfLatestToast());
        assertEquals("135790", preferences.getString("Password", null));
        assertFalse(preferences.getBoolean("openedFirst", true));
        // After saving, first setup goes on to SetQuesForgotActivity and closes itself.
        assertEquals(SetQuesForgotActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
        assertTrue(change.isFinishing());
    }

    @Test
    public void firstSetupRefusesAWrongConfirmationAndBack() {
        ChangePassActivity change = setUpFirst();
        // Back is refused during first setup: a toast is shown and the activity does not finish.
        change.onBackPressed();
        assertEquals("Please Set Up New Password !!", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        press(change.one, change.one, change.one, change.one, change.one, change.one);
        press(change.two, change.two, change.two, change.two, change.two, change.two);
        assertEquals("Wrong Confirmed Password !", ShadowToast.getTextOfLatestToast());
        // A mismatch stores nothing.
        assertNull(preferences.getString("Password", null));
        // Advances the main looper a second, so work the activity posted after the mismatch runs
        // before the next entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One entry of 111111 now saves it, so the first entry was kept and only the confirmation
        // restarted.
        press(change.one, change.one, change.one, change.one, change.one, change.one);
        assertEquals("111111", preferences.getString("Password", null));
    }

    @Test
    public void lengthDialogMakesAFourDigitPasscode() {
        ChangePassActivity change = setUpFirst();
        change.ChangeLength.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The dialog's positive button switches to four digits, so 4321 entered twice completes
        // with four presses each.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work queued by the dialog click before any keys are pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(change.four, change.three, change.two, change.one);
        press(change.four, change.three, change.two, change.one);
        assertEquals("4321", preferences.getString("Password", null));
    }

    @Test
    public void currentPasscodeThenNewOneChangesIt() {
        // Without SetPassFirst the activity asks for the current passcode; with nothing saved,
        // 123456 is accepted.
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        press(change.one, change.two, change.three, change.four, change.five, change.six);
        assertEquals("Enter New Password", change.appName.getText().toString());
        press(change.six, change.five, change.four, change.three, change.two, change.one);
        press(change.six, change.five, change.four, change.three, change.two, change.one);
        assertEquals("PassWord Changed !", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", preferences.getString("Password", null));
        assertTrue(change.isFinishing());
    }

    @Test
    public void wrongCurrentPasscodeIsRefusedAndDoneOpensForgot() {
        ChangePassActivity change = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        // 666666 does not match, so the entry is refused and the prompt stays on EnterPassword.
        press(change.six, change.six, change.six, change.six, change.six, change.six);
        assertEquals("Wrong Password !", ShadowToast.getTextOfLatestToast());
        assertEquals(change.getString(R.string.EnterPassword), change.appName.getText().toString());
        // done from the current-passcode prompt opens ForgotPassActivity.
        press(change.done);
        assertEquals(ForgotPassActivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
    }
}
