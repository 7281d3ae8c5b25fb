/*
 * Robolectric tests of ChatBar and LiveSettings. Setup fills the account's MessagesController with
 * users, chats, secret chats and dialogs of every kind, excludes one id through the dialog filter
 * and resets LiveSettings. collect runs ChatBar.collectDialogs(11) and returns the ids in order.
 * The tests check the opened bar's list, layout and tap handling; how the type, state and count
 * settings narrow the list; and LiveSettings defaults and caching.
 */
package com.google.android.Forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nirom.tele.messenger.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.hr0;

@RunWith(RobolectricTestRunner.class)
public class ChatBarTest {
    /**
     * A secret-chat dialog id: the low 32 bits are zero and secret chat 7 sits in the high bits,
     * with user 10 as its partner.
     */
    private static final long SECRET = 7L << 32;
    private final MessagesController messages = MessagesController.getInstance(0);

    private void dialog(TLRPC.Dialog dialog, long id, int unread) {
        dialog.id = id;
        dialog.unread_count = unread;
        messages.allDialogs.add(dialog);
    }

    private void chat(int id, String title, boolean broadcast, boolean megagroup) {
        TLRPC.Chat chat = new TLRPC.Chat();
        chat.id = id;
        chat.title = title;
        chat.broadcast = broadcast;
        chat.megagroup = megagroup;
        messages.chats.put(id, chat);
    }

