/*
 * Stand-in for the host client's ConnectionsManager: the connection state of each account and the
 * proxy in force. There is no network layer behind it.
 */
package org.telegram.tgnet;

import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.UserConfig;

public class ConnectionsManager {
    public static final int ConnectionStateConnecting = 1;
    public static final int ConnectionStateConnected = 3;
    public static final int ConnectionStateConnectingToProxy = 4;

    private static final ConnectionsManager[] instances = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];

    public static boolean proxyEnabled;
    public static String proxyAddress;
    public static int proxyPort;
    public static String proxyUsername;
    public static String proxyPassword;
    public static String proxySecret;

    private final int account;
    private volatile int connectionState = ConnectionStateConnected;

    private ConnectionsManager(int account) {
        this.account = account;
    }

    public static synchronized ConnectionsManager getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new ConnectionsManager(account);
        }
        return instances[account];
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(int state) {
        connectionState = state;
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.didUpdateConnectionState);
    }

    /**
     * Only stores the values in these static fields; the host client's also passes them to its
     * native network layer for each account.
     */
    public static synchronized void setProxySettings(boolean enabled, String address, int port, String username, String password, String secret) {
        proxyEnabled = enabled;
        proxyAddress = address;
        proxyPort = port;
        proxyUsername = username;
        proxyPassword = password;
        proxySecret = secret;
    }
}
