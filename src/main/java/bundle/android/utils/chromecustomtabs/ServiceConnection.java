/*
 * Forwards Custom Tabs service events to the ServiceConnectionCallback given at construction. A
 * connect passes the bound CustomTabsClient on. A disconnect carries no client, so a callback that
 * kept one learns here that it is gone.
 */
package bundle.android.utils.chromecustomtabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Connection to the Custom Tabs service that reports to a callback.
 */
public class ServiceConnection extends CustomTabsServiceConnection {

    private final ServiceConnectionCallback callback;

    public ServiceConnection(ServiceConnectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        callback.onServiceConnected(client);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        callback.onServiceDisconnected();
    }
}
