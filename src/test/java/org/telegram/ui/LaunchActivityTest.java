package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.C85Cys.NewAds.joinnew.PServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;

/** The start: the launcher activity of the manifest comes up with its drawer and the proxy parts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsFromTheManifestWithTheDrawer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        LaunchActivity activity = (LaunchActivity) Robolectric.buildActivity(activityClass, launcher).setup().get();

        assertSame(activity, LaunchActivity.thiscontext);
        assertNotNull(ApplicationLoader.databaseHandler);
        assertEquals("http://localhost:8089/config", ApplicationLoader.DataUrlFetch);
        assertEquals(PServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(activity.drawerAdapter, activity.sideMenu.getAdapter());
        System.out.println("Title: " + activity.actionBar.getTitle());
        for (int i = 0; i < activity.sideMenu.getChildCount(); i++) {
            View row = activity.sideMenu.getChildAt(i);
            System.out.println("Drawer row " + i + ": " + (row instanceof TextView ? ((TextView) row).getText() : row.getClass().getSimpleName()));
        }
        assertEquals(activity.drawerAdapter.getItemCount() > 2, activity.sideMenu.getChildCount() > 2);
    }
}
