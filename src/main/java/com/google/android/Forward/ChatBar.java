/*
 * Builds a horizontal strip of recent dialogs that slides down from above the top of a host
 * layout. It also opens the tapped dialog by presenting an hr0 fragment. collectDialogs filters
 * the account's dialogs using the LiveSettings chat-bar keys, and DialogAdapter shows that list.
 * show must run first because it creates every view and the adapter that toggle and the adapter
 * use. toggle moves the strip and its three buttons together and shifts contentView's top margin
 * once the move ends. isOpen, isAnimating and reopenPending are shared between toggle and its
 * animation listener.
 */
package com.google.android.Forward;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nirom.tele.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.or;
import org.telegram.ui.hr0;

public class ChatBar {
    /**
     * Strip created in show, which starts with a -80 top margin so its 80 height sits just above
     * the host's top edge until toggle moves it down.
     */
    private FrameLayout container;
    public View contentView;
    public TextView emptyView;
    public DialogAdapter adapter;

    private ImageView button;
    private ImageView buttonShadow;
    public ImageView toggleButton;

    /**
     * isOpen changes only when the toggle animation ends; isAnimating is true while it runs, so
     * toggle ignores calls made mid-animation.
     */
    public boolean isOpen;
    public boolean isAnimating;
    /**
     * Checked only when an opening animation ends: if it is set, toggle runs once more.
     */
    public boolean reopenPending;

    private LinearLayoutManager layoutManager;
    /**
     * Dialog left out of the strip, passed to collectDialogs on each refresh.
     */
    public long dialogId;

    /**
     * Walks the selected account's dialogs in the order getAllDialogs returns them and keeps those
     * that pass the exclusion, type and state filters, up to CHAT_BAR_COUNT entries. If
     * CHAT_BAR_COUNT is 0, the result is always empty.
     */
    public static ArrayList<TLRPC.Dialog> collectDialogs(long excludeDialogId) {
        ArrayList<TLRPC.Dialog> candidates = new ArrayList<>();

        ArrayList<TLRPC.Dialog> dialogs = MessagesController.getInstance(UserConfig.selectedAccount).getAllDialogs();
        for (TLRPC.Dialog dialog : dialogs) {
            if (DialogFilter.getInstance().isExcluded(dialog.id)) continue;
            if (dialog.id == excludeDialogId) continue;
            if (dialog instanceof TLRPC.TL_dialogFolder) continue;
            // The cap is tested before a dialog is classified, so the loop stops as soon as the
            // list is full rather than after scanning every dialog.
            if (candidates.size() >= LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_COUNT))
                break;

            // chat types
            int dialogType = 0;
            // The id is split into its low and high 32 bits. A dialog whose low part is 0 gets no
            // type here and can only become type 1 through the encrypted-chat check below.
            int lower_id = (int) dialog.id;
            int high_id = (int) (dialog.id >> 32);
            if (lower_id != 0 && high_id != 1) {
                if (DialogObject.isChannel(dialog)) {
                    TLRPC.Chat chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(-lower_id);
                    if (chat != null) {
                        if (chat.megagroup) {
                            dialogType = 4; // supergroup
                        } else {
                            dialogType = 8; // channel
                        }
                    }
                } else if (lower_id < 0) {
                    dialogType = 2; // group
                }
                if (lower_id > 0) {
                    TLRPC.User user = MessagesController.getInstance(UserConfig.selectedAccount).getUser((int) dialog.id);
                    if (user != null && user.bot) {
                        dialogType = 16; // bot
                    } else {
                        dialogType = 1; // contact
                    }
                }
            }
            // check secret chat
            TLRPC.EncryptedChat encryptedChat = MessagesController.getInstance(UserConfig.selectedAccount).getEncryptedChat(high_id);
            if (encryptedChat instanceof TLRPC.TL_encryptedChat) {
                dialogType = 1; // contact
            }
            // The type must share a bit with the CHAT_BAR_TYPES mask, and the default 1|2|4|8|16
            // admits all five. With a mask of 17, a group (2) gives 2 & 17 = 0 and is skipped. A
            // type left at 0, such as a channel whose chat is not loaded, is always skipped.
            if ((dialogType & LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_TYPES)) == 0) continue;

