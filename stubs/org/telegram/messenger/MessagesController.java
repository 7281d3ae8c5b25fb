/*
 * Stand-in for the host client's MessagesController: the users, chats, secret chats, dialogs and
 * muted dialogs of an account, held in plain fields, and the main settings.
 */
package org.telegram.messenger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import org.telegram.tgnet.TLRPC;

public class MessagesController {
    private static final MessagesController[] instances = new MessagesController[UserConfig.MAX_ACCOUNT_COUNT];

    public final HashMap<Integer, TLRPC.User> users = new HashMap<>();
    public final HashMap<Integer, TLRPC.Chat> chats = new HashMap<>();
    public final HashMap<Integer, TLRPC.EncryptedChat> encryptedChats = new HashMap<>();
    public final ArrayList<TLRPC.Dialog> allDialogs = new ArrayList<>();
    public final HashSet<Long> mutedDialogs = new HashSet<>();

    public static synchronized MessagesController getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new MessagesController();
        }
        return instances[account];
    }

    public static SharedPreferences getGlobalMainSettings() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public ArrayList<TLRPC.Dialog> getAllDialogs() {
        return allDialogs;
    }

    public TLRPC.User getUser(Integer id) {
        return users.get(id);
    }

    public TLRPC.Chat getChat(Integer id) {
        return chats.get(id);
    }

    public TLRPC.EncryptedChat getEncryptedChat(Integer id) {
        return encryptedChats.get(id);
    }

    /**
     * Reads only the mutedDialogs set here; the host client's decides this from the account's
     * notification settings.
     */
    public boolean isDialogMuted(long dialogId) {
        return mutedDialogs.contains(dialogId);
    }
}
