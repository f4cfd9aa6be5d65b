/*
 * Checks that Robolectric starts the app as SecurityApplication, that its onCreate has run so
 * ApplicationSettings holds working preferences, and that the package's launch intent resolves to
 * PasswordVerificationActivity.
 */
package com.fsecure.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.fsecure.ms.settings.ApplicationSettings;
import com.fsecure.ms.ui.PasswordVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityApplicationTest {

    @Test
    public void startSetsSettingsGoingAndLaunchesTheMainScreen() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof SecurityApplication);

        // getInstance() is non-null only because SecurityApplication.onCreate called
        // ApplicationSettings.init before the test body ran, so this write-then-read also shows
        // that init happened.
        ApplicationSettings.getInstance().setInt(ApplicationSettings.Key.UI_LAUNCHED_ON_EXPIRATION_COUNT, 3);
        assertEquals(3, ApplicationSettings.getInstance().getInt(ApplicationSettings.Key.UI_LAUNCHED_ON_EXPIRATION_COUNT));

        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PasswordVerificationActivity.class.getName(), launch.getComponent().getClassName());
    }
}
