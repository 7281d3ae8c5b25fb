/*
 * Stand-in for the host client's Application: keeps the app context, opens the proxy database and
 * reads the remote config address and the auto-refresh switch from res/values/settings.xml.
 */
package org.telegram.messenger;

import android.app.Application;
import android.content.Context;

import com.google.android.proxysettings.DatabaseHandler;
import com.nirom.tele.messenger.R;

public class ApplicationLoader extends Application {
    public static volatile Context applicationContext;
    public static DatabaseHandler databaseHandler;
    public static String DataUrlFetch;
    public static String AutoRefresh;

    /**
     * Telegram's ApplicationLoader.onCreate also loads native libraries; this stub only keeps the
     * context, the database and two strings.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        databaseHandler = new DatabaseHandler(this);
        DataUrlFetch = getString(R.string.DataUrlFetch);
        AutoRefresh = getString(R.string.AutoRefresh);
    }
}
