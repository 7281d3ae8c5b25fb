/*
 * Posts a single high-priority notification whose tap opens a given URL with ACTION_VIEW. On
 * Android O and later it first registers a notification channel, then builds on that channel.
 * Every call posts under the same tag and id, so a new notification replaces the one still
 * showing.
 */
package com.android.C85Cys.NewAds.DialogHelper;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Keep;
import androidx.core.app.NotificationCompat;

import com.nirom.tele.messenger.R;

import org.telegram.ui.ActionBar.Theme;

@Keep
public class NotificationHelper {


    /**
     * Supplies the system service, resources and PendingIntent owner for createNotification; it is
     * set once in the constructor.
     */
    private Context mContext;


    /*
     * Notification Manager Object
     */
    private NotificationManager mNotificationManager;

    /*
     * Notification Builder
     */
    private NotificationCompat.Builder mBuilder;

    /*
     * Notification Channel ID
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    /**
     * Constructor
     */
    public NotificationHelper(Context context) {

        // Only the context is kept; the manager and builder are made fresh inside each
        // createNotification call.
        mContext = context;
    }


    @SuppressLint("ResourceType")
    public void createNotification(String title, String body, String url) {

        // NEW_TASK is needed because the PendingIntent starts the activity from outside any
        // existing task.
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and refreshes
        // its extras instead of stacking up new ones.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);

        // Channels exist only from API 26 (O). Re-creating an existing channel with the same id
        // does not reset settings the user has changed, so this runs safely on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("com.example.firebase.receiver", "Notification", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.setLightColor(Color.BLUE);
            channel.enableLights(true);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }
        // The vibrate pattern {0,100} means no delay then 100 ms of vibration. The lights blink
        // 3000 ms on, 3000 ms off, and PRIORITY_MAX stands in for channel importance on devices
        // below O.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext, "com.example.firebase.receiver")
                .setVibrate(new long[]{0,100})
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setLights(Color.BLUE, 3000, 3000).setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(bigTextStyle)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), Theme.getNotificationIcon()))
                .setContentText(body);
        // Ties the builder to the channel created above; older releases ignore channel ids.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder.setChannelId("com.example.firebase.receiver");
        }
        Notification notification = mBuilder.build();
        // Tag and id stay fixed at the channel string and 1, so a second notification replaces the
        // first instead of adding another.
        mNotificationManager.notify("com.example.firebase.receiver", 1, notification);
    }
}
