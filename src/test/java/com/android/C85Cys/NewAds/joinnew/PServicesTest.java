/*
 * Robolectric tests of PServices, the proxy service that LaunchActivity starts. Before each test
 * the connection is set to connected, the proxy turned off, SharedConfig's list emptied and two
 * proxies stored. launch then builds the activity and creates the service from the intent it
 * started. The tests check how stored proxies reach SharedConfig, ConnectionsManager and the main
 * settings; that disabling empties them; that the system switch blocks loading; that connecting to
 * a proxy reloads; and that a global proxy change updates the service.
 */
package com.android.C85Cys.NewAds.joinnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

import service.ProxyService;
import settings.ProxySettings;

@RunWith(RobolectricTestRunner.class)
public class PServicesTest {

    @Before
    public void storeProxies() {
        // ConnectionsManager and SharedConfig hold static state, so it is reset here before each
        // test.
        ConnectionsManager.getInstance(0).setConnectionState(ConnectionsManager.ConnectionStateConnected);
        ConnectionsManager.setProxySettings(false, "", 0, "", "", "");
        SharedConfig.proxyList.clear();
        SharedConfig.currentProxy = null;
        ApplicationLoader.databaseHandler.addProxy("one.localhost", "443", "s1", "", "");
        ApplicationLoader.databaseHandler.addProxy("two.localhost", "8443", "s2", "u", "p");
    }

    /** Launches the app, then creates the service it started as Android would. */
    private static PServices launch() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // getNextStartedService returns the intent LaunchActivity passed to startService;
        // Robolectric does not run the service, so the test creates it from that intent.
        return Robolectric.buildService(PServices.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().get();
    }

    @Test
    public void serviceAddsStoredProxiesAndPutsOneInForce() {
        PServices service = launch();
        // This shows PServices is a ProxyService and registered itself as the instance.
        assertSame(service, ProxyService.getInstance());
        assertEquals(2, SharedConfig.proxyList.size());
        // Which of the two stored proxies is put in force is not fixed, so only membership is
        // checked.
        assertTrue(SharedConfig.proxyList.contains(SharedConfig.currentProxy));
        assertTrue(ConnectionsManager.proxyEnabled);
        assertEquals(SharedConfig.currentProxy.address, ConnectionsManager.proxyAddress);
        assertEquals(SharedConfig.currentProxy.port, ConnectionsManager.proxyPort);
        assertEquals(SharedConfig.currentProxy.address, service.currentProxy.address);
        SharedPreferences main = MessagesController.getGlobalMainSettings();
        assertTrue(main.getBoolean("proxy_enabled", false));
        assertEquals(SharedConfig.currentProxy.address, main.getString("proxy_ip", ""));
        assertEquals(SharedConfig.currentProxy.port, main.getInt("proxy_port", 0));
        // Each proxy is stored as address:port:secret ending in a newline, in storage order; user
        // and password are left out.
        assertEquals("one.localhost:443:s1\ntwo.localhost:8443:s2\n", main.getString("proxy_list", ""));
    }

    @Test
    public void disableProxyEmptiesListAndTurnsProxyOff() {
        launch().disableProxy();
        assertTrue(SharedConfig.proxyList.isEmpty());
        assertNull(SharedConfig.currentProxy);
        assertFalse(ConnectionsManager.proxyEnabled);
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("proxy_enabled", true));
        // Turning the proxy off also sets the dialog flag, whose default is false.
        assertTrue(ProxySettings.getBoolean(ProxySettings.Key.PROXY_DIALOG_SHOW));
    }

    @Test
    public void systemSwitchedOffAddsNothing() {
        ProxySettings.setBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED, false);
        launch();
        // With the system switch off, even the connecting-to-proxy state loads nothing.
        ConnectionsManager.getInstance(0).setConnectionState(ConnectionsManager.ConnectionStateConnectingToProxy);
        assertTrue(SharedConfig.proxyList.isEmpty());
        assertFalse(ConnectionsManager.proxyEnabled);
        // applyProxySettings with the switch off must leave the dialog flag set.
        PServices.applyProxySettings();
        assertTrue(ProxySettings.getBoolean(ProxySettings.Key.PROXY_DIALOG_SHOW));
    }

    @Test
    public void connectingToProxyLoadsProxiesAgain() {
        launch();
        // The third row is stored after the first load.
        ApplicationLoader.databaseHandler.addProxy("three.localhost", "80", "s3", "", "");
        ConnectionsManager.getInstance(0).setConnectionState(ConnectionsManager.ConnectionStateConnected);
        // A plain connected state does not pick up the new row.
        assertEquals(2, SharedConfig.proxyList.size());
        ConnectionsManager.getInstance(0).setConnectionState(ConnectionsManager.ConnectionStateConnectingToProxy);
        // Only connecting-to-proxy reloads, and now all three rows are present.
        assertEquals(3, SharedConfig.proxyList.size());
        assertTrue(SharedConfig.proxyList.contains(SharedConfig.currentProxy));
    }

    @Test
    public void proxyChangePostedGloballySelectsTheProxyInUse() {
        PServices service = launch();
        // Choosing whichever of the two is not current means the check below passes only if the
        // notification is handled.
        SharedConfig.currentProxy = SharedConfig.proxyList.get(SharedConfig.proxyList.get(0) == SharedConfig.currentProxy ? 1 : 0);
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
        assertEquals(SharedConfig.currentProxy.address, service.currentProxy.address);
    }
}
