/*
 * Extends ProxyService to feed a loaded proxy list into the messaging client's shared proxy
 * configuration and connection layer. Loaded items sit in a static map keyed by address.
 * onProxiesLoaded stores them, picks one at random, persists it in the global main settings and
 * applies it. disableProxy undoes all of this. The service listens for connection-state and
 * proxy-settings events between onCreate and onDestroy, and passes them on to the inherited hooks.
 */
package com.android.C85Cys.NewAds.joinnew;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import model.ProxyItem;

import service.ProxyService;

import settings.ProxySettings;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

@SuppressLint({"Registered", "UseSparseArrays"})
public class PServices extends ProxyService implements NotificationCenter.NotificationCenterDelegate {
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Connection changes are read from the account that raised the event, not from the
        // selected account.
        if (id == NotificationCenter.didUpdateConnectionState) {
            int state = ConnectionsManager.getInstance(account).getConnectionState();
            onConnectionStateChanged(state);
        }else if (id == NotificationCenter.proxySettingsChanged) {
            // Passes on a selection only while the proxy system is enabled and the current proxy
            // is marked isDark. The ProxyItem is found by address in the static map, and any
            // exception from that call is swallowed.
            if(ProxySettings.getBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED)) {
                SharedConfig.ProxyInfo proxyInfo = SharedConfig.currentProxy;
                if (proxyInfo != null && proxyInfo.isDark) {
                    try {
                        onProxySelected(proxies.get(proxyInfo.address));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
    // Static, so it is shared by all instances and outlives the service; a second item with the
    // same address overwrites the first.
    static Map<String,ProxyItem> proxies = new HashMap<>();
    // Applies the ProxySettings enabled flag to the running service; it does nothing when no
    // instance exists.
    static public void applyProxySettings(){
        if(ProxyService.getInstance()!=null){
            if(ProxySettings.getBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED)) {
                ProxyService.getInstance().enableProxy();
            }else{
                ProxyService.getInstance().disableProxy();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered here and removed in onDestroy; the pairs must match, or the
        // NotificationCenter keeps calling a destroyed service.
        NotificationCenter.getInstance(UserConfig.selectedAccount).addObserver(this, NotificationCenter.didUpdateConnectionState);
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.proxySettingsChanged);
    }

    @Override
    public void onDestroy() {
        NotificationCenter.getInstance(UserConfig.selectedAccount).removeObserver(this, NotificationCenter.didUpdateConnectionState);
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.proxySettingsChanged);
        super.onDestroy();
    }


    @Override
    public void enableProxy() {
        LaunchActivity.thiscontext.RefreshTitle();
        super.enableProxy();
    }
    @Override
    protected void clearProxies() {
        // Runs the parent's clearing first, then empties the address map. It saves the shared list
        // only when it held entries, which avoids a write with nothing to remove.
        super.clearProxies();
        proxies.clear();
        ArrayList<SharedConfig.ProxyInfo> proxyList = SharedConfig.proxyList;
        if (proxyList != null && proxyList.size() > 0) {
            SharedConfig.proxyList.clear();
            SharedConfig.saveProxyList();
        }
    }


    @Override
    public void disableProxy() {
        // Removes every saved proxy, not only loaded ones, and writes empty values so the settings
        // and the connection layer both show no proxy.
        SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
        SharedConfig.proxyList.clear();
        SharedConfig.saveProxyList();
        editor.putBoolean("proxy_enabled", false);
        editor.putBoolean("dark_proxy_enabled", false);
        editor.putString("proxy_ip", "");
        editor.putString("proxy_secret", "");
        editor.putString("proxy_user", "");
        editor.putString("proxy_pass", "");
        editor.putInt("proxy_port", 0);
        SharedConfig.currentProxy = null;
        // commit writes synchronously, so the stored settings are updated before the change event
        // is posted.
        editor.commit();
        ProxySettings.setBoolean(ProxySettings.Key.PROXY_DIALOG_SHOW,true);
        ConnectionsManager.setProxySettings(false, "", 0, "", "", "");
        // This event comes back to didReceivedNotification, but currentProxy is now null, so no
        // proxy is passed on.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);
    }

    @Override
    protected void onProxiesLoaded(ArrayList<ProxyItem> list){
        if(!ProxySettings.getBoolean(ProxySettings.Key.PROXY_SYSTEM_ENABLED)){
            return;
        }
        SharedPreferences.Editor editor = MessagesController.getGlobalMainSettings().edit();
        for (ProxyItem p:list){
            proxies.put(p.address,p);
            SharedConfig.addProxy(new SharedConfig.ProxyInfo(p.address,p.port,p.username,p.password,p.secret,false,true,p.showSponsor));
        }
        // Every ProxyInfo is handed to SharedConfig.addProxy; when the list is still empty the
        // method returns before its editor is committed, so stored settings stay unchanged.
        if(SharedConfig.proxyList.size()==0){
            return;
        }
        SharedConfig.saveProxyList();
        // pick one of the saved proxies at random
        Random rand = new Random();
        // The choice covers the whole shared list, not just this batch: with 3 entries nextInt(3)
        // yields 0, 1 or 2. An entry not in the map gives a null lookup below.
        SharedConfig.ProxyInfo p = SharedConfig.proxyList.get(rand.nextInt(SharedConfig.proxyList.size()));
        editor.putBoolean("proxy_enabled", true);
        editor.putBoolean("dark_proxy_enabled", true);
        editor.putString("proxy_ip", p.address);
        editor.putString("proxy_secret", p.secret);
        editor.putString("proxy_user", p.username);
        editor.putString("proxy_pass", p.password);
        editor.putInt("proxy_port", p.port);
        // currentProxy must be set before the lines below, because setProxySettings reads every
        // connection field from it.
        SharedConfig.currentProxy = p;
        try {
            onProxySelected(PServices.proxies.get(p.address));
        } catch (Exception e) {
        }
        ProxySettings.setBoolean(ProxySettings.Key.PROXY_DIALOG_SHOW,p.ShowSponser);
        editor.commit();
        ConnectionsManager.setProxySettings(true, SharedConfig.currentProxy.address, SharedConfig.currentProxy.port, SharedConfig.currentProxy.username, SharedConfig.currentProxy.password, SharedConfig.currentProxy.secret);
        // Posting this event may pass the chosen proxy on a second time through
        // didReceivedNotification when the entry is marked isDark.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.proxySettingsChanged);

    }

}
