/*
 * Builds the launcher activity named by the manifest after storing a signed-in user and one proxy
 * row, then checks the static state it sets up and the service it starts. The proxy comes into
 * force only once that service is created. The test therefore checks the drawer switch and the
 * title before creating it, after creating it and after disableProxy. showDrawer re-lays the
 * drawer each time, so its rows reflect the current state.
 */
package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.C85Cys.NewAds.joinnew.PServices;
import com.google.zxing.common.DrawerProxyCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.RecyclerListView;

/**
 * The start, signed in as Ann with one proxy stored: the manifest's launcher activity comes up with
 * its drawer and the proxy parts, and its title and Proxy switch follow the proxy in force.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    @Test
    public void startsFromTheManifestWithTheDrawer() throws Exception {
        UserConfig.getInstance(0).clientUserId = 100;
        TLRPC.User user = new TLRPC.User();
        user.first_name = "Ann";
        MessagesController.getInstance(0).users.put(100, user);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationLoader.databaseHandler.addProxy("one.localhost", "443", "s1", "", "");
        // The class comes from the manifest's launcher intent, so the cast below fails if that
        // entry stops pointing at LaunchActivity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends android.app.Activity> activityClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(android.app.Activity.class);
        LaunchActivity activity = (LaunchActivity) Robolectric.buildActivity(activityClass, launcher).setup().get();

        assertSame(activity, LaunchActivity.thiscontext);
        assertNotNull(ApplicationLoader.databaseHandler);
        // This value is read by ApplicationLoader.onCreate from the app's string resources.
        assertEquals("http://localhost:8089/config", ApplicationLoader.DataUrlFetch);
        // The first service the activity started must be PServices; its intent is kept to build
        // that service below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PServices.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.drawerAdapter, activity.sideMenu.getAdapter());
        // Before the service is created the proxy is not in force: the switch is off and the title
        // is the plain one.
        assertFalse(showDrawer(activity));
        assertEquals("Nirom Messenger", activity.actionBar.getTitle());

        // Creating the service from the started intent puts the stored row in force, shown as
        // host:port in the title.
        PServices service = Robolectric.buildService(PServices.class, started).create().get();
        assertTrue(showDrawer(activity));
        assertEquals("Proxy: one.localhost:443", activity.actionBar.getTitle());
        service.disableProxy();
        assertFalse(showDrawer(activity));
        assertEquals("Nirom Messenger", activity.actionBar.getTitle());
    }

    /** Runs what was posted to the main thread, lays the drawer out again and prints it; gives the Proxy switch's state. */
    private static boolean showDrawer(LaunchActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerListView menu = activity.sideMenu;
        // Measures and lays out at the list's current size, so the list rebinds its rows from the
        // adapter's present state.
        menu.measure(View.MeasureSpec.makeMeasureSpec(menu.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(menu.getHeight(), View.MeasureSpec.EXACTLY));
        menu.layout(menu.getLeft(), menu.getTop(), menu.getRight(), menu.getBottom());
        System.out.println("Title: " + activity.actionBar.getTitle());
        Boolean proxySwitch = null;
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (row instanceof DrawerProxyCell) {
                // Keeps the switch state; the print below reads it only in this branch, right
                // after it is set.
                proxySwitch = ((DrawerProxyCell) row).switchView.isChecked();
            }
            System.out.println("Drawer row " + i + ": " + (row instanceof TextView ? ((TextView) row).getText().toString().replace("\n", " / ")
                    : row instanceof DrawerProxyCell ? ((DrawerProxyCell) row).textView.getText() + " [switch " + (proxySwitch ? "on]" : "off]")
                    : row.getClass().getSimpleName()));
        }
        return proxySwitch;
    }
}
