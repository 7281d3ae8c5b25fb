/* Stand-in for the host client's DrawerShadowCell: a grey strip of the given height. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

public class DrawerShadowCell extends View {
    public DrawerShadowCell(Context context, int height) {
        super(context);
        setMinimumHeight(height);
        setBackgroundColor(0xfff0f0f0);
    }
}
