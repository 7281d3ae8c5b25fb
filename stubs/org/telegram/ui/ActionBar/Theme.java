/*
 * Stand-in for the host client's Theme: colours by key, the divider paint, the drawer's plus
 * flags, the season's event type, the translate language and the notification icon.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Paint;

import com.nirom.tele.messenger.R;

import java.util.Calendar;
import java.util.HashMap;

public class Theme {
    public static boolean usePlusTheme;
    public static boolean plusMoveVersionToSettings;
    public static boolean plusDrawerHidefile;
    public static boolean plusDrawerHideNewSecretChat;
    public static boolean plusDrawerHideNewChannel;
    public static boolean plusDrawerHideContacts;
    public static boolean plusDrawerHideContactsChanges;
    public static boolean plusDrawerOnlineContact;
    public static boolean plusDrawerHideSavedMessages;
    public static boolean plusDrawerHideArchivedChats;
    public static boolean plusDrawerHideCalls;
    public static boolean plusDrawerHideProfileMaker;
    public static boolean plusDrawerHideUsernameFinder;
    public static boolean plusDrawerHideThemeCn;

    public static String default_translate_lang = "en";
    /** The day the season is read from; null reads today's date. */
    public static Calendar eventDate;

    public static final Paint dividerPaint = new Paint();
    private static final HashMap<String, Integer> colors = new HashMap<>();

    static {
        dividerPaint.setColor(0xffd9d9d9);
        dividerPaint.setStrokeWidth(1);
        colors.put("actionBarDefault", 0xff517da2);
        colors.put("actionBarDefaultIcon", 0xffffffff);
        colors.put("actionBarDefaultSelector", 0xff406d94);
        colors.put("emptyListPlaceholder", 0xff959595);
        colors.put("windowBackgroundWhiteBlackText", 0xff222222);
    }

    /**
     * Only the five keys set above are known here, and any other gives opaque black; the host
     * client's looks keys up in its full default colour table.
     */
    public static int getColor(String key) {
        Integer color = colors.get(key);
        return color != null ? color : 0xff000000;
    }

    /**
     * Empty here; the host client's creates the paints and drawables its dialog list draws with.
     */
    public static void createDialogsResources(Context context) {
    }

    /** 0 from December 24 to January 5 (New Year), 1 on February 14, -1 on other days. */
    public static int getEventType() {
        Calendar calendar = eventDate != null ? eventDate : Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (month == Calendar.DECEMBER && day >= 24 || month == Calendar.JANUARY && day <= 5) {
            return 0;
        } else if (month == Calendar.FEBRUARY && day == 14) {
            return 1;
        }
        return -1;
    }

    public static void setTranslatedLang(String code) {
        default_translate_lang = code;
    }

    public static int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }
}
