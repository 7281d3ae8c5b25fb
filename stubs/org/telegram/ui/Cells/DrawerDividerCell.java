/* Stand-in for the host client's DrawerDividerCell: a divider line. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class DrawerDividerCell extends View {
    public DrawerDividerCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(1));
        setBackgroundColor(0xffd9d9d9);
    }
}
