/* Stand-in for an app ad dialog of the ad service, like AdDialogActivity. */
package ads;

public class PlayDialogActivity extends AdDialogActivity {
}
