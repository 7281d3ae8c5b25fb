/* Stand-in for the host client's DrawerActionCell: an icon, a title and, below it, a subtitle when there is one. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class DrawerActionCell extends TextView {
    public DrawerActionCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(AndroidUtilities.dp(48));
        setCompoundDrawablePadding(AndroidUtilities.dp(29));
        setTextSize(15);
    }

    public void setAction(String title, int icon, String subtitle) {
        setText(subtitle == null || subtitle.isEmpty() ? title : title + "\n" + subtitle);
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
