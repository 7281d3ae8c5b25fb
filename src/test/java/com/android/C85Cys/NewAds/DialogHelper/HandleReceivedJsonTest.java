/*
 * Robolectric tests of HandleReceivedJson. Each case builds a JSON command, runs handleJson
 * against the test Application, and inspects the next activity started or the notification posted.
 * They check that link commands open ACTION_VIEW intents with NEW_TASK, and that dialog commands
 * start their activities with the listed extras. They also check that an app package is set only
 * when installed, that an unknown key does nothing and that a missing field throws.
 */
package com.android.C85Cys.NewAds.DialogHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdDialogActivity;
import ads.PlayDialogActivity;

@RunWith(RobolectricTestRunner.class)
public class HandleReceivedJsonTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent handle(String json) throws JSONException {
        new HandleReceivedJson(app, new JSONObject(json)).handleJson();
        // This returns null when nothing was started, which several cases assert.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        // Masking checks only the NEW_TASK bit, which starting an activity from a non-activity
        // context needs; other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void pushedCommandsStartWhatTheyName() throws Exception {
        // Lenient JSON parsing accepts the unquoted keys and single-quoted values used throughout.
        assertView("tg://resolve?domain=nirom", handle("{key: 'telegram', id: 'nirom'}"));
        assertView("bazaar://details?id=com.nirom.tele.messenger", handle("{key: 'bazaar', package: 'com.nirom.tele.messenger'}"));
        assertView("https://example.org/news", handle("{key: 'website', url: 'https://example.org/news'}"));
        Intent play = handle("{key: 'dialogplay', link: 'l', banner: 'b', banner2: 'b2', banner3: 'b3', btn_icon: 'bi', icon: 'i',"
                + " name: 'Game', text: 't', btn_text: 'Get', developer: 'd', txtSize: '5 MB', txtRate: '4.5', txtInstall: '1000'}");
        assertEquals(PlayDialogActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Game", play.getStringExtra("name"));

        // shownotification starts no activity; it posts a notification whose tap intent opens the
        // url.
        assertNull(handle("{key: 'shownotification', title: 'News', body: 'A long body', url: 'https://example.org/n'}"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("com.example.firebase.receiver", notification.getChannelId());
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A long body", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The saved intent behind the content PendingIntent is the same kind of ACTION_VIEW intent
        // that a link command starts directly.
        assertView("https://example.org/n", shadowOf(notification.contentIntent).getSavedIntent());
    }

    @Test
    public void appPackageIsSetOnlyWhenInstalled() throws Exception {
        // Before the app is installed the intent carries no package, so any handler of the link
        // may open it.
        assertNull(handle("{key: 'instagram', id: 'nirom'}").getPackage());
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(app.getPackageManager()).installPackage(instagram);
        Intent intent = handle("{key: 'instagram', id: 'nirom'}");
        assertView("http://instagram.com/nirom", intent);
        assertEquals("com.instagram.android", intent.getPackage());
    }

    @Test
    public void adDialogGetsTheExtrasUnderItsNames() throws Exception {
        Intent dialog = handle("{key: 'dialog', logo: 'lo', baner: 'ba', title: 'Ti', up: 'u', desc: 'De', textbtn: 'Go',"
                + " color: '#fff', toolbar: 'tb', link: 'https://example.org'}");
        assertEquals(AdDialogActivity.class.getName(), dialog.getComponent().getClassName());
        String[][] extras = {{"image_logo", "lo"}, {"image_baner", "ba"}, {"text_title", "Ti"}, {"up", "u"}, {"text_desc", "De"},
                {"text_btn", "Go"}, {"color_btn", "#fff"}, {"toolbar_btn", "tb"}, {"link_btn", "https://example.org"}};
        for (String[] extra : extras) {
            assertEquals(extra[1], dialog.getStringExtra(extra[0]));
        }
        // Comparing the count means any extra beyond the nine listed makes the test fail.
        assertEquals(extras.length, dialog.getExtras().size());
    }

    @Test
    public void unknownKeyDoesNothingAndMissingFieldThrows() throws Exception {
        assertNull(handle("{key: 'fax', id: 'nirom'}"));
        // A telegram command without an id throws JSONException.
        assertThrows(JSONException.class, () -> handle("{key: 'telegram'}"));
        // The throw comes before any activity is started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
