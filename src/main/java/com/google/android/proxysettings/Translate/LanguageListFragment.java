/*
 * Shows every language from LanguageMap in a sectioned, fast-scrolling list grouped by the
 * upper-cased first letter of each name, and closes once the user picks one. createView builds a
 * LanguageSectionAdapter. That adapter reads the map once in its constructor, sorts it into
 * lettered sections and marks the entry whose code equals Theme.default_translate_lang. A tap goes
 * through LanguageClickListener, which turns the list position into an item, hands its code to
 * Theme.setTranslatedLang and finishes the fragment. The click looks up searchAdapter instead only
 * when searchActive and searching are both true, and createView resets both to false.
 */
package com.google.android.proxysettings.Translate;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nirom.tele.messenger.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.a4;
import org.telegram.ui.Cells.c1;
import org.telegram.ui.Cells.r3;
import org.telegram.ui.Cells.x1;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.zn;

@SuppressWarnings("FieldCanBeLocal")
public class LanguageListFragment extends BaseFragment {
    private RecyclerListView listView;
    private LanguageSectionAdapter languageAdapter;
    private SearchAdapter searchAdapter;

    /**
     * Clicks are resolved through searchAdapter only while this flag and searchActive are both
     * true.
     */
    private boolean searching;

    private boolean searchActive;

    /**
     * Passed to listView.setEmptyView and added to the frame before the list, so the list is
     * layered above it.
     */
    private zn emptyView;

