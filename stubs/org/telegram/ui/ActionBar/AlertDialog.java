/* Stand-in for the host client's AlertDialog: its Builder is Android's. */
package org.telegram.ui.ActionBar;

import android.content.Context;

public class AlertDialog {
    /**
     * Here create() gives Android's AlertDialog; the host client's Builder builds its own dialog
     * class instead.
     */
    public static class Builder extends android.app.AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
