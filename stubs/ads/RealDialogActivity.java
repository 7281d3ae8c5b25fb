/* Stand-in for a second app ad dialog of the ad service, like AdDialogActivity. */
package ads;

public class RealDialogActivity extends AdDialogActivity {
}
