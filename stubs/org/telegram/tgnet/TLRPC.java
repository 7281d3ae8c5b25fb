/* Stand-in for the host client's TLRPC types: plain fields of the users, chats and dialogs. */
package org.telegram.tgnet;

public class TLRPC {
    public static class User {
        public int id;
        public String first_name;
        public String last_name;
        public boolean bot;
        public boolean contact;
        public boolean online;
    }

    public static class Chat {
        public int id;
        public String title;
        public boolean broadcast;
        public boolean megagroup;
    }

    public static class Dialog {
        public long id;
        public int unread_count;
    }

    public static class TL_dialogFolder extends Dialog {
    }

    public static class EncryptedChat {
        public int id;
        public int user_id;
    }

    public static class TL_encryptedChat extends EncryptedChat {
    }
}
