/*
 * Stand-in for the host client's SharedConfig: the proxy list, the proxy in use, and the list
 * saved in the main settings.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public class SharedConfig {
    public static class ProxyInfo {
        public String address;
        public int port;
        public String username;
        public String password;
        public String secret;
        public boolean checking;
        public boolean isDark;
        public boolean ShowSponser;

        public ProxyInfo(String address, int port, String username, String password, String secret, boolean checking, boolean isDark, boolean ShowSponser) {
            this.address = address;
            this.port = port;
            this.username = username;
            this.password = password;
            this.secret = secret;
            this.checking = checking;
            this.isDark = isDark;
            this.ShowSponser = ShowSponser;
        }
    }

    public static ArrayList<ProxyInfo> proxyList = new ArrayList<>();
    public static ProxyInfo currentProxy;

    /** Adds the proxy unless one with the same address and port is listed; returns the listed one. */
    public static ProxyInfo addProxy(ProxyInfo proxyInfo) {
        for (ProxyInfo info : proxyList) {
            if (info.address.equals(proxyInfo.address) && info.port == proxyInfo.port) {
                return info;
            }
        }
        proxyList.add(proxyInfo);
        return proxyInfo;
    }

    public static void saveProxyList() {
        StringBuilder list = new StringBuilder();
        for (ProxyInfo info : proxyList) {
            list.append(info.address).append(':').append(info.port).append(':').append(info.secret).append('\n');
        }
        MessagesController.getGlobalMainSettings().edit().putString("proxy_list", list.toString()).commit();
    }
}
