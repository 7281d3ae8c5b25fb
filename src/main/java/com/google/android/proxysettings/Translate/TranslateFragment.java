/*
 * Builds a translator screen with a source-language label, a TRANSLATE button, an input box, a
 * target-language label and an editable result box. The source starts as "auto" and the target as
 * "en". Tapping a language label reads lang.json from the assets through loadLanguages, which
 * fills languageList, and shows a dialog; the chosen index selects the option from that list.
 * TRANSLATE builds a request URL and runs TranslateTask, which fetches the reply off the main
 * thread, joins the translated segments and writes them into translationField. The send menu item
 * posts the result box's text to dialogId, which onFragmentCreate reads from the arguments, and
 * then closes the screen.
 */
package com.google.android.proxysettings.Translate;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nirom.tele.messenger.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Screen that sends typed text to the translate service (R.string.TranslateUrl) and shows the result. It can also send
 * that result as a message to the chat given by the dialog_id argument.
 */
public class TranslateFragment extends BaseFragment {

    private EditTextBoldCursor inputField;
    /**
     * Read from the "dialog_id" argument; stays 0 when the fragment has no arguments.
     */
    private long dialogId;
    private EditTextBoldCursor translationField;
    /**
     * Replaced by whichever LanguageOption the source dialog picks; its code goes into the sl
     * query parameter, as targetLanguage's goes into tl.
     */
    private LanguageOption sourceLanguage;
    private LanguageOption targetLanguage;
    /**
     * Filled by loadLanguages in the same order as the names it returns, so a dialog index points
     * at the matching option.
     */
    private ArrayList<LanguageOption> languageList = new ArrayList<>();

    public TranslateFragment(Bundle args) {
        super(args);

    }

    /**
     * Returns the display names for a chooser dialog, or null if the asset cannot be read or
     * parsed. For {"option":[{"__text":"French","_value":"fr"}]} it returns ["French"] and appends
     * an option named French with code fr.
     */
    private String[] loadLanguages(Context context) {

        try {

            InputStream is = context.getAssets().open("lang.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            // Read the entire asset into a local byte buffer.
            is.read(buffer);
            is.close();

            // Convert the buffer into a string.
            String json = new String(buffer, "UTF-8");
            String[] names = null;
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("option");
                // Each element adds one name and one LanguageOption, so the array and the list
                // grow in step.
                names = new String[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    names[i] = jsonArray.getJSONObject(i).getString("__text");
                    LanguageOption option = new LanguageOption();
                    option.name = jsonArray.getJSONObject(i).getString("__text");
                    option.code = jsonArray.getJSONObject(i).getString("_value");
                    languageList.add(option);
                }
            } catch (JSONException e) {
                // A parse failure returns null, but options added before the failing element stay
                // in languageList.
                e.printStackTrace();
                return null;
            }

            return names;

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Example: sl auto, tl en and the text "hola mundo" give TranslateUrl +
     * "?client=gtx&sl=auto&tl=en&dt=t&q=hola%20mundo", which the task then fetches in the
     * background.
     */
    private void translate(String text) {
        // The text is percent-encoded as UTF-8; the language codes are inserted as they are.
        String url = fragmentView.getContext().getString(R.string.TranslateUrl) + "?client=gtx&sl=" + sourceLanguage.code + "&tl=" + targetLanguage.code + "&dt=t&q=" + Uri.encode(text);
        new TranslateTask().execute(url);
    }

    /**
     * Pairs a display name with the code sent to the service.
     */
    public class LanguageOption {
        public String name;
        public String code;
    }

    @Override
    public View createView(final Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("transletor", R.string.transletor));
        actionBar.setActionBarMenuOnItemClick(new SendMenuListener());

        // "auto" is sent as the source code until the user picks a language.
        sourceLanguage = new LanguageOption();
        sourceLanguage.code = "auto";
        sourceLanguage.name = "Detect language";

        targetLanguage = new LanguageOption();
        targetLanguage.code = "en";
        targetLanguage.name = "English";

        // One stroked rectangle drawable is set as the background of both text boxes.
        final ShapeDrawable inputBackground = new ShapeDrawable(new RectShape());
        inputBackground.getPaint().setColor(Theme.getColor("actionBarDefaultSelector"));
        inputBackground.getPaint().setStyle(Paint.Style.STROKE);
        inputBackground.getPaint().setStrokeWidth(1);

        // Item id 0 is the send icon, and SendMenuListener acts on that id.
        actionBar.createMenu().addItem(0, R.drawable.ic_send);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        FrameLayout fromToLayout = new FrameLayout(context);
        final TextView sourceLanguageView = new TextView(context);
        sourceLanguageView.setText(sourceLanguage.name);
        sourceLanguageView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        sourceLanguageView.setTextSize(18);

        sourceLanguageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                class SourceLanguageListener implements DialogInterface.OnClickListener {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LanguageOption option = languageList.get(which);
                        sourceLanguageView.setText(option.name);
                        sourceLanguage = option;
                        // The new source is stored before the dialog is cancelled.
                        dialog.cancel();
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Choose language");
                // The asset is read again on every tap, and the tapped index is then looked up in
                // languageList.
                builder.setItems(loadLanguages(context), new SourceLanguageListener());
                builder.create().show();
            }
        });


