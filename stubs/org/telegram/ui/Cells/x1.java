/* Stand-in for the host client's letter section header (obfuscated "x1"). */
package org.telegram.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class x1 extends TextView {
    public x1(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(22);
    }

    public void setCellHeight(int height) {
        setMinHeight(height);
    }

    public void setLetter(String letter) {
        setText(letter);
    }
}
