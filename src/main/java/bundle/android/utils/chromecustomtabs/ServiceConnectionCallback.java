package bundle.android.utils.chromecustomtabs;

import androidx.browser.customtabs.CustomTabsClient;

/**
 * Told when the Custom Tabs service connects or disconnects.
 */
public interface ServiceConnectionCallback {

    void onServiceConnected(CustomTabsClient client);

    void onServiceDisconnected();
}
