/*
 * Drives ProxyManager against a local config server, served from stubs/server and started before
 * each test and stopped after. It checks what lands in ServerConfig, the proxy database and
 * ConnectionsManager. Volley delivers replies on the main looper, so tests poll with waitFor,
 * which idles that looper between checks. Each test starts with the proxy off and counts
 * proxySettingsChanged notifications in proxyChanges.
 */
package com.google.android.proxysettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class ProxyManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private int proxyChanges;

    @Before
    public void startServer() throws Exception {
        server = ConfigServer.start(8089, Paths.get("stubs", "server"));
        // Turns the proxy off with empty fields, so every test starts from proxyEnabled false.
        ConnectionsManager.setProxySettings(false, "", 0, "", "", "");
        // The observer only counts; the first test reads the count to see that applying a proxy
        // notified observers.
        NotificationCenter.getGlobalInstance().addObserver((id, account, args) -> proxyChanges++, NotificationCenter.proxySettingsChanged);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Idles the main looper, where Volley delivers, until done or the time is up. */
    public static boolean waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // Idling runs the Volley deliveries posted to the main looper; the 20 ms sleep gives the
        // network threads time between passes.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a condition met on the last pass still counts. With
        // done always false it simply waits out the full time and gives false.
        return done.getAsBoolean();
    }

    private static List<String> storedProxies() {
        List<String> proxies = new ArrayList<>();
        try (Cursor cursor = ApplicationLoader.databaseHandler.getProxyCursor()) {
            while (cursor.moveToNext()) {
                // Columns are read by name, "adress" as the table spells it, giving one host:port
                // entry per row in cursor order.
                proxies.add(cursor.getString(cursor.getColumnIndex("adress")) + ":" + cursor.getString(cursor.getColumnIndex("port")));
            }
        }
        return proxies;
    }

    @Test
    public void remoteConfigThenProxyListPutsFirstProxyInForce() throws Exception {
        // This row is stored before the fetch; the later equality with exactly the two fetched
        // entries shows that the list replaces it rather than adding to it.
        ApplicationLoader.databaseHandler.addProxy("old.localhost", "1", "", "", "");
        ProxyManager.fetchRemoteConfig(app);
        // autoProxyEnabled is the condition waited for, and the other config fields are read only
        // after it holds.
        assertTrue(waitFor(() -> ServerConfig.autoProxyEnabled, 10000));
        assertEquals("1", ServerConfig.proxySourceType);
        assertEquals("http://localhost:8089/proxies", ServerConfig.proxyListUrl);
        assertEquals("http://localhost:8089/proxies-ip", ServerConfig.ipProxyListUrl);
        assertEquals("1000", ServerConfig.getPreferences().getString("nirom_news", null));
        assertEquals("1001", ServerConfig.getPreferences().getString("nirom_support", null));

        ProxyManager.fetchProxiesByAddress(app);
        // Both must hold before going on: the fetched list stored, and its first entry put in
        // force.
        assertTrue(waitFor(() -> storedProxies().size() == 2 && ConnectionsManager.proxyEnabled, 10000));
        assertEquals(Arrays.asList("proxy-one.localhost:443", "proxy-two.localhost:8443"), storedProxies());
        assertEquals("proxy-one.localhost", ConnectionsManager.proxyAddress);
        assertEquals(443, ConnectionsManager.proxyPort);
        assertEquals("ee0123456789abcdef0123456789abcdef", ConnectionsManager.proxySecret);
        assertTrue(proxyChanges > 0);
    }

    @Test
    public void listByIpIsStoredAndApplied() throws Exception {
        // The by-IP fetch is given its address and switches through these ServerConfig keys, so
        // they are set before the call. SamaCert true is also what lets a stored proxy be applied,
        // as the later tests show.
        ServerConfig.putString("SamaUrl", "http://localhost:8089/proxies-ip");
        ServerConfig.putString("NewServerType", "3");
        ServerConfig.putBoolean("SamaCert", true);
        ProxyManager.fetchProxiesByIp(app);
        assertTrue(waitFor(() -> storedProxies().size() == 2 && ConnectionsManager.proxyEnabled, 10000));
        assertEquals(Arrays.asList("proxy-one.localhost:443", "proxy-two.localhost:8443"), storedProxies());
        assertEquals("proxy-one.localhost", ConnectionsManager.proxyAddress);
    }

    @Test
    public void replyThatDoesNotDecryptLeavesConfig() throws Exception {
        // A plain JSON array does not decrypt, so decryptConfig gives null. The fetch below gets
        // the same kind of body, because DataUrlFetch points at the proxies endpoint.
        assertNull(ProxyManager.decryptConfig("[{\"id\": \"1\"}]"));
        ServerConfig.putString("UrlSoft", "http://localhost:8089/kept");
        ApplicationLoader.DataUrlFetch = "http://localhost:8089/proxies";
        ProxyManager.fetchRemoteConfig(app);
        // Nothing changes when the reply does not decrypt, so there is no sign to wait for. The
        // test idles 1.5 s, then checks that the earlier UrlSoft value and the auto-proxy switch
        // are untouched.
        waitFor(() -> false, 1500);
        assertEquals("http://localhost:8089/kept", ServerConfig.proxyListUrl);
        assertFalse(ServerConfig.autoProxyEnabled);
    }

    @Test
    public void storedProxyWaitsForAutoProxyAndConnectingState() throws Exception {
        ApplicationLoader.databaseHandler.addProxy("stored.localhost", "1080", "ab", "u", "p");
        ServerConfig.putBoolean("SamaCert", false);
        // With SamaCert false, the stored row is not applied at all.
        ProxyManager.applyStoredProxy();
        assertFalse(ConnectionsManager.proxyEnabled);

        ServerConfig.putBoolean("SamaCert", true);
        ProxyManager.startRefreshTimers();
        // Running timers and SamaCert true are not enough: for 2.5 s nothing is applied while the
        // connection is not in the connecting-to-proxy state.
        assertFalse(waitFor(() -> ConnectionsManager.proxyEnabled, 2500));
        ConnectionsManager.getInstance(0).setConnectionState(ConnectionsManager.ConnectionStateConnectingToProxy);
        // Once that state is set, a timer pass puts the stored row in force, user name included.
        assertTrue(waitFor(() -> ConnectionsManager.proxyEnabled, 3000));
        assertEquals("stored.localhost", ConnectionsManager.proxyAddress);
        assertEquals("u", ConnectionsManager.proxyUsername);
    }

    @Test
    public void storedProxyCursorIsClosedWhenNothingIsApplied() {
        List<Cursor> opened = new ArrayList<>();
        // Wraps the handler to keep every cursor that applyStoredProxy opens, so the test can
        // check that all of them end up closed.
        ApplicationLoader.databaseHandler = new DatabaseHandler(app) {
            @Override
            public Cursor getProxyCursor() {
                Cursor cursor = super.getProxyCursor();
                opened.add(cursor);
                return cursor;
            }
        };
        ServerConfig.putBoolean("SamaCert", true);
        ProxyManager.applyStoredProxy();
        // A port that is not a number, together with NewServerType 3; like the empty table before
        // it, this must apply nothing.
        ApplicationLoader.databaseHandler.addProxy("bad.localhost", "port", "", "", "");
        ServerConfig.putString("NewServerType", "3");
        ProxyManager.applyStoredProxy();
        assertFalse(ConnectionsManager.proxyEnabled);
        // Expects one cursor per applyStoredProxy call, each closed even though no proxy came of
        // it.
        assertEquals(2, opened.size());
        for (Cursor cursor : opened) {
            assertTrue(cursor.isClosed());
        }
    }

    private static long volleyDispatchers() {
        // Volley's NetworkDispatcher is a Thread, so counting live threads of that class gives the
        // number of running dispatchers.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void listFetchesShareOneRequestQueue() {
        ProxyManager.fetchProxiesByAddress(app);
        long dispatchers = volleyDispatchers();
        ProxyManager.fetchProxiesByAddress(app);
        // The second fetch must start no new dispatchers, which shows it reused the queue of the
        // first.
        assertEquals(dispatchers, volleyDispatchers());
    }
}
