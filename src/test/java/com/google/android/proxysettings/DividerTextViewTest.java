/*
 * Checks DividerTextView in a Robolectric application. It covers the row's height with and without
 * the divider, and that the divider is one line in the shared divider paint along the bottom pixel
 * row. It also checks that the text, color and font setters reach the inner TextView.
 */
package com.google.android.proxysettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

@RunWith(RobolectricTestRunner.class)
public class DividerTextViewTest {

    @Test
    public void rowIs48dpHighPlusItsDrawnDivider() {
        DividerTextView row = new DividerTextView(RuntimeEnvironment.getApplication());
        // The row's text lives in its first child, so every setter is checked against that view.
        TextView text = (TextView) row.getChildAt(0);
        row.setTextAndDivider("Proxy", true);
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // With the divider on, the row is one pixel taller than 48dp: at a density of 1.0, dp(48)
        // is ceil(48) = 48, so the row measures 49.
        assertEquals(AndroidUtilities.dp(48) + 1, row.getMeasuredHeight());
        // Drawing must stay enabled while a divider is shown, or onDraw would be skipped and no
        // line drawn.
        assertFalse(row.willNotDraw());
        assertEquals("Proxy", text.getText().toString());

        row.layout(0, 0, 300, row.getMeasuredHeight());
        List<Paint> lines = new ArrayList<>();
        // An anonymous Canvas catches every drawLine call instead of painting it, so the test can
        // count the lines and check their paint and y.
        row.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // The line lies on the last pixel row, height - 1, which is the extra pixel added
                // in measure.
                assertEquals(row.getHeight() - 1, startY, 0);
                lines.add(paint);
            }
        });
        assertEquals(1, lines.size());
        assertSame(Theme.dividerPaint, lines.get(0));

        row.setTextColor(0xff112233);
        assertEquals(0xff112233, text.getCurrentTextColor());
        // The path form of setFont must give the very instance AndroidUtilities cached for that
        // path, hence assertSame. Setting DEFAULT in between shows that the path call really
        // changes the font.
        Typeface font = AndroidUtilities.getTypeface("fonts/rmedium.ttf");
        assertNotNull(font);
        row.setFont(font);
        assertSame(font, text.getTypeface());
        row.setFont(Typeface.DEFAULT);
        row.setFont("fonts/rmedium.ttf");
        assertSame(font, text.getTypeface());

        row.setTextAndDivider("Off", false);
        row.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Without the divider the extra pixel goes away and drawing is switched off again.
        assertEquals(AndroidUtilities.dp(48), row.getMeasuredHeight());
        assertTrue(row.willNotDraw());
    }
}