            // chat state filter
            if ((dialog.unread_count != 0) || ((LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_STATE) & 4) != 0)) {

                // The enclosing check passes dialogs with unread messages, or every dialog when
                // bit 4 is set. Bit 2 then admits muted dialogs and bit 1 unmuted ones. With state
                // 6, a read, unmuted dialog passes the outer check but is not added.
                boolean muted = MessagesController.getInstance(UserConfig.selectedAccount).isDialogMuted(dialog.id);
                if (muted) {
                    if ((LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_STATE) & 2) != 0) {
                        candidates.add(dialog);
                    }
                } else {
                    if ((LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_STATE) & 1) != 0) {
                        candidates.add(dialog);
                    }
                }

            }

        }

        return candidates;
    }


    /**
     * Returns without building anything when the bar is disabled or either mask is 0, so fields
     * stay null in that case. Otherwise it adds the strip to container, then the empty label, the
     * list, and three buttons anchored top-right of container.
     */
    public void show(Context context, BaseFragment fragment, or container, View contentView, long dialogId) {
        if (!LiveSettings.getBoolean(LiveSettings.SettingKey.SHOW_CHAT_BAR)) return;
        if (LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_STATE) == 0) return;
        if (LiveSettings.getInt(LiveSettings.SettingKey.CHAT_BAR_TYPES) == 0) return;

        this.contentView = contentView;
        this.dialogId = dialogId;

        this.container = new FrameLayout(context);
        this.container.setBackgroundColor(Theme.getColor("actionBarDefault"));
        container.addView(this.container, LayoutHelper.createFrame(-1, 80.0f, Gravity.TOP, 0.0f, -80, 0.0f, 0.0f));

        emptyView = new TextView(context);
        emptyView.setText(LocaleController.getString("NoRecentChats", R.string.NoRecentChats));
        emptyView.setTextColor(Theme.getColor("emptyListPlaceholder"));
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        emptyView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        this.container.addView(emptyView, LayoutHelper.createFrame(-1, -1));


        // Stops the grandparent from intercepting touches, so horizontal swipes on the list are
        // not taken over by an enclosing scroll or pager.
        RecyclerListView recyclerView = new RecyclerListView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                if (getParent() != null && getParent().getParent() != null) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                return super.onInterceptTouchEvent(e);
            }
        };
        recyclerView.setLayoutAnimation(null);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // In right-to-left locales the list is laid out from the right.
        layoutManager.setReverseLayout(LocaleController.isRTL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter = new DialogAdapter(context));

        recyclerView.setOnItemClickListener((v, position) -> {
            long dialog_id = adapter.getItemId(position);
            Bundle args = new Bundle();
            // Decodes the id the same way as collectDialogs. A low part of 0 maps to enc_id from
            // the high part, and a high part of 1 maps to chat_id. Otherwise the sign picks
            // user_id (positive) or chat_id (negated, negative). The account's own id always goes
            // to user_id.
            int lower_part = (int) dialog_id;
            int high_id = (int) (dialog_id >> 32);
            if (dialog_id != UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()) {
                if (lower_part == 0) {
                    args.putInt("enc_id", high_id);
                } else {
                    if (high_id == 1) {
                        args.putInt("chat_id", lower_part);
                    } else {
                        if (lower_part > 0) {
                            args.putInt("user_id", lower_part);
                        } else if (lower_part < 0) {
                            args.putInt("chat_id", -lower_part);
                        }
                    }
                }
            } else {
                args.putInt("user_id", UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
            }
            fragment.presentFragment(new hr0(args));
        });

        this.container.addView(recyclerView, LayoutHelper.createFrame(-1, -1.0f));


        button = new ImageView(context);
        Drawable drawableButton = ApplicationLoader.applicationContext.getResources().getDrawable(R.drawable.chat_bar_button1);
        drawableButton.setColorFilter(Theme.getColor("actionBarDefault"), PorterDuff.Mode.SRC_IN);
        button.setImageDrawable(drawableButton);
        container.addView(button, LayoutHelper.createFrame(-2, -2.0f, Gravity.TOP | Gravity.RIGHT, 0.0f, 0.0f, 0.0f, 0.0f));

        buttonShadow = new ImageView(context);
        Drawable drawableButtonShadow = ApplicationLoader.applicationContext.getResources().getDrawable(R.drawable.chat_bar_button1_shadow);
        buttonShadow.setImageDrawable(drawableButtonShadow);
        container.addView(buttonShadow, LayoutHelper.createFrame(-2, -2.0f, Gravity.TOP | Gravity.RIGHT, 0.0f, 0.0f, 0.0f, 0.0f));
        // The shadow image and the toggle image are stacked over the same top-right spot, and both
        // call toggle.
        buttonShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        toggleButton = new ImageView(context);
        toggleButton.setColorFilter(new PorterDuffColorFilter(Theme.getColor("actionBarDefaultIcon"), PorterDuff.Mode.MULTIPLY));
        toggleButton.setImageResource(R.drawable.chat_bar_button_close);
        container.addView(toggleButton, LayoutHelper.createFrame(-2, -2.0f, Gravity.TOP | Gravity.RIGHT, 0.0f, 0.0f, 0.0f, 0.0f));
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });

        // The bar opens on creation only when it is set to open by default and the freshly
        // refreshed list is not empty.
        if (LiveSettings.getBoolean(LiveSettings.SettingKey.CHAT_BAR_OPEN_DEFAULT)) {
            adapter.refresh();
            if (adapter.getItemCount() > 0) {
                toggle();
            }
        }
    }

    /**
     * Opening refreshes the list first, then all four views animate over 300 ms to translationY 0
     * when closing or dp(80) when opening. Every animation has the same length, so the listener on
     * the toggle button alone finalises state for all of them.
     */
    public void toggle() {
        if (isAnimating) return;

        if (!isOpen && adapter != null) {
            adapter.refresh();
            adapter.notifyDataSetChanged();
        }

        ObjectAnimator animationContainer = ObjectAnimator.ofFloat(container, "translationY", isOpen ? 0.0f : AndroidUtilities.dp(80.0f)).setDuration(300);
        animationContainer.start();

        ObjectAnimator animationButton = ObjectAnimator.ofFloat(toggleButton, "translationY", isOpen ? 0.0f : AndroidUtilities.dp(80.0f)).setDuration(300);
        animationButton.start();

        ObjectAnimator animationButtonBefore = ObjectAnimator.ofFloat(button, "translationY", isOpen ? 0.0f : AndroidUtilities.dp(80.0f)).setDuration(300);
        animationButtonBefore.start();

        ObjectAnimator animationButtonBeforeShadow = ObjectAnimator.ofFloat(buttonShadow, "translationY", isOpen ? 0.0f : AndroidUtilities.dp(80.0f)).setDuration(300);
        animationButtonBeforeShadow.start();

        isAnimating = true;
        animationButton.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                isOpen = !isOpen;

                // The margin of 82 or 2 dp keeps contentView just below the strip when open and
                // near the top when closed.
                toggleButton.setImageResource(isOpen ? R.drawable.chat_bar_button_open : R.drawable.chat_bar_button_close);
                if (contentView != null) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    layoutParams.topMargin = AndroidUtilities.dp(isOpen ? 82 : 2);
                    contentView.setLayoutParams(layoutParams);
                }

                // isAnimating was cleared just above, so this toggle call is not ignored and
                // starts the closing animation.
                if (!isAnimating && reopenPending && isOpen) {
                    reopenPending = false;
                    toggle();
                }

            }
        });
    }

    /**
     * Holds the list produced by collectDialogs. Item ids are dialog ids, which the click listener
     * decodes.
     */
    private class DialogAdapter extends RecyclerView.Adapter {

        ArrayList<TLRPC.Dialog> dialogs = new ArrayList<>();
        private Context context;

        DialogAdapter(Context context) {
            this.context = context;
        }

        public void refresh() {
            // The whole list is replaced. The empty label is shown only when no dialog passed the
            // filters; toggle calls notifyDataSetChanged after this.
            dialogs = collectDialogs(dialogId);

            emptyView.setVisibility(dialogs.size() > 0 ? View.GONE : View.VISIBLE);

        }

        @Override
        public int getItemCount() {
            return dialogs.size();
        }

        @Override
        public long getItemId(int i) {
            // An out-of-range position yields 0 rather than throwing.
            if (i < dialogs.size() && i >= 0) {
                TLRPC.Dialog dialog = dialogs.get(i);
                return dialog.id;
            } else {
                return 0;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            TLRPC.Dialog dialog = dialogs.get(i);

            ChatBarItemView chatItemView = (ChatBarItemView) holder.itemView;
            chatItemView.setDialog(dialog.id, null);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Each item is a fixed 60 by 80 cell, matching the strip's 80 height.
            ChatBarItemView view = new ChatBarItemView(context, 80);
            view.setLayoutParams(LayoutHelper.createFrame(60, 80.0f));

            return new ItemViewHolder(view);
        }

    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

}
