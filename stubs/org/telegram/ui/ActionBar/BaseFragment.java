/*
 * Stand-in for the host client's BaseFragment: a screen with its arguments, action bar and view,
 * shown by LaunchActivity.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

public class BaseFragment {
    public ActionBar actionBar;
    public View fragmentView;
    public Bundle arguments;
    public int currentAccount = UserConfig.selectedAccount;
    public LaunchActivity parentLayout;

    public BaseFragment() {
    }

    public BaseFragment(Bundle args) {
        arguments = args;
    }

    public boolean onFragmentCreate() {
        return true;
    }

    public View createView(Context context) {
        return null;
    }

    public void onResume() {
    }

    public boolean presentFragment(BaseFragment fragment) {
        return parentLayout != null && parentLayout.presentFragment(fragment);
    }

    public void finishFragment() {
        if (parentLayout != null) {
            parentLayout.finishFragment(this);
        }
    }
}
