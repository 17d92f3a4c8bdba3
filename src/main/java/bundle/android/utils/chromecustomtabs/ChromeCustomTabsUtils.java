package bundle.android.utils.chromecustomtabs;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens web pages in a Custom Tab when a browser on the device supports them.
 */
public class ChromeCustomTabsUtils {

    public static boolean isChromeCustomTabsSupported(Context context) {
        return CustomTabsClient.getPackageName(context, null) != null;
    }

    /** False when no browser supports Custom Tabs: the caller then shows the page itself. */
    public static boolean launchChromeCustomTabs(Context context, String url) {
        if (!isChromeCustomTabsSupported(context)) return false;
        new CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url));
        return true;
    }
}
