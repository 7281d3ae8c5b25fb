/* Stand-in for the host client's DrawerLayoutContainer: holds the screen and the drawer, without animation. */
package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

public class DrawerLayoutContainer extends FrameLayout {
    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    /**
     * Always false here, unlike the host client's while the drawer slides.
     */
    public boolean isAnimationRunning() {
        return false;
    }

    public void setShouldClipChildren(boolean value) {
        setClipChildren(value);
    }
}
