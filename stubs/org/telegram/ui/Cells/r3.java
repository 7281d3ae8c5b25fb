/* Stand-in for the host client's language row (obfuscated "r3"): a text, checked when selected, with an optional divider. */
package org.telegram.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.CheckedTextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public class r3 extends CheckedTextView {
    private boolean needDivider;

    public r3(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinHeight(AndroidUtilities.dp(48));
        setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
    }

    public void i(String text, boolean checked, boolean divider) {
        setText(text);
        setChecked(checked);
        setBackgroundColor(checked ? 0xffd6e6f5 : 0);
        needDivider = divider;
        setWillNotDraw(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
