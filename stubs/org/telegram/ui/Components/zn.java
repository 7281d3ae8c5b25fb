/* Stand-in for the host client's empty-list view (obfuscated "zn"): a text shown when a list has no rows. */
package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

public class zn extends TextView {
    public zn(Context context) {
        super(context);
        setTextColor(Theme.getColor("emptyListPlaceholder"));
        setTextSize(20);
    }

    /** Shows the text rather than a progress bar. */
    public void c() {
        setVisibility(VISIBLE);
    }

    public void setShowAtCenter(boolean value) {
        setGravity(value ? Gravity.CENTER : Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }
}
