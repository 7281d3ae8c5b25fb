/*
 * Supplies the rows of the side drawer's RecyclerView: a profile header, a shadow, an optional
 * block of account rows, then a menu list built from DrawerItem entries, where null entries become
 * dividers. The constructor and reloadAndNotifyDataSetChanged both call reloadAccounts. It
 * collects the visible accounts sorted by login time and then calls rebuildMenu, which fills items
 * according to Theme's event type and hide flags. getItemViewType, onBindViewHolder and
 * getMenuItemId all map an adapter position to an items index the same way: subtract the two
 * header rows, then the account rows when accountsShown is true. onCreateViewHolder picks each
 * row's view from the type code that getItemViewType produced.
 */
package org.telegram.ui.Adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.C85Cys.Pt.server.ContactChangesStore;
import com.google.zxing.common.DrawerProxyCell;
import com.nirom.tele.messenger.R;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.DrawerDividerCell;
import org.telegram.ui.Cells.DrawerActionCell;
import org.telegram.ui.Cells.DrawerEmptyCell;
import org.telegram.ui.Cells.DrawerProfileCell;
import org.telegram.ui.Cells.DrawerAccountCell;
import org.telegram.ui.Cells.DrawerShadowCell;
import org.telegram.ui.Cells.DrawerContactCell;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.DrawerLayoutContainer;

public class DrawerAdapter extends RecyclerListView.SelectionAdapter {

    /**
     * One menu entry. Its id is what getMenuItemId hands back for the entry's position, and its
     * title, icon and subtitle are passed as they are to DrawerActionCell.setAction in bindTo.
     */
    private class DrawerItem {

        /**
         * Secondary text under the title. rebuildMenu passes an empty string for most entries and
         * count text for the contact changes and online contact entries.
         */
        public String subtitle;
        public int iconRes;
        public int id;
        public String title;

        public DrawerItem(int id, String title, int icon, String s) {
            iconRes = icon;
            this.id = id;
            this.title = title;
            subtitle = s;
        }

        public void bindTo(DrawerActionCell cell) {
            cell.setAction(title, iconRes, subtitle);
        }
    }

    /**
     * Indices of the account slots shown as account rows, in ascending login-time order.
     * onBindViewHolder indexes it with the adapter position minus 2, since account rows follow the
     * header and shadow.
     */
    private ArrayList<Integer> accountIds = new ArrayList<>();
    private Context context;
    private DrawerLayoutContainer drawerLayout;
    /**
     * The most recent profile header made by onCreateViewHolder, which setAccountsShown forwards
     * the shown state to. It stays null until the header row is first created.
     */
    private DrawerProfileCell profileCell;
    /**
     * Whether the account rows sit between the header and the menu. Every position calculation in
     * this adapter subtracts getAccountRowCount only when this is true.
     */
    private boolean accountsShown;
    public DrawerAdapter(Context context, DrawerLayoutContainer layout) {
        this.context = context;
        drawerLayout = layout;
        // Accounts start hidden while only one account is activated, whatever the saved
        // accountsShowed setting says; that setting defaults to true.
        accountsShown = UserConfig.getActivatedAccountsCount() > 1 && MessagesController.getGlobalMainSettings().getBoolean("accountsShowed", true);
        ApplicationLoader.applicationContext.getSharedPreferences("theme", Context.MODE_PRIVATE);
        Theme.createDialogsResources(context);
        // Theme dialog resources are created before reloadAccounts builds the menu and counts.
        reloadAccounts();
    }
    /**
     * Orders account indices by UserConfig loginTime, earlier logins first. Explicit comparisons
     * return the sign directly instead of narrowing a long difference to an int.
     */
    public static int compareLoginTime(Integer a, Integer b) {
        long num1 = UserConfig.getInstance(a).loginTime;
        long num2 = UserConfig.getInstance(b).loginTime;
        if (num1 > num2) {
            return 1;
        } else if (num1 < num2) {
            return -1;
        }
        return 0;
    }

