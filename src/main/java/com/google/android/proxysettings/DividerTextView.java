package com.google.android.proxysettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class DividerTextView extends FrameLayout {
   private boolean showDivider;
   private TextView textView;

   public DividerTextView(Context context) {
      super(context);
      this.textView = new TextView(context);
      this.textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
      this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
      this.textView.setLines(1);
      this.textView.setMaxLines(1);
      this.textView.setSingleLine(true);
      this.textView.setEllipsize(TextUtils.TruncateAt.END);
      int gravity = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;
      this.textView.setGravity(gravity | Gravity.CENTER_VERTICAL);
      this.addView(this.textView, LayoutHelper.createFrame(-1, -1.0F, gravity | Gravity.TOP, 17.0F, 0.0F, 17.0F, 0.0F));
   }

   public void setTextAndDivider(String text, boolean showDivider) {
      this.textView.setText(text);
      this.showDivider = showDivider;
      this.setWillNotDraw(!showDivider);
   }

   @Override
   public void onDraw(Canvas canvas) {
      if (this.showDivider) {
         canvas.drawLine(this.getPaddingLeft(), this.getHeight() - 1, this.getWidth() - this.getPaddingRight(), this.getHeight() - 1, Theme.dividerPaint);
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), AndroidUtilities.dp(48.0F) + (this.showDivider ? 1 : 0));
      this.textView.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
   }

   public void setFont(Typeface typeface) {
      this.textView.setTypeface(typeface);
   }

   public void setFont(String font) {
      this.textView.setTypeface(AndroidUtilities.getTypeface(font));
   }

   public void setTextColor(int color) {
      this.textView.setTextColor(color);
   }
}
