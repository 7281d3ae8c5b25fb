/*
 * An Android Service whose static instance is set in onCreate and cleared in onDestroy only if it
 * still points to this object. enableProxy resets currentProxy, turns every stored proxy row into
 * a ProxyItem in id order and passes the list to onProxiesLoaded, a hook whose body here is empty.
 * disableProxy only resets currentProxy, and onProxySelected records the chosen item.
 */
package service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;

import java.util.ArrayList;

import model.ProxyItem;

import settings.ProxySettings;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.tgnet.ConnectionsManager;

/**
 * The proxy service: while the proxy system is on, it loads the proxies that ProxyManager stored
 * and hands them to onProxiesLoaded, and loads them again when the connection to the proxy fails.
 */
public class ProxyService extends Service {
    private static ProxyService instance;
    public ProxyItem currentProxy;

    public static ProxyService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The switch defaults to true, so a fresh install loads the stored proxies at once.
        if (ProxySettings.getBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED)) {
            enableProxy();
        }
    }

    @Override
    public void onDestroy() {
        // A newer instance may already have replaced this one; only a reference to this object is
        // cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is started, not bound, so no binder is offered.
        return null;
    }

    public void enableProxy() {
        clearProxies();
        ArrayList<ProxyItem> list = new ArrayList<>();
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = ApplicationLoader.databaseHandler.getProxyCursor()) {
            while (cursor.moveToNext()) {
                ProxyItem item = new ProxyItem();
                item.address = cursor.getString(cursor.getColumnIndex("adress"));
                // Port is stored as text; a non-numeric value throws NumberFormatException here
                // and ends the load before onProxiesLoaded is called.
                item.port = Integer.parseInt(cursor.getString(cursor.getColumnIndex("port")));
                item.secret = cursor.getString(cursor.getColumnIndex("secret"));
                item.username = cursor.getString(cursor.getColumnIndex("user"));
                item.password = cursor.getString(cursor.getColumnIndex("pass"));
                list.add(item);
            }
        }
        onProxiesLoaded(list);
    }

    protected void clearProxies() {
        currentProxy = null;
    }

    public void disableProxy() {
        clearProxies();
    }

    protected void onProxiesLoaded(ArrayList<ProxyItem> list) {
    }

    /** State 4 is connecting to the proxy: another proxy is taken. */
    public void onConnectionStateChanged(int state) {
        // Proxies are reloaded only when the state is connecting-to-proxy and the system switch is
        // on; every other state is ignored.
        if (state == ConnectionsManager.ConnectionStateConnectingToProxy && ProxySettings.getBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED)) {
            enableProxy();
        }
    }

    public void onProxySelected(ProxyItem item) {
        currentProxy = item;
    }
}
