package bundle.android.network.legacy.models;

import java.util.List;

/**
 * Response to notification-list API call.
 */

public class NotificationList extends AbstractModel {
    public List<NotificationWrapper> notifications;
}
