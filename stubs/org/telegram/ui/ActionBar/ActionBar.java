/*
 * Stand-in for the host client's ActionBar: a back button, a title and a menu of icon items, each
 * reporting its id (the back button -1) to the ActionBarMenuOnItemClick.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ActionBar extends LinearLayout {

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public class ActionBarMenu extends LinearLayout {
        ActionBarMenu(Context context) {
            super(context);
        }

        /**
         * Returns a plain ImageView, not the host client's menu item type, so there is no sub-menu
         * or search field on it.
         */
        public View addItem(int id, int icon) {
            ImageView item = new ImageView(getContext());
            item.setImageResource(icon);
            item.setOnClickListener(v -> onItemClick(id));
            addView(item, new LayoutParams(AndroidUtilities.dp(56), LayoutParams.MATCH_PARENT));
            return item;
        }
    }

    private final ImageView backButton;
    private final TextView titleTextView;
    private ActionBarMenu menu;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public ActionBar(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Theme.getColor("actionBarDefault"));
        backButton = new ImageView(context);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> onItemClick(-1));
        addView(backButton, new LayoutParams(AndroidUtilities.dp(56), LayoutParams.MATCH_PARENT));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setTextSize(18);
        titleTextView.setPadding(AndroidUtilities.dp(16), 0, 0, 0);
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    private void onItemClick(int id) {
        if (actionBarMenuOnItemClick != null) {
            actionBarMenuOnItemClick.onItemClick(id);
        }
    }

    public void setBackButtonImage(int resource) {
        backButton.setImageResource(resource);
        backButton.setVisibility(VISIBLE);
    }

    /** The title is always drawn over the bar here. */
    public void setAllowOverlayTitle(boolean value) {
    }

    public void setTitle(CharSequence value) {
        titleTextView.setText(value);
    }

    public CharSequence getTitle() {
        return titleTextView.getText();
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    public ActionBarMenu createMenu() {
        if (menu == null) {
            menu = new ActionBarMenu(getContext());
            addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        return menu;
    }
}
