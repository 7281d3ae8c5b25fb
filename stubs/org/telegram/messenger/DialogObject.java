/* Stand-in for the host client's DialogObject: a dialog is a channel when its chat is a channel or a supergroup. */
package org.telegram.messenger;

import org.telegram.tgnet.TLRPC;

public class DialogObject {
    public static boolean isChannel(TLRPC.Dialog dialog) {
        TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-(int) dialog.id);
        return (int) dialog.id < 0 && chat != null && (chat.broadcast || chat.megagroup);
    }
}