    private void user(int id, String name, boolean bot) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        user.bot = bot;
        messages.users.put(id, user);
    }

    private static void liveSettings(Object... keysAndValues) throws Exception {
        // LiveSettings holds a static cache and a preferences reference, so both are cleared by
        // reflection before new values are written; otherwise earlier reads would win.
        for (String name : new String[]{"cache", "prefs"}) {
            Field field = LiveSettings.class.getDeclaredField(name);
            field.setAccessible(true);
            if (name.equals("cache")) ((Map<?, ?>) field.get(null)).clear(); else field.set(null, null);
        }
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("livesettings", Context.MODE_PRIVATE).edit().clear();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // Arguments alternate a key and an Integer value, so an odd count fails on i + 1.
            editor.putInt(keysAndValues[i].toString(), (Integer) keysAndValues[i + 1]);
        }
        editor.commit();
    }

    private static List<Long> collect() {
        List<Long> ids = new ArrayList<>();
        // Dialog 11 exists in setup but appears in no expected list, so the dialog whose id is
        // passed here is left out.
        for (TLRPC.Dialog dialog : ChatBar.collectDialogs(11)) {
            ids.add(dialog.id);
        }
        return ids;
    }

    @Before
    public void dialogs() throws Exception {
        messages.allDialogs.clear();
        UserConfig.getInstance(0).clientUserId = 1;
        user(10, "Uma", false);
        user(50, "Botty", true);
        chat(20, "Group", false, false);
        chat(30, "Super", false, true);
        chat(40, "News", true, false);
        TLRPC.EncryptedChat secret = new TLRPC.TL_encryptedChat();
        secret.user_id = 10;
        // Secret chat 7 has user 10 as partner; secret chat 8 has no partner set and never shows
        // up in the results.
        messages.encryptedChats.put(7, secret);
        messages.encryptedChats.put(8, new TLRPC.EncryptedChat());
        // Only -40 is muted, which lets the state mask tell it apart from the rest.
        messages.mutedDialogs.add(-40L);
        dialog(new TLRPC.Dialog(), 10, 1);
        // This folder dialog never appears in any result, so folders are skipped.
        dialog(new TLRPC.TL_dialogFolder(), 99, 1);
        dialog(new TLRPC.Dialog(), -20, 2);
        dialog(new TLRPC.Dialog(), -30, 0);
        dialog(new TLRPC.Dialog(), -40, 3);
        dialog(new TLRPC.Dialog(), 50, 1);
        dialog(new TLRPC.Dialog(), SECRET, 1);
        dialog(new TLRPC.Dialog(), 8L << 32, 1);
        // No user 60 is stored, and the filter below excludes 60 as well.
        dialog(new TLRPC.Dialog(), 60, 1);
        dialog(new TLRPC.Dialog(), 11, 1);
        RuntimeEnvironment.getApplication().getSharedPreferences("dialogfilter", Context.MODE_PRIVATE).edit()
                .putStringSet("excluded", Collections.singleton("60")).commit();
        liveSettings();
    }

    @Test
    public void chatScreenShowsRecentChatsAndOpensTappedOne() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("user_id", 11);
        hr0 chat = new hr0(args);
        activity.presentFragment(chat);
        ChatBar bar = chat.chatBar;
        assertFalse(bar.isOpen);

        bar.toggle();
        // Advancing the main looper 400 ms lets the toggle's animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(bar.isOpen);
        // When open, the content sits 82dp down; when closed it goes back to 2dp.
        assertEquals(AndroidUtilities.dp(82), ((FrameLayout.LayoutParams) bar.contentView.getLayoutParams()).topMargin);
        assertEquals(R.drawable.chat_bar_button_open, shadowOf(bar.toggleButton.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, bar.emptyView.getVisibility());
        RecyclerView list = (RecyclerView) ((ViewGroup) bar.emptyView.getParent()).getChildAt(1);
        List<Long> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown.add(list.getAdapter().getItemId(i));
        }
        // With default settings, the folder, excluded 60, partnerless secret chat 8 and open
        // dialog 11 drop out, and the rest stay in dialog order; the adapter's item ids are dialog
        // ids.
        assertEquals(Arrays.asList(10L, -20L, -30L, -40L, 50L, SECRET), shown);
        assertEquals("Group", ((TextView) list.getChildAt(1)).getText().toString());
        // Tapping the Group row pushes a chat fragment with chat_id 20.
        list.getChildAt(1).performClick();
        Bundle opened = activity.fragmentsStack.get(activity.fragmentsStack.size() - 1).arguments;
        assertEquals(20, opened.getInt("chat_id"));

        bar.toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(bar.isOpen);
        assertEquals(AndroidUtilities.dp(2), ((FrameLayout.LayoutParams) bar.contentView.getLayoutParams()).topMargin);
        assertEquals(R.drawable.chat_bar_button_close, shadowOf(bar.toggleButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void typeStateAndCountMasksChooseDialogs() throws Exception {
        // The results show the type bits: 1 covers users and secret chats, 2 basic groups, 4
        // megagroups, 8 channels and 16 bots. So 2 | 8 keeps Group and News.
        liveSettings("CHAT_BAR_TYPES", 2 | 8);
        assertEquals(Arrays.asList(-20L, -40L), collect());
        liveSettings("CHAT_BAR_TYPES", 4 | 16);
        assertEquals(Arrays.asList(-30L, 50L), collect());
        liveSettings("CHAT_BAR_TYPES", 1);
        assertEquals(Arrays.asList(10L, SECRET), collect());
        // Each liveSettings call clears earlier values, so the types are back to 31 here. State 1
        // drops -30, which has no unread messages, and -40, which is muted. State 2 keeps only the
        // muted -40.
        liveSettings("CHAT_BAR_STATE", 1);
        assertEquals(Arrays.asList(10L, -20L, 50L, SECRET), collect());
        liveSettings("CHAT_BAR_STATE", 2);
        assertEquals(Collections.singletonList(-40L), collect());
        // Count 2 keeps the first two in order, and count 0 leaves nothing.
        liveSettings("CHAT_BAR_COUNT", 2);
        assertEquals(Arrays.asList(10L, -20L), collect());
        liveSettings("CHAT_BAR_COUNT", 0);
        assertEquals(Collections.emptyList(), collect());
    }

    @Test
    public void liveSettingsGivesDefaultsAndKeepsFirstRead() {
        // With nothing stored, count defaults to 100, types to 31 (all five bits) and state to 7.
        assertEquals(100, LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_COUNT));
        assertEquals(31, LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_TYPES));
        assertEquals(7, LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_STATE));
        assertTrue(LiveSettings.getBoolean(LiveSettings.SettingKey.SHOW_CHAT_BAR));
        assertFalse(LiveSettings.getBoolean(LiveSettings.SettingKey.CHAT_BAR_OPEN_DEFAULT));
        RuntimeEnvironment.getApplication().getSharedPreferences("livesettings", Context.MODE_PRIVATE).edit()
                .putInt("CHAT_BAR_COUNT", 3).commit();
        // The first read is cached, so the value written afterwards is not seen until the cache is
        // cleared.
        assertEquals(100, LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_COUNT));
    }
}
