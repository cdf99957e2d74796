/*
 * Opens MainActivity with the launcher's intent and checks both branches of the openedFirst check.
 * A first open goes to setup and starts LockService; a later one starts nothing until a button is
 * clicked.
 */
package com.dortafen.screenlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    Application app = RuntimeEnvironment.getApplication();

    MainActivity launch() {
        // Uses the package's launch intent so the activity gets what the launcher would send.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void firstOpenSendsToSetupAndStartsTheLockService() {
        MainActivity main = launch();
        Intent setup = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), setup.getComponent().getClassName());
        assertTrue(setup.getBooleanExtra("SetPassFirst", false));
        // getNextStartedService shows that startService was called with LockService.
        assertEquals(LockService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void laterOpenShowsItsButtons() {
        // Marks setup as done, the state the first-setup flow leaves behind.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("openedFirst", false).commit();
        MainActivity main = launch();
        // No setup screen is started on a later open.
        assertNull(shadowOf(main).getNextStartedActivity());
        main.ChangePassBtn.performClick();
        Intent change = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangePassActivity.class.getName(), change.getComponent().getClassName());
        // The button opens the change screen without SetPassFirst, so it runs the current-passcode
        // path.
        assertFalse(change.hasExtra("SetPassFirst"));
        main.AboutBtn.performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
