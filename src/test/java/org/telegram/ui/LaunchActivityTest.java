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
import com.google.zxing.common.h;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

/** The start, signed in as Ann: the manifest's launcher activity comes up with its drawer and the proxy parts. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsFromTheManifestWithTheDrawer() throws Exception {
        UserConfig.getInstance(0).clientUserId = 100;
        TLRPC.User user = new TLRPC.User();
        user.first_name = "Ann";
        MessagesController.getInstance(0).users.put(100, user);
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
            System.out.println("Drawer row " + i + ": " + (row instanceof TextView ? ((TextView) row).getText().toString().replace("\n", " / ")
                    : row instanceof h ? ((h) row).textView.getText() + " [switch " + (((h) row).switchView.isChecked() ? "on]" : "off]")
                    : row.getClass().getSimpleName()));
        }
        assertEquals(activity.drawerAdapter.getItemCount() > 2, activity.sideMenu.getChildCount() > 2);
    }
}
