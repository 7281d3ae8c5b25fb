/* Stand-in for the host client's chat screen frame (obfuscated "or"): a FrameLayout holding the chat content. */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class or extends FrameLayout {
    public or(Context context) {
        super(context);
    }
}
