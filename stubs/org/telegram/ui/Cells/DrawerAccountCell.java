/* Stand-in for the host client's DrawerAccountCell: the name of an account's user. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;

public class DrawerAccountCell extends TextView {
    public int account;

    public DrawerAccountCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(AndroidUtilities.dp(48));
    }

    /**
     * Shows only the first name here; the host client's cell also draws the avatar.
     */
    public void setAccount(int account) {
        this.account = account;
        TLRPC.User user = MessagesController.getInstance(account).getUser(UserConfig.getInstance(account).getClientUserId());
        setText(user == null ? "" : user.first_name);
    }
}