        final TextView translateTextView = new TextView(context);
        translateTextView.setText("TRANSLATE");
        translateTextView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        translateTextView.setTextSize(18);
        translateTextView.setTextColor(Theme.getColor("actionBarDefaultSelector"));
        translateTextView.setOnClickListener(new TranslateClickListener());

        // The source label is pinned to the left and the TRANSLATE button to the right, in the
        // same 48-high row.
        fromToLayout.addView(sourceLanguageView, LayoutHelper.createFrame(-2, -2, Gravity.LEFT));
        fromToLayout.addView(translateTextView, LayoutHelper.createFrame(-2, -2, Gravity.RIGHT));


        // All rows share one FrameLayout and are kept apart only by fixed top margins of 16, 58,
        // 163 and 206.
        frameLayout.addView(fromToLayout, LayoutHelper.createFrame(-1, 48, (Gravity.TOP | Gravity.LEFT), 16, 16, 16, 16));


        inputField = new EditTextBoldCursor(context);
        inputField.setHint("Enter Text");
        inputField.setPadding(16, 16, 16, 16);
        inputField.setTextSize(20);
        inputField.setBackground(inputBackground);
        inputField.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));

        frameLayout.addView(inputField, LayoutHelper.createFrame(-1, 100, (Gravity.TOP | Gravity.LEFT), 16, 58, 16, 16));


        final TextView targetLanguageView = new TextView(context);
        targetLanguageView.setText(targetLanguage.name);
        targetLanguageView.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        targetLanguageView.setTextSize(18);
        frameLayout.addView(targetLanguageView, LayoutHelper.createFrame(-1, 48, (Gravity.TOP | Gravity.LEFT), 16, 163, 16, 16));
        targetLanguageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                class TargetLanguageListener implements DialogInterface.OnClickListener {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LanguageOption option = languageList.get(which);
                        targetLanguageView.setText(option.name);
                        targetLanguage = option;
                        dialog.cancel();
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("Choose language");
                builder.setItems(loadLanguages(context), new TargetLanguageListener());
                builder.create().show();
            }
        });

        translationField = new EditTextBoldCursor(context);
        // Left editable, so the menu sends whatever this box holds, including the user's own
        // edits.
        translationField.setEnabled(true);
        translationField.setHint("Translation");
        translationField.setPadding(16, 16, 16, 16);
        translationField.setTextSize(20);
        translationField.setBackground(inputBackground);
        translationField.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        frameLayout.addView(translationField, LayoutHelper.createFrame(-1, 100, (Gravity.TOP | Gravity.LEFT), 16, 206, 16, 16));

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        // Bundle.getLong returns 0 when the key is absent.
        if (arguments != null) {
            dialogId = arguments.getLong("dialog_id");
        }
        return true;
    }

    class TranslateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The hint changes before the request is made. It stays this way if the translation
            // comes back empty, and tells of a failure.
            translationField.setHint("Translating ... ");
            // Sends the input box's current text as it is, even when it is empty.
            translate(inputField.getText().toString());
        }
    }

    /**
     * Runs one request: doInBackground fetches and parses off the main thread, and onPostExecute
     * updates translationField on the main thread.
     */
    class TranslateTask extends AsyncTask<String, Void, String> {

        private String fetchTranslation(String inputUrl) throws IOException, JSONException {
            URL url = new URL(inputUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0");
            StringBuffer stringBuffer = new StringBuffer();
            // Lines are appended with no separator, so line breaks in the reply are dropped;
            // try-with-resources closes the reader, and the finally block disconnects.
            try (BufferedReader bufferReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = bufferReader.readLine()) != null) {
                    stringBuffer.append(line);
                }
            } finally {
                urlConnection.disconnect();
            }

            return parseTranslation(stringBuffer.toString());
        }

        /**
         * Example: [[["Hello ","Hola "],["world","mundo"]],null] takes element 0, then the first
         * string of each inner array, giving "Hello world".
         */
        private String parseTranslation(String inputJson) throws JSONException {
            StringBuilder outputBuilder = new StringBuilder();
            JSONArray jsonArray = new JSONArray(inputJson);
            jsonArray = jsonArray.getJSONArray(0);
            int lenArray = jsonArray.length();
            for (int i = 0; i < lenArray; i++) {
                JSONArray innerArray = jsonArray.getJSONArray(i);
                // toString turns the first element into text even when it is not a JSON string.
                String content = innerArray.get(0).toString();
                outputBuilder.append(content);
            }
            return outputBuilder.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            // Any failure, network or JSON, becomes null, which onPostExecute reports through the
            // hint.
            try {
                return fetchTranslation(params[0]);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // An empty string matches neither branch and leaves the field unchanged.
            if (result != null && !result.isEmpty()) {
                Log.i("BREX--", result);
                translationField.setText(result);
            } else if (result == null) {
                translationField.setHint("Translation failed");
            }
        }
    }

    class SendMenuListener extends ActionBar.ActionBarMenuOnItemClick {
        @Override
        public void onItemClick(int id) {
            switch (id) {
                case 0:
                    // The message body is the result box's text, not the input box's.
                    SendMessagesHelper.getInstance(currentAccount).sendMessage(translationField.getText().toString(), dialogId, null, null, true, null, null, null, true, 0);
                    // falls through: close the screen after sending
                case -1:
                    finishFragment();
                    break;

            }
        }
    }
}