    /**
     * Menu rows in display order after the account block. Null entries render as dividers, except
     * the last entry, which getItemViewType turns into a shadow.
     */
    private ArrayList<DrawerItem> items = new ArrayList<>(23);
    private void reloadAccounts() {
        accountIds.clear();
        SharedPreferences mPrefs = ApplicationLoader.applicationContext.getSharedPreferences("AccountsHideAcc", Context.MODE_PRIVATE);

        // Only account slots 0 to 2 are checked. Slots that are not activated, or whose user id is
        // flagged in the AccountsHideAcc preferences, get no row.
        for (int a = 0; a < 3; a++) {
            if (!UserConfig.getInstance(a).isClientActivated()) {
                continue;
            }
            if (mPrefs.getBoolean("hideAcc_" + UserConfig.getInstance(a).getClientUserId(), false)) {
                continue;
            }
            accountIds.add(a);
        }
        Collections.sort(accountIds, DrawerAdapter::compareLoginTime);
        // The menu is cleared before the selected-account check. With an inactive selected
        // account, items stays empty and only the header, shadow and any account rows are counted.
        items.clear();
        if (!UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
            return;
        }
        Theme.getEventType();
        items.add(new DrawerItem(180, LocaleController.getString("Proxy", R.string.Proxy), R.drawable.ic_autorenew, ""));
        items.add(new DrawerItem(2, LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, ""));
        items.add(new DrawerItem(3, LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, ""));
        items.add(new DrawerItem(4, LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, ""));
        items.add(new DrawerItem(6, LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, ""));
        items.add(new DrawerItem(10, LocaleController.getString("Calls", R.string.Calls), R.drawable.menu_calls, ""));
        items.add(new DrawerItem(11, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.menu_saved, ""));
        items.add(new DrawerItem(8, LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, ""));
        items.add(null);
        items.add(new DrawerItem(7, LocaleController.getString("InviteFriends", R.string.InviteFriends), R.drawable.menu_invite, ""));
        items.add(new DrawerItem(9, LocaleController.getString("TelegramFAQ", R.string.TelegramFAQ), R.drawable.menu_help, ""));

        rebuildMenu();
    }

