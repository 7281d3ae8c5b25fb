/* Stand-in for the host client's SendMessagesHelper: keeps each text message sent, with its dialog. */
package org.telegram.messenger;

import android.util.Pair;

import java.util.ArrayList;

public class SendMessagesHelper {
    private static final SendMessagesHelper[] instances = new SendMessagesHelper[UserConfig.MAX_ACCOUNT_COUNT];

    /** Each sent message as (dialog id, text), in the order sent. */
    public final ArrayList<Pair<Long, String>> sentMessages = new ArrayList<>();

    public static synchronized SendMessagesHelper getInstance(int account) {
        if (instances[account] == null) {
            instances[account] = new SendMessagesHelper();
        }
        return instances[account];
    }

    /**
     * Only records peer and text, ignoring the rest; the host client's sends the message.
     */
    public void sendMessage(String message, long peer, Object replyToMessage, Object webPage, boolean searchLinks, Object entities, Object replyMarkup, Object params, boolean notify, int scheduleDate) {
        sentMessages.add(new Pair<>(peer, message));
    }
}
