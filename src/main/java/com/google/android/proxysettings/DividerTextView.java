package com.google.android.proxysettings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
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
      this.textView.setTextSize(1, 16.0F);
      this.textView.setLines(1);
      this.textView.setMaxLines(1);
      this.textView.setSingleLine(true);
      this.textView.setEllipsize(TextUtils.TruncateAt.END);
      TextView view = this.textView;
      byte gravity;
      if (LocaleController.isRTL) {
         gravity = 5;
      } else {
         gravity = 3;
      }

      view.setGravity(gravity | 16);
      view = this.textView;
      int width = -1;
      float height = -1.0F;
      if (LocaleController.isRTL) {
         gravity = 5;
      } else {
         gravity = 3;
      }

      this.addView(view, LayoutHelper.createFrame(width, height, gravity | 48, 17.0F, 0.0F, 17.0F, 0.0F));
   }

   public void setTextAndDivider(String text, boolean showDivider) {
      this.textView.setText(text);
      this.showDivider = showDivider;
      boolean willNotDraw;
      if (!showDivider) {
         willNotDraw = true;
      } else {
         willNotDraw = false;
      }

      this.setWillNotDraw(willNotDraw);
   }

   @Override
   public void onDraw(Canvas canvas) {
      if (this.showDivider) {
         float startX = (float)this.getPaddingLeft();
         float startY = (float)(this.getHeight() - 1);
         float stopX = (float)(this.getWidth() - this.getPaddingRight());
         float stopY = (float)(this.getHeight() - 1);
         canvas.drawLine(startX, startY, stopX, stopY, Theme.dividerPaint);
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int width = MeasureSpec.getSize(widthMeasureSpec);
      int dividerHeight;
      if (this.showDivider) {
         dividerHeight = 1;
      } else {
         dividerHeight = 0;
      }

      this.setMeasuredDimension(width, AndroidUtilities.dp(48.0F) + dividerHeight);
      this.textView.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), 1073741824), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), 1073741824));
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