    /**
     * Refills items from scratch. Theme.getEventType picks one of three branches: 0 uses the _ny
     * icon variants, while 1 and any other value use the regular icons. Only 0 and 1 place
     * Settings inside the branch. Each optional entry is skipped when its Theme hide flag is set;
     * Proxy and PrivacyPolicy2 are added in every branch.
     */
    private void rebuildMenu() {
        String subText = "";
        String countOnline = "";
        items.clear();
        int eventType = Theme.getEventType();
        ContactChangesStore changeCounter = new ContactChangesStore(ApplicationLoader.applicationContext);
        int changeCount = changeCounter.getUnseenCount();
        // The subtitle for the contact changes row stays empty when there are no unseen changes.
        // With 5 unseen changes it reads "5 " followed by the localized NewChange string.
        if (changeCount != 0) {
            subText = String.format("%d", changeCount) + " " + LocaleController.getString("NewChange", R.string.NewChange);
        }
        final int onlineContacts = AndroidUtilities.getUserArray(UserConfig.selectedAccount).size();
        // Unlike the changes text, the online text is always built, so zero online users gives "0
        // " followed by the localized Online string.
        countOnline = String.format("%d", onlineContacts) + " " + LocaleController.getString("Online", R.string.Online) ;
        if (eventType == 1) {
            // Proxy is the first entry in every branch, which lines it up with the proxy cell type
            // that getItemViewType gives index 0.
            items.add(new DrawerItem(180, LocaleController.getString("Proxy", R.string.Proxy), R.drawable.ic_autorenew, ""));
            // Null entries here and below mark divider rows between groups of entries.
            items.add(null);
            // The plusDrawerHidefile flag hides New Group here and also hides the File Manager
            // entry added after the branches.
            if (!Theme.plusDrawerHidefile) {
                items.add(new DrawerItem(2, LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, ""));
            }
            if (!Theme.plusDrawerHideNewSecretChat) {
                items.add(new DrawerItem(3, LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, ""));
            }
            if (!Theme.plusDrawerHideNewChannel) {
                items.add(new DrawerItem(4, LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, ""));
            }
            items.add(null);
            if (!Theme.plusDrawerHideContacts) {
                items.add(new DrawerItem(6, LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, ""));
            }
            if (!Theme.plusDrawerHideContactsChanges) {
                // Ids 110 and 120 carry the count texts built above as their subtitles; they are
                // the only entries with a non-empty subtitle.
                items.add(new DrawerItem(110, LocaleController.getString("ContactsChanges", R.string.ContactsChanges), R.drawable.msg_addcontact, subText));
            }
            if (!Theme.plusDrawerOnlineContact) {
                items.add(new DrawerItem(120, LocaleController.getString("OnlineContact", R.string.OnlineContact), R.drawable.tab_unread, countOnline));
            }
            items.add(null);
            if (!Theme.plusDrawerHideSavedMessages) {
                items.add(new DrawerItem(11, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.menu_saved, ""));
            }
            if (!Theme.plusDrawerHideArchivedChats) {
                items.add(new DrawerItem(14, LocaleController.getString("ArchivedChats", R.string.ArchivedChats), R.drawable.msg_archive, ""));
            }
            if(!Theme.plusDrawerHideCalls) items.add(new DrawerItem(10, LocaleController.getString("Calls", R.string.Calls), R.drawable.menu_calls, ""));
            items.add(new DrawerItem(145, LocaleController.getString("PrivacyPolicy2", R.string.PrivacyPolicy2), R.drawable.proxy_on, ""));
            items.add(new DrawerItem(8, LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, ""));
        } else if (eventType == 0) {
            items.add(new DrawerItem(180, LocaleController.getString("Proxy", R.string.Proxy), R.drawable.ic_autorenew, ""));
            items.add(null);
            if (!Theme.plusDrawerHidefile) {
                items.add(new DrawerItem(2, LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups_ny, ""));
            }
            if (!Theme.plusDrawerHideNewSecretChat) {
                items.add(new DrawerItem(3, LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret_ny, ""));
            }
            if (!Theme.plusDrawerHideNewChannel) {
                items.add(new DrawerItem(4, LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_channel_ny, ""));
            }
            items.add(null);
            if (!Theme.plusDrawerHideContacts) {
                items.add(new DrawerItem(6, LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts_ny, ""));
            }
            if (!Theme.plusDrawerHideContactsChanges) {
                items.add(new DrawerItem(110, LocaleController.getString("ContactsChanges", R.string.ContactsChanges), R.drawable.msg_addcontact, subText));
            }
            if (!Theme.plusDrawerOnlineContact) {
                items.add(new DrawerItem(120, LocaleController.getString("OnlineContact", R.string.OnlineContact), R.drawable.tab_unread, countOnline));
            }
            items.add(null);
            if (!Theme.plusDrawerHideSavedMessages) {
                items.add(new DrawerItem(11, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.menu_bookmarks_ny, ""));
            }
            if (!Theme.plusDrawerHideArchivedChats) {
                items.add(new DrawerItem(14, LocaleController.getString("ArchivedChats", R.string.ArchivedChats), R.drawable.msg_archive, ""));
            }
            if(!Theme.plusDrawerHideCalls) items.add(new DrawerItem(10, LocaleController.getString("Calls", R.string.Calls), R.drawable.menu_calls_ny, ""));
            items.add(new DrawerItem(145, LocaleController.getString("PrivacyPolicy2", R.string.PrivacyPolicy2), R.drawable.proxy_on, ""));
            items.add(new DrawerItem(8, LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings_ny, ""));
        } else {
            items.add(new DrawerItem(180, LocaleController.getString("Proxy", R.string.Proxy), R.drawable.ic_autorenew, ""));
            items.add(null);
            if (!Theme.plusDrawerHidefile) {
                items.add(new DrawerItem(2, LocaleController.getString("NewGroup", R.string.NewGroup), R.drawable.menu_groups, ""));
            }
            if (!Theme.plusDrawerHideNewSecretChat) {
                items.add(new DrawerItem(3, LocaleController.getString("NewSecretChat", R.string.NewSecretChat), R.drawable.menu_secret, ""));
            }
            if (!Theme.plusDrawerHideNewChannel) {
                items.add(new DrawerItem(4, LocaleController.getString("NewChannel", R.string.NewChannel), R.drawable.menu_broadcast, ""));
            }
            items.add(null);
            if (!Theme.plusDrawerHideContacts) {
                items.add(new DrawerItem(6, LocaleController.getString("Contacts", R.string.Contacts), R.drawable.menu_contacts, ""));
            }
            if (!Theme.plusDrawerHideContactsChanges) {
                items.add(new DrawerItem(110, LocaleController.getString("ContactsChanges", R.string.ContactsChanges), R.drawable.msg_addcontact, subText));
            }
            if (!Theme.plusDrawerOnlineContact) {
                items.add(new DrawerItem(120, LocaleController.getString("OnlineContact", R.string.OnlineContact), R.drawable.tab_unread, countOnline));
            }
            items.add(null);
            if (!Theme.plusDrawerHideSavedMessages) {
                items.add(new DrawerItem(11, LocaleController.getString("SavedMessages", R.string.SavedMessages), R.drawable.menu_saved, ""));
            }
            if (!Theme.plusDrawerHideArchivedChats) {
                items.add(new DrawerItem(14, LocaleController.getString("ArchivedChats", R.string.ArchivedChats), R.drawable.msg_archive, ""));
            }
            if(!Theme.plusDrawerHideCalls) items.add(new DrawerItem(10, LocaleController.getString("Calls", R.string.Calls), R.drawable.menu_calls, ""));
            items.add(new DrawerItem(145, LocaleController.getString("PrivacyPolicy2", R.string.PrivacyPolicy2), R.drawable.proxy_on, ""));
        }
        // Rows from here on are added whatever the event type, except Settings, which event types
        // 0 and 1 already add above. The trailing null becomes the last entry, drawn as a shadow
        // rather than a divider.
        items.add(null);
        if (eventType != 0 && eventType != 1) items.add(new DrawerItem(8, LocaleController.getString("Settings", R.string.Settings), R.drawable.menu_settings, ""));
        items.add(new DrawerItem(125, LocaleController.getString("NirooGramSettings", R.string.NirooGramSettings), R.drawable.tab_setting, ""));
        if (!Theme.plusDrawerHidefile) items.add(new DrawerItem(99, LocaleController.getString("FileManager", R.string.FileManager), R.drawable.ic_attach, ""));
        items.add(null);
        items.add(new DrawerItem(148, LocaleController.getString("CacheClenear", R.string.CacheClenear), R.drawable.msg_clear, ""));
        if (!Theme.plusDrawerHideProfileMaker) items.add(new DrawerItem(130, LocaleController.getString("ProfileMaker", R.string.ProfileMaker), R.drawable.menu_profilemaker, ""));
        if (!Theme.plusDrawerHideUsernameFinder) items.add(new DrawerItem(43, LocaleController.getString("UsernameFinder", R.string.UsernameFinder), R.drawable.ic_ab_search, ""));
        items.add(null);
        if (!Theme.plusDrawerHideThemeCn) items.add(new DrawerItem(132, LocaleController.getString("NirooGramTheme", R.string.NirooGramTheme), R.drawable.ic_paint, ""));
        items.add(null);

    }

