/*
 * A TextView that shows one dialog's name for the chat bar, centred in a fixed-height cell of at
 * most two lines, cut with an ellipsis. setDialog either takes a ready name or, given null, looks
 * the name up from the dialog id through the selected account's MessagesController.
 */
package com.google.android.Forward;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * One dialog of the chat bar: its name in a cell of the given height.
 */
public class ChatBarItemView extends TextView {

    public ChatBarItemView(Context context, int heightDp) {
        super(context);
        // The height is given in dp and converted to pixels, so the cell keeps its size on any
        // screen density.
        setHeight(AndroidUtilities.dp(heightDp));
        setGravity(Gravity.CENTER);
        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setTextColor(Theme.getColor("actionBarDefaultIcon"));
    }

    /**
     * Shows name, or when it is null the name of the dialog's user, chat or secret chat partner,
     * split from the id as ChatBar does.
     */
    public void setDialog(long dialogId, CharSequence name) {
        if (name == null) {
            MessagesController messagesController = MessagesController.getInstance(UserConfig.selectedAccount);
            // The low 32 bits of the id pick the case: negative means a chat, zero means a secret
            // chat whose number sits in the high bits, and anything else is a user. For example,
            // 7L << 32 has a low part of 0 and a high part of 7.
            int lowerId = (int) dialogId;
            int userId = lowerId;
            if (lowerId == 0) {
                // The high 32 bits key the encrypted chat, and its partner's user id is then
                // looked up; an unknown secret chat gives user 0.
                TLRPC.EncryptedChat encryptedChat = messagesController.getEncryptedChat((int) (dialogId >> 32));
                userId = encryptedChat != null ? encryptedChat.user_id : 0;
            }
            if (lowerId < 0) {
                TLRPC.Chat chat = messagesController.getChat(-lowerId);
                // A chat or user that cannot be found shows as an empty name, never null.
                name = chat != null ? chat.title : "";
            } else {
                TLRPC.User user = messagesController.getUser(userId);
                name = user != null ? user.first_name : "";
            }
        }
        setText(name);
    }
}
