/* Stand-in for the host client's section end row (obfuscated "c1"): a short grey gap. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public class c1 extends View {
    public c1(Context context) {
        super(context);
        setMinimumHeight(AndroidUtilities.dp(12));
        setBackgroundColor(0xfff0f0f0);
    }
}
