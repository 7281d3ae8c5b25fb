/* Stand-in for the host client's DrawerContactCell: a contact row. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.TextView;

public class DrawerContactCell extends TextView {
    public DrawerContactCell(Context context) {
        super(context);
    }
}
