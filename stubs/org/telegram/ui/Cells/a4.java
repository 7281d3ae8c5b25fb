/* Stand-in for the host client's search result row (obfuscated "a4"), bound as a language row. */
package org.telegram.ui.Cells;

import android.content.Context;

public class a4 extends r3 {
    public a4(Context context) {
        super(context);
    }
}
