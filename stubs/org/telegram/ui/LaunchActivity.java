/*
 * Stand-in for the host client's LaunchActivity: the main screen with its title bar, the drawer
 * of DrawerAdapter, a stack of presented screens, and the start of the proxy parts.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.C85Cys.NewAds.joinnew.PServices;
import com.google.android.C85Cys.g;
import com.google.android.proxysettings.ProxyManager;
import com.nirom.tele.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.NotificationCenter;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Adapters.DrawerAdapter;
import org.telegram.ui.Components.DrawerLayoutContainer;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public class LaunchActivity extends Activity implements NotificationCenter.NotificationCenterDelegate {
    public static LaunchActivity thiscontext;

    public DrawerLayoutContainer drawerLayoutContainer;
    public RecyclerListView sideMenu;
    public DrawerAdapter drawerAdapter;
    public ActionBar actionBar;
    public final ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    private final ArrayList<LinearLayout> pages = new ArrayList<>();
    private FrameLayout fragmentsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thiscontext = this;
        drawerLayoutContainer = new DrawerLayoutContainer(this);
        fragmentsContainer = new FrameLayout(this);
        actionBar = new ActionBar(this);
        fragmentsContainer.addView(page(actionBar, new FrameLayout(this)));
        drawerLayoutContainer.addView(fragmentsContainer);

        sideMenu = new RecyclerListView(this);
        sideMenu.setBackgroundColor(0xffffffff);
        sideMenu.setLayoutManager(new LinearLayoutManager(this));
        sideMenu.setAdapter(drawerAdapter = new DrawerAdapter(this, drawerLayoutContainer));
        drawerLayoutContainer.addView(sideMenu, LayoutHelper.createFrame(280, -1));
        setContentView(drawerLayoutContainer);

        startService(new Intent(this, PServices.class));
        ProxyManager.fetchRemoteConfig(this);
        ProxyManager.startRefreshTimers();
        NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.proxySettingsChanged);
    }

    /**
     * The drawer's Proxy switch and the title follow the proxy in force, from creation on (onResume
     * comes through here); timers post from their own threads.
     */
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        runOnUiThread(() -> {
            g.s = ConnectionsManager.proxyEnabled;
            RefreshTitle();
            drawerAdapter.reloadAndNotifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        didReceivedNotification(NotificationCenter.proxySettingsChanged, -1);
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.proxySettingsChanged);
        super.onDestroy();
    }

    /** The title tells whether a proxy is in force, and which. */
    public void RefreshTitle() {
        runOnUiThread(() -> actionBar.setTitle(ConnectionsManager.proxyEnabled
                ? getString(R.string.Proxy) + ": " + ConnectionsManager.proxyAddress + ":" + ConnectionsManager.proxyPort
                : getString(R.string.AppName)));
    }

    private LinearLayout page(ActionBar bar, android.view.View content) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(0xffffffff);
        page.addView(bar, new LinearLayout.LayoutParams(-1, AndroidUtilities.dp(56)));
        page.addView(content, new LinearLayout.LayoutParams(-1, 0, 1.0f));
        return page;
    }

    public boolean presentFragment(BaseFragment fragment) {
        fragment.parentLayout = this;
        if (!fragment.onFragmentCreate()) {
            return false;
        }
        fragment.actionBar = new ActionBar(this);
        LinearLayout page = page(fragment.actionBar, fragment.createView(this));
        fragmentsContainer.addView(page);
        pages.add(page);
        fragmentsStack.add(fragment);
        fragment.onResume();
        return true;
    }

    public void finishFragment(BaseFragment fragment) {
        int index = fragmentsStack.indexOf(fragment);
        if (index >= 0) {
            fragmentsContainer.removeView(pages.remove(index));
            fragmentsStack.remove(index);
        }
    }
}
