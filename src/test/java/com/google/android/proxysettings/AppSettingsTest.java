/*
 * A Robolectric test of AppSettings. It checks the defaults, and that values set survive a new
 * instance because they live in the "appsettings" preferences. It also checks that a
 * three-character hide password is refused while a four-character one is accepted, and that the
 * refusal leaves the earlier password stored.
 */
package com.google.android.proxysettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

    @Test
    public void settingsSurviveNewInstanceAndShortPasswordIsRefused() {
        assertEquals("vazir", AppSettings.getCurrentFont());
        assertFalse(AppSettings.isDrawingEnabled());
        assertFalse(AppSettings.isPasswordSet());
        AppSettings.setCurrentFont("roboto");
        AppSettings.setDrawingEnabled(true);
        assertTrue(AppSettings.setHidePassword("1234"));
        assertFalse(AppSettings.setHidePassword("123"));

        // Creating a new instance must not reset the values written above.
        new AppSettings();
        assertEquals("roboto", AppSettings.getCurrentFont());
        assertTrue(AppSettings.isDrawingEnabled());
        assertEquals("1234", AppSettings.getHidePassword());
        assertTrue(AppSettings.isPasswordSet());
        // The password is stored exactly as given, under the key "hidepassword".
        assertEquals("1234", RuntimeEnvironment.getApplication().getSharedPreferences("appsettings", Context.MODE_PRIVATE).getString("hidepassword", null));
    }
}
