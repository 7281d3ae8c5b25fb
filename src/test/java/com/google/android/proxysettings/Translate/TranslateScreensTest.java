/*
 * Opens the language list and translate screens inside a Robolectric LaunchActivity, with the
 * local config server standing in for the translation service. present pushes a fragment and idles
 * the main looper, so its views exist before the test reaches into them by child index. The
 * language tests check the stored Theme.default_translate_lang and the fragment stack. The
 * translate tests drive the fields and the picker dialog, then check the message sent to the
 * dialog.
 */
package com.google.android.proxysettings.Translate;

import static com.google.android.proxysettings.ProxyManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.r3;
import org.telegram.ui.LaunchActivity;

import server.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateScreensTest {
    private LaunchActivity activity;
    private HttpServer server;

    @Before
    public void launch() throws Exception {
        server = ConfigServer.start(8089, Paths.get("stubs", "server"));
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private <T extends BaseFragment> T present(T fragment) {
        activity.presentFragment(fragment);
        // Idling runs anything posted to the main thread, so the fragment's view tree is ready
        // when present returns.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static View rowWithText(ViewGroup list, String text) {
        // Only rows now attached to the list are its children, so a text far down a long list
        // would not be found here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView && ((TextView) row).getText().toString().equals(text)) {
                return row;
            }
        }
        // Fails the test with the missing text named, rather than returning null.
        throw new AssertionError(text + " not shown");
    }

    @Test
    public void tappedLanguageIsStoredAndScreenCloses() {
        LanguageListFragment screen = present(new LanguageListFragment());
        // Child 1 of the screen's view is the language list. Tapping a row both stores its code,
        // sq for ALBANIAN, and closes the screen.
        rowWithText((ViewGroup) ((ViewGroup) screen.fragmentView).getChildAt(1), "ALBANIAN").performClick();
        assertEquals("sq", Theme.default_translate_lang);
        assertFalse(activity.fragmentsStack.contains(screen));
    }

    @Test
    public void languagesAreInSortedLetterSectionsWithSelectedRowAndBackCloses() {
        // Set before the screen opens, so the fa row can be drawn as selected.
        Theme.default_translate_lang = "fa";
        LanguageListFragment screen = present(new LanguageListFragment());
        RecyclerView list = (RecyclerView) ((ViewGroup) screen.fragmentView).getChildAt(1);
        LanguageListFragment.LanguageSectionAdapter adapter = (LanguageListFragment.LanguageSectionAdapter) list.getAdapter();
        List<String> keys = new ArrayList<>();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // keys gathers a(position) at each position where f gives 0; the expected string has
            // no O, Q, X or Z.
            if (adapter.f(position) == 0) {
                keys.add(adapter.a(position));
            }
        }
        assertEquals("[A, B, C, D, E, F, G, H, I, J, K, L, M, N, P, R, S, T, U, V, W, Y]", keys.toString());
        assertEquals(67 + 21, adapter.getItemCount());
        // Six rows are expected under the first key and one under the last.
        assertEquals(6, adapter.d(0));
        assertEquals(1, adapter.d(keys.size() - 1));
        int t = keys.indexOf("T");
        List<String> tNames = new ArrayList<>();
        for (int row = 0; row < 5; row++) {
            tNames.add(adapter.getItem(t, row).name);
        }
        // TURKISH sorts before Tamil because ordering compares characters: 'U' (85) comes before
        // 'a' (97), so all-capital names come first.
        assertEquals("[TAMIL, TELUGU, THAI, TURKISH, Tamil]", tNames.toString());
        assertEquals(1, adapter.e(t, 5));

        int p = keys.indexOf("P");
        for (int row = 0; row < 3; row++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.n(p, row, holder);
            // With fa stored, only the PERSIAN row among the first three P rows may come out
            // checked.
            assertEquals(adapter.getItem(p, row).name.equals("PERSIAN"), ((r3) holder.itemView).isChecked());
        }

        ((ViewGroup) screen.actionBar).getChildAt(0).performClick();
        // The back button, the action bar's first child, closes the screen without changing the
        // stored language.
        assertFalse(activity.fragmentsStack.contains(screen));
        assertEquals("fa", Theme.default_translate_lang);
    }

    private TranslateFragment translateScreen() {
        Bundle args = new Bundle();
        // The id given here is the dialog that the translation is later sent to.
        args.putLong("dialog_id", 77);
        return present(new TranslateFragment(args));
    }

    private static View child(BaseFragment screen, int index) {
        return ((ViewGroup) screen.fragmentView).getChildAt(index);
    }

    @Test
    public void translationFromServiceIsShownAndSentToDialog() throws Exception {
        TranslateFragment screen = translateScreen();
        child(screen, 2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        int french = 0;
        // Scans the picker's entries for French, because its index depends on the list's order.
        while (!"French".equals(dialog.getListView().getAdapter().getItem(french))) {
            french++;
        }
        shadowOf(dialog).clickOnItem(french);
        assertEquals("French", ((TextView) child(screen, 2)).getText().toString());

        ((EditText) child(screen, 1)).setText("Hello");
        ((ViewGroup) child(screen, 0)).getChildAt(1).performClick();
        EditText translation = (EditText) child(screen, 3);
        assertTrue(waitFor(() -> translation.getText().length() > 0, 10000));
        // The expected reply is the input reversed, behind the target code. One match therefore
        // shows that both the text and the chosen language reached the service.
        assertEquals("[fr] olleH", translation.getText().toString());

        ((ViewGroup) ((ViewGroup) screen.actionBar).getChildAt(2)).getChildAt(0).performClick();
        List<Pair<Long, String>> sent = SendMessagesHelper.getInstance(0).sentMessages;
        // The last sent message must carry the dialog id from the arguments and the translated
        // text, and sending closes the screen.
        assertEquals(Pair.create(77L, "[fr] olleH"), sent.get(sent.size() - 1));
        assertFalse(activity.fragmentsStack.contains(screen));
    }

    @Test
    public void failedFetchTellsOfFailureInHint() throws Exception {
        // The server is stopped before any request, so the fetch fails. The screen must then
        // report the failure in the hint and leave the text empty.
        server.stop(0);
        TranslateFragment screen = translateScreen();
        ((EditText) child(screen, 1)).setText("Hello");
        ((ViewGroup) child(screen, 0)).getChildAt(1).performClick();
        EditText translation = (EditText) child(screen, 3);
        assertTrue(waitFor(() -> "Translation failed".equals(translation.getHint().toString()), 10000));
        assertEquals("", translation.getText().toString());
    }
}