    private void applyThemeColors(View itemView) {
        // Nothing is read unless Theme.usePlusTheme is set.
        if (Theme.usePlusTheme) {
            SharedPreferences cbPreferences = ApplicationLoader.applicationContext.getSharedPreferences("theme", Context.MODE_PRIVATE);
            cbPreferences.getInt("drawerListColor", 0xffffffff);
            cbPreferences.getInt("drawerRowGradient", 0);
        }
    }
    /**
     * Rows in the account block: one per visible account, one divider, plus an empty-cell row
     * while fewer than 3 accounts are shown. Two accounts give 2 + 1 + 1 = 4 rows, and three
     * accounts give 3 + 1 = 4.
     */
    public int getAccountRowCount() {
        int count = accountIds.size() + 1;
        if (accountIds.size() < 3) {
            count++;
        }
        return count;
    }
    /**
     * Turns an adapter position into a menu item id, or -1 for header, account, divider or
     * out-of-range positions. With accounts shown and two accounts, position 6 becomes 6 - 2 - 4 =
     * 0, the Proxy entry with id 180.
     */
    public int getMenuItemId(int position) {
        position -= 2;
        if (accountsShown) {
            position -= getAccountRowCount();
        }
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        // The last entry, which rebuildMenu leaves as null, reports id 24 unless
        // Theme.plusMoveVersionToSettings is set, so that shadow row still yields an id.
        if (position == items.size() - 1 && !Theme.plusMoveVersionToSettings) {
            return 24;
        }
        DrawerItem item = items.get(position);
        return item != null ? item.id : -1;
    }

