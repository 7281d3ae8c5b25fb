/* Stand-in for the host client's LocaleController: the layout direction and strings from the resources. */
package org.telegram.messenger;

public class LocaleController {
    public static boolean isRTL;

    /**
     * Ignores key and reads only the resource, unlike the host client's, which tries its loaded
     * language first.
     */
    public static String getString(String key, int res) {
        return ApplicationLoader.applicationContext.getString(res);
    }
}
