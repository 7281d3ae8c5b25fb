/*
 * A drawer row built as a FrameLayout holding an icon, a label and a switch, mirrored for
 * right-to-left locales. setTextAndCheck fills all three and decides whether a divider is shown.
 * onMeasure then fixes the height at 48dp, plus one pixel when there is a divider, and onDraw
 * paints that divider along the bottom edge.
 */
package com.google.zxing.common;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The drawer's Proxy row: an icon, a text and a switch showing whether the proxy is on, with an
 * optional divider below.
 */
public class DrawerProxyCell extends FrameLayout {
    public ImageView imageView;
    public TextView textView;
    public Switch switchView;
    private boolean needDivider;

    public DrawerProxyCell(Context context) {
        super(context);
        // The icon and text sit on the start side and the switch on the opposite side, so the
        // whole row flips in RTL.
        int side = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
        imageView = new ImageView(context);
        addView(imageView, LayoutHelper.createFrame(24, 24, side | Gravity.CENTER_VERTICAL, 19, 0, 19, 0));
        textView = new TextView(context);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setTextSize(15);
        // -2 means wrap content; the 72dp margins on both sides leave room for the icon and the
        // switch.
        addView(textView, LayoutHelper.createFrame(-2, -2, side | Gravity.CENTER_VERTICAL, 72, 0, 72, 0));
        switchView = new Switch(context);
        // The switch is not clickable, so taps go to the row and the switch only shows the state.
        switchView.setClickable(false);
        addView(switchView, LayoutHelper.createFrame(-2, -2, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL, 16, 0, 16, 0));
    }

    public void setTextAndCheck(String text, int icon, boolean checked, boolean divider) {
        textView.setText(text);
        imageView.setImageResource(icon);
        switchView.setChecked(checked);
        needDivider = divider;
        // Only a row with a divider draws anything itself; without one, the view skips onDraw
        // entirely.
        setWillNotDraw(!divider);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is left to the parent. The extra pixel makes room for the line drawn at
        // getHeight() - 1, which would otherwise overlap the 48dp content.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48) + (needDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            canvas.drawLine(getPaddingLeft(), getHeight() - 1, getWidth() - getPaddingRight(), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
