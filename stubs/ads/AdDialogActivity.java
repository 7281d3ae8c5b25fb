/* Stand-in for the ad dialogs of the ad service, which is not rebuilt: it shows the texts it is given. */
package ads;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AdDialogActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }
}