    @Override
    public View createView(Context context) {
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        this.actionBar.setAllowOverlayTitle(true);
        this.actionBar.setTitle(LocaleController.getString("ChooseYourLanguage", R.string.ChooseYourLanguage));
        this.actionBar.setActionBarMenuOnItemClick(new BackMenuListener());

        actionBar.createMenu();
        // Both flags are reset on every createView call, so a rebuilt view starts in the plain
        // sectioned list.
        searchActive = false;
        searching = false;

        languageAdapter = new LanguageSectionAdapter(context);
        // Built after languageAdapter because it takes that adapter's sections map.
        searchAdapter = new SearchAdapter(context, languageAdapter.getSections());

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        emptyView = new zn(context);
        emptyView.c();
        emptyView.setShowAtCenter(true);
        emptyView.setText(LocaleController.getString("NoResult", R.string.NoResult));
        frameLayout.addView(emptyView, LayoutHelper.createFrame(-1, -1.0F));

        listView = new RecyclerListView(context);
        listView.setSectionsType(1);

        listView.setEmptyView(emptyView);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled();
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        listView.setAdapter(languageAdapter);
        // The fast-scroll bar goes on the left for right-to-left locales and on the right
        // otherwise.
        listView.setVerticalScrollbarPosition(LocaleController.isRTL ? RecyclerListView.SCROLLBAR_POSITION_LEFT : RecyclerListView.SCROLLBAR_POSITION_RIGHT);
        frameLayout.addView(listView, LayoutHelper.createFrame(-1, -1.0F));

        listView.setOnItemClickListener(new LanguageClickListener());
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // languageAdapter stays null until createView has run, so a resume before the view exists
        // does nothing; otherwise all rows are rebound.
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }

    }


    /**
     * One row of the list: code is the map key, name is the display text, and selected is true
     * only for the entry whose code matched Theme.default_translate_lang when the adapter was
     * built.
     */
    public static class LanguageItem {
        public String code;
        public String name;
        public boolean selected;
    }

    /**
     * Flattens the letter sections into rows: each section except the last gets one extra trailing
     * row of view type 1 after its languages, and i supplies the letter header for a section.
     */
    public class LanguageSectionAdapter extends RecyclerListView.p {

        /**
         * Maps an upper-cased first letter to the languages whose names start with it; sectionKeys
         * holds the same letters in sorted order, and every section index refers to a position in
         * sectionKeys.
         */
        private HashMap<String, ArrayList<LanguageItem>> sections = new HashMap<>();
        private ArrayList<String> sectionKeys = new ArrayList<>();
        private Context context;

        LanguageSectionAdapter(Context context) {
            this.context = context;
            // getInstance builds a new LanguageMap on each call, so this adapter reads its own
            // copy of the map.
            LanguageMap languageMap = LanguageMap.getInstance();
            HashMap<String, String> languages = languageMap.languages;

            // HashMap key order is not defined, so sections and items are collected first and
            // sorted after the loop.
            for (String key : languages.keySet()) {
                LanguageItem item = new LanguageItem();
                item.code = key;
                item.name = languages.get(key);
                // Only the code equal to Theme.default_translate_lang at construction time is
                // marked; the flag is not recomputed later.
                if (item.code.equals(Theme.default_translate_lang)) {
                    item.selected = true;
                }
                // Example: "Marathi" gives "M" and joins the same section as "MALAY"; "Tamil" and
                // "TAMIL" both go under "T".
                String firstLetter = item.name.substring(0, 1).toUpperCase();
                ArrayList<LanguageItem> itemsInLetter = sections.get(firstLetter);
                // A letter is added to sectionKeys only when its list is first created, so each
                // letter appears there once.
                if (itemsInLetter == null) {
                    itemsInLetter = new ArrayList<LanguageItem>();
                    sections.put(firstLetter, itemsInLetter);
                    sectionKeys.add(firstLetter);
                }
                itemsInLetter.add(item);
            }
            // String.compareTo orders by UTF-16 code unit, so the single upper-case letters come
            // out in A to Z order.
            Collections.sort(sectionKeys, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
            // Name order is case-sensitive, and upper-case letters sort before lower-case ones:
            // "Marathi" comes after "MACEDONIAN", "MALAY" and "MALTESE", and "TAMIL" comes before
            // "Tamil".
            for (ArrayList<LanguageItem> items : sections.values()) {
                Collections.sort(items, new Comparator<LanguageItem>() {
                    @Override
                    public int compare(LanguageItem o1, LanguageItem o2) {
                        return o1.name.compareTo(o2.name);
                    }
                });
            }
        }

        /**
         * Returns the live map rather than a copy, so changes made through it show up in this
         * adapter.
         */
        public HashMap<String, ArrayList<LanguageItem>> getSections() {
            return sections;
        }

        @Override
        public String a(int position) {
            // A result of -1 from h is replaced by the last section, so that case returns the last
            // letter.
            int section = h(position);
            if (section == -1) {
                section = sectionKeys.size() - 1;
            }
            return sectionKeys.get(section);
        }

        @Override
        public int b(float percent) {
            // Example: with getItemCount() at 80 and percent 0.25 this gives 20; the cast
            // truncates any fraction.
            return (int) (getItemCount() * percent);
        }

        @Override
        public int d(int section) {
            ArrayList<LanguageItem> items = sections.get(sectionKeys.get(section));
            int count = items.size();
            // Example: a non-last section with 3 languages reports 4 rows, the 4th being the
            // trailing extra row; the last section reports just its 3.
            return section != sectionKeys.size() - 1 ? count + 1 : count;
        }

        @Override
        public int e(int section, int position) {
            ArrayList<LanguageItem> items = sections.get(sectionKeys.get(section));
            // Rows inside the language list are type 0; the trailing extra row, at a position
            // equal to the list size, is type 1.
            return position < items.size() ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 0 gets an r3 cell for a language and any other type gets a c1 cell; each
            // padding pair swaps sides for right-to-left layouts.
            switch (viewType) {
                case 0: {
                    view = new r3(context);
                    view.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16) : AndroidUtilities.dp(54), 0, LocaleController.isRTL ? AndroidUtilities.dp(54) : AndroidUtilities.dp(16), 0);
                    break;
                }
                default: {
                    view = new c1(context);
                    view.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(24) : AndroidUtilities.dp(72), 0, LocaleController.isRTL ? AndroidUtilities.dp(72) : AndroidUtilities.dp(24), 0);
                    break;
                }
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public int g() {
            // One section per distinct first letter.
            return sectionKeys.size();
        }

        @Override
        public View i(int i, View view) {
            // A passed-in view is reused and only its letter is reset; otherwise a new x1 is made
            // with a 48 dp cell height.
            if (view == null) {
                view = new x1(context);
                ((x1) view).setCellHeight(AndroidUtilities.dp(48));
            }
            ((x1) view).setLetter(sectionKeys.get(i).toUpperCase());
            return view;
        }

        @Override
        public boolean l(int section, int position) {
            ArrayList<LanguageItem> items = sections.get(sectionKeys.get(section));
            // Only language rows report true; the trailing extra row of a section reports false.
            return position < items.size();
        }

        @Override
        public void n(int section, int position, RecyclerView.ViewHolder holder) {
            // Only type 0 rows are bound with data; the extra type 1 row is left as it was
            // created.
            switch (holder.getItemViewType()) {
                case 0: {
                    ArrayList<LanguageItem> items = sections.get(sectionKeys.get(section));
                    LanguageItem item = items.get(position);
                    ((r3) holder.itemView).i(item.name, item.selected, false);
                    break;
                }
            }
        }

        public LanguageItem getItem(int section, int position) {
            // Returns null instead of throwing when the section or row is out of range, and that
            // range check also covers a section's trailing extra row.
            if (section < 0 || section >= sectionKeys.size()) {
                return null;
            }

            ArrayList<LanguageItem> items = sections.get(sectionKeys.get(section));

            if (position < 0 || position >= items.size()) {
                return null;
            }
            return items.get(position);
        }
    }

    /**
     * Resolves a tapped position to a LanguageItem, stores its code as the translated language and
     * closes the screen.
     */
    class LanguageClickListener implements RecyclerListView.k {

        @Override
        public void a(View view, int i) {
            LanguageItem item = null;
            if (searchActive && searching) {
                item = searchAdapter.getItem(i);
            } else {
                // h and f split the flat position into a section index and a row inside it; a
                // negative value from either ends the click with no change.
                int section = languageAdapter.h(i);
                int row = languageAdapter.f(i);
                if (row < 0 || section < 0) {
                    return;
                }
                item = languageAdapter.getItem(section, row);
            }
            if (i < 0) {
                return;
            }
            // The chosen code goes to Theme, and the list is refreshed before finishFragment
            // closes the screen.
            Theme.setTranslatedLang(item.code);
            languageAdapter.notifyDataSetChanged();
            finishFragment();
        }
    }

    /**
     * Flat list adapter for search results; getItemCount reports 0 while items is null, so no rows
     * are shown until a list is assigned.
     */
    public class SearchAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;
        private ArrayList<LanguageItem> items;

        public SearchAdapter(Context context, HashMap<String, ArrayList<LanguageItem>> sections) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerListView.Holder(new a4(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            LanguageItem item = items.get(position);
            ((r3) holder.itemView).i(item.name, item.selected, position != items.size() - 1);
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }

        /**
         * An index outside the list returns null instead of throwing.
         */
        public LanguageItem getItem(int i) {
            if (i < 0 || i >= items.size()) {
                return null;
            }
            return items.get(i);
        }
    }

    class BackMenuListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            // Only id -1 closes the fragment; createView sets the back-button image but adds no
            // other menu items.
            if (id == -1) {
                finishFragment();
            }
        }
    }
}
