/*
 * Stand-in for the host client's chat screen (obfuscated "hr0"): opened with user_id, chat_id or
 * enc_id, it shows its content with the chat bar over it.
 */
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.Forward.ChatBar;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.or;

public class hr0 extends BaseFragment {
    public long dialogId;
    public ChatBar chatBar;

    public hr0(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        if (arguments.containsKey("enc_id")) {
            dialogId = (long) arguments.getInt("enc_id") << 32;
        } else if (arguments.containsKey("chat_id")) {
            dialogId = -arguments.getInt("chat_id");
        } else {
            dialogId = arguments.getInt("user_id");
        }
        return true;
    }

    @Override
    public View createView(Context context) {
        or frame = new or(context);
        TextView content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        frame.addView(content, LayoutHelper.createFrame(-1, -1, Gravity.TOP, 0, 2, 0, 0));
        chatBar = new ChatBar();
        chatBar.show(context, this, frame, content, dialogId);
        fragmentView = frame;
        return frame;
    }
}
