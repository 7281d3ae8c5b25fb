/*
 * Sets up three signed-in accounts and three contacts in the MessagesController and UserConfig
 * slots. It hides one account through the AccountsHideAcc preferences and seeds the contact
 * changes table, then starts LaunchActivity. The tests check the drawer adapter's rows, view
 * types, texts, icons and menu ids. bind creates and binds a holder through the adapter as the
 * list would, and the helpers read the text, icon resource id or menu id per position.
 */
package org.telegram.ui.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.C85Cys.Pt.server.ContactChangesStore;
import com.google.zxing.common.DrawerProxyCell;
import com.nirom.tele.messenger.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class DrawerAdapterTest {
    private LaunchActivity activity;
    private DrawerAdapter adapter;

    private static void user(int slot, int userId, String name, boolean contact, boolean online) {
        TLRPC.User user = new TLRPC.User();
        user.id = userId;
        user.first_name = name;
        user.contact = contact;
        user.online = online;
        // Each user goes into its own slot's map and into slot 0 as well, so account 0 sees the
        // users of every account.
        MessagesController.getInstance(slot).users.put(userId, user);
        MessagesController.getInstance(0).users.put(userId, user);
    }

    private static void account(int slot, int userId, String name, long loginTime) {
        UserConfig.getInstance(slot).clientUserId = userId;
        UserConfig.getInstance(slot).loginTime = loginTime;
        // Account users are stored as online non-contacts, so they never count among the online
        // contacts.
        user(slot, userId, name, false, true);
    }

    @Before
    public void openDrawer() {
        Context context = RuntimeEnvironment.getApplication();
        account(0, 100, "Ann", 300);
        account(1, 200, "Bob", 100);
        account(2, 300, "Cid", 200);
        user(0, 400, "Dan", true, true);
        user(0, 500, "Eve", true, true);
        // Two contacts are online and this one is not, so the drawer reports 2 online.
        user(0, 600, "Fay", true, false);
        // Hides the account of user 300, which is why only two accounts are listed.
        context.getSharedPreferences("AccountsHideAcc", Context.MODE_PRIVATE).edit().putBoolean("hideAcc_300", true).commit();
        ContactChangesStore changes = new ContactChangesStore(context);
        // Seen flags 0, 0, 1, 0 give three unseen rows, the "3 new changes" read later.
        for (int seen : new int[]{0, 0, 1, 0}) {
            changes.getWritableDatabase().execSQL("INSERT INTO changes (user_id, type, seen) VALUES (1, 1, ?)", new Object[]{seen});
        }
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        adapter = activity.drawerAdapter;
    }

    private RecyclerView.ViewHolder bind(int position) {
        // Uses the adapter's own view type for the position, so the holder matches what the list
        // would create.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity.sideMenu, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private String text(int position) {
        return ((TextView) bind(position).itemView).getText().toString();
    }

    private int iconOf(int menuId) {
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getMenuItemId(position) == menuId) {
                // Reads, through Robolectric's shadow, the resource id the left compound drawable
                // was created from; the method gives 0 when no row has the menu id.
                return shadowOf(((TextView) bind(position).itemView).getCompoundDrawables()[0]).getCreatedFromResId();
            }
        }
        return 0;
    }

    private List<Integer> menuIds() {
        List<Integer> ids = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            ids.add(adapter.getMenuItemId(position));
        }
        return ids;
    }

    @Test
    public void drawerShowsProfileListedAccountsAndMenu() {
        assertEquals(31, adapter.getItemCount());
        int[] types = {0, 1, 4, 4, 5, 2, 16, 2, 3, 3, 3, 2, 3, 3, 3, 2};
        for (int position = 0; position < types.length; position++) {
            assertEquals("row " + position, types[position], adapter.getItemViewType(position));
        }
        assertEquals(-1, adapter.getItemViewType(30));
        assertEquals("Ann", text(0));
        // Listed accounts follow login time: 100 for user 200, then 300 for user 100, with the
        // account at 200 hidden.
        assertEquals("Bob", text(2));
        assertEquals("Ann", text(3));
        // The row at position 6 is a DrawerProxyCell and is read through its textView, not as a
        // TextView.
        assertEquals("Proxy", ((DrawerProxyCell) bind(6).itemView).textView.getText().toString());
        assertEquals("Contacts Changes\n3 new changes", text(13));
        assertEquals("Online Contacts\n2 online", text(14));
        assertEquals(Arrays.asList(-1, -1, -1, -1, -1, -1, 180, -1, 2, 3, 4, -1, 6, 110, 120, -1, 11, 14, 10, 145,
                -1, 8, 125, 99, -1, 148, 130, 43, -1, 132, 24), menuIds());
    }

    @Test
    public void eventTypeChoosesIconSetAndHideFlagsDropRows() {
        assertEquals(R.drawable.menu_groups, iconOf(2));
        // One event date switches the icons to the _ny set; the other date below brings back the
        // plain set.
        Theme.eventDate = new GregorianCalendar(2026, Calendar.DECEMBER, 31);
        adapter.reloadAndNotifyDataSetChanged();
        assertEquals(R.drawable.menu_groups_ny, iconOf(2));
        assertEquals(R.drawable.menu_settings_ny, iconOf(8));
        Theme.eventDate = new GregorianCalendar(2027, Calendar.FEBRUARY, 14);
        Theme.plusDrawerHideCalls = true;
        adapter.reloadAndNotifyDataSetChanged();
        assertEquals(R.drawable.menu_groups, iconOf(2));
        // With plusDrawerHideCalls on, menu id 10 no longer appears.
        assertFalse(menuIds().contains(10));
        // These Theme fields are static, so they are set back here.
        Theme.eventDate = null;
        Theme.plusDrawerHideCalls = false;
    }

    @Test
    public void accountBlockOpensClosesAndIsRemembered() {
        final int[] inserted = new int[2];
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });
        assertTrue(adapter.isAccountsShown());
        // Hiding the block is stored under accountsShowed, which a new adapter reads when it is
        // built.
        adapter.setAccountsShown(false, false);
        assertFalse(MessagesController.getGlobalMainSettings().getBoolean("accountsShowed", true));
        // Four rows go, at positions 2 to 5, so menu id 180 moves from 6 to 2 and the last id, 24,
        // moves from 30 to 26.
        assertEquals(27, adapter.getItemCount());
        assertEquals(180, adapter.getMenuItemId(2));
        assertEquals(24, adapter.getMenuItemId(26));
        assertEquals(-1, adapter.getMenuItemId(27));
        assertFalse(new DrawerAdapter(activity, activity.drawerLayoutContainer).isAccountsShown());

        // Showing the block again with the second argument true must report one insertion of those
        // four rows at position 2.
        adapter.setAccountsShown(true, true);
        assertArrayEquals(new int[]{2, 4}, inserted);
        assertEquals(31, adapter.getItemCount());
        assertEquals(-1, adapter.getMenuItemId(2));
        assertEquals(180, adapter.getMenuItemId(6));
    }

    private static void assertArrayEquals(int[] expected, int[] actual) {
        // Compares the printed forms, so a failure shows both arrays.
        assertEquals(Arrays.toString(expected), Arrays.toString(actual));
    }
}
