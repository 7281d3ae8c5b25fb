/* Stand-in for the host client's DrawerEmptyCell: an empty row. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class DrawerEmptyCell extends View {
    public DrawerEmptyCell(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(8));
    }
}