    public boolean isAccountsShown() {
        return accountsShown;
    }

    public void setAccountsShown(boolean value, boolean animated) {
        // A call that would not change the state, or that arrives while the drawer is animating,
        // is ignored entirely, and the saved preference is left as it was.
        if (accountsShown != value && !drawerLayout.isAnimationRunning()) {
            accountsShown = value;
            if (profileCell != null) {
                profileCell.setAccountsShown(accountsShown, animated);
            }
            // commit writes the preference synchronously before the list is updated.
            MessagesController.getGlobalMainSettings().edit().putBoolean("accountsShowed", accountsShown).commit();
            // The animated path notifies a range starting at position 2, right after the profile
            // and shadow, sized from the current accountIds. Unlike reloadAndNotifyDataSetChanged it does
            // not reload accounts first.
            if (animated) {
                drawerLayout.setShouldClipChildren(false);
                if (accountsShown) {
                    notifyItemRangeInserted(2, getAccountRowCount());
                } else {
                    notifyItemRangeRemoved(2, getAccountRowCount());
                }
            } else {
                // The non-animated path reloads both accounts and menu and redraws every row.
                reloadAndNotifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows, the profile header and the shadow below it, come before the menu. For
        // example, 20 menu entries and two shown accounts give 20 + 2 + 4 = 26 rows.
        int count = items.size() + 2;
        if (accountsShown) {
            count += getAccountRowCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return 0;
        } else if (i == 1) {
            return 1;
        }
        i -= 2;
        if (accountsShown) {
            // With two accounts, offsets 0 and 1 are accounts, 2 is the empty cell and 3 is the
            // divider. After subtracting 4, the menu starts at index 0.
            if (i < accountIds.size()) {
                return 4;
            } else {
                if (accountIds.size() < 3) {
                    if (i == accountIds.size()) {
                        return 5;
                    } else if (i == accountIds.size() + 1) {
                        return 2;
                    }
                } else if (i == accountIds.size()) {
                    return 2;
                }
                i -= getAccountRowCount();
            }
        }
        // This is checked before index 0, so a menu with a single entry would get the shadow type
        // rather than the proxy type.
        if (i == items.size() - 1) {
            return -1;
        }

        // Index 0 gets the proxy cell type whatever entry holds it. onBindViewHolder only fills
        // that cell in when the entry's id is 180.
        if (i == 0) {
            return 16;
        } else if (i < 12) {
            DrawerItem item = items.get(i);
            if (item != null) {
                return 3;
            } else if (items.get(i) == null) {
                return 2;
            }
            return -1;
        } else {
            DrawerItem item = items.get(i);
            if (item == null) {
                return 2;
            }
            return 3;
        }
    }

    @Override
    public boolean isEnabled(RecyclerView.ViewHolder holder) {
        // Action rows, account rows and the empty cell after the accounts respond to selection.
        // The header, shadows, dividers and the proxy cell do not.
        int type = holder.getItemViewType();
        return type == 3 || type == 4 || type == 5;
    }

    /**
     * Every full refresh rebuilds accounts and the menu before notifying, so hide flags, the theme
     * event type and the change and online counts are read again. RecyclerView's own
     * notifyDataSetChanged is final, so the full refresh goes by this name.
     */
    public void reloadAndNotifyDataSetChanged() {
        reloadAccounts();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (holder.getItemViewType()) {
            case 0: {
                ((DrawerProfileCell) holder.itemView).bindUser(MessagesController.getInstance(UserConfig.selectedAccount).getUser(UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()), accountsShown);
                break;
            }
            case 1: {
                break;
            }
            case 2: {
                holder.itemView.setTag("drawerListDividerColor");
                break;
            }
            case 3: {
                // The same offset as getMenuItemId turns the position into an items index; type 3
                // is only produced for non-null entries, so bindTo always has an item.
                int realPosition = i - 2;
                if (accountsShown) {
                    realPosition -= getAccountRowCount();
                }
                DrawerActionCell actionCell = (DrawerActionCell) holder.itemView;
                DrawerItem item = items.get(realPosition);
                item.bindTo(actionCell);
                actionCell.setPadding(0, 0, 0, 0);
                if (com.google.android.C85Cys.g.d && holder.itemView.getTag() != null && accountsShown) {
                    getAccountRowCount();
                }
                applyThemeColors(actionCell);
                break;
            }
            case 4: {
                DrawerAccountCell accountCell = (DrawerAccountCell) holder.itemView;
                // Account rows start at position 2, so i - 2 indexes accountIds directly.
                accountCell.setAccount(accountIds.get(i - 2));
                break;
            }
            case 6: {
                applyThemeColors((DrawerContactCell) holder.itemView);
                break;
            }
            case 16: {
                int realPosition = i - 2;
                if (accountsShown) {
                    realPosition -= getAccountRowCount();
                }
                DrawerProxyCell proxyCell = (DrawerProxyCell) holder.itemView;
                // After rebuildMenu, index 0 always holds Proxy, so this entry is non-null when
                // the proxy cell is bound.
                if (items.get(realPosition).id == 180) {
                    // The check state is read from a static flag at bind time, so a change only
                    // shows after the row is bound again.
                    proxyCell.setTextAndCheck(LocaleController.getString("Proxy", R.string.Proxy), R.drawable.ic_refresh, com.google.android.C85Cys.g.s, false);
                }
                break;
            }
        }
        // A second switch runs after the per-type binding so that the header shadow, dividers and
        // account rows also pass through applyThemeColors.
        switch (holder.getItemViewType()) {
            case 1:
            case 2:
            case 4: {
                applyThemeColors(holder.itemView);
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                view = new DrawerProfileCell(context);
                // Keeping the header lets setAccountsShown update it; a newly created header
                // replaces the stored one.
                profileCell = (DrawerProfileCell) view;
                break;
            // Types 1 and -1, and any other unlisted type, get an 8dp shadow cell.
            default:
                view = new DrawerShadowCell(context, AndroidUtilities.dp(8.0F));
                break;
            case 2:
                view = new DrawerDividerCell(context);
                break;
            case 3:
                view = new DrawerActionCell(context);
                break;
            case 4:
                view = new DrawerAccountCell(context);
                break;
            case 5:
                view = new DrawerEmptyCell(context);
                break;
            case 6:
                view = new DrawerContactCell(context);
                break;
            case 16:
                view = new DrawerProxyCell(context);
        }
        // Every row fills the list width and wraps its own height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new RecyclerListView.Holder(view);
    }
}
