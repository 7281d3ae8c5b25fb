/* Stand-in for the host client's DrawerProfileCell: the current user's name and whether the account list is open. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

public class DrawerProfileCell extends TextView {
    public boolean accountsShown;

    public DrawerProfileCell(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        setTextColor(Color.WHITE);
        setMinHeight(AndroidUtilities.dp(148));
        setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(100), AndroidUtilities.dp(16), 0);
    }

    public void bindUser(TLRPC.User user, boolean accountsShown) {
        setText(user == null ? "" : user.first_name + (user.last_name == null ? "" : " " + user.last_name));
        setAccountsShown(accountsShown, false);
    }

    /**
     * Ignores animated and swaps the arrow at once; the host client's cell can animate the arrow
     * turning.
     */
    public void setAccountsShown(boolean value, boolean animated) {
        accountsShown = value;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, value ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float, 0);
    }
}
