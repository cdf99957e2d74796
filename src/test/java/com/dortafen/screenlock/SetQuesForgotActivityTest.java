/*
 * Checks that SetQuesForgotActivity refuses a submit with only the question filled, then saves
 * both fields and closes once the answer is added.
 */
package com.dortafen.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetQuesForgotActivityTest {

    @Test
    public void savesTheQuestionAndAnswerOnlyWhenBothAreGiven() {
        SetQuesForgotActivity set = Robolectric.buildActivity(SetQuesForgotActivity.class).setup().get();
        // Reads the default preferences through the activity, the same store its submit writes to.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(set);
        set.QuesEditText.setText("First pet?");
        set.SubmitBtn.performClick();
        assertEquals("All Fields Are Required !", ShadowToast.getTextOfLatestToast());
        // A refused submit writes nothing, not even the filled question.
        assertNull(preferences.getString("Question", null));
        assertFalse(set.isFinishing());
        set.AnsEditText.setText("Rex");
        set.SubmitBtn.performClick();
        assertEquals("First pet?", preferences.getString("Question", null));
        assertEquals("Rex", preferences.getString("Answer", null));
        // Finishing follows the save, so the screen closes only on success.
        assertTrue(set.isFinishing());
    }
}
