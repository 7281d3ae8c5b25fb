/*
 * Stand-in for the host client's NotificationCenter: observers per account, and the global
 * instance with observers of its own; a post reaches the observers of the instance it is made on.
 */
package org.telegram.messenger;

import java.util.ArrayList;

public class NotificationCenter {
    public static final int didUpdateConnectionState = 1;
    public static final int proxySettingsChanged = 2;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static final NotificationCenter[] instances = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];
    private static final NotificationCenter globalInstance = new NotificationCenter(-1);
    private static final ArrayList<Object[]> observers = new ArrayList<>();
    private final int account;

    private NotificationCenter(int account) {
        this.account = account;
    }

    public static synchronized NotificationCenter getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new NotificationCenter(account);
        }
        return instances[account];
    }

    public static NotificationCenter getGlobalInstance() {
        return globalInstance;
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            observers.add(new Object[]{observer, id, account});
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        synchronized (observers) {
            observers.removeIf(o -> o[0] == observer && (int) o[1] == id && (int) o[2] == account);
        }
    }

    /**
     * Delivers at once on the calling thread, from a copy of the list; the host client's can hold
     * notifications back while animations run.
     */
    public void postNotificationName(int id, Object... args) {
        ArrayList<Object[]> current;
        synchronized (observers) {
            current = new ArrayList<>(observers);
        }
        for (Object[] o : current) {
            if ((int) o[1] == id && (int) o[2] == account) {
                ((NotificationCenterDelegate) o[0]).didReceivedNotification(id, (int) o[2], args);
            }
        }
    }
}
