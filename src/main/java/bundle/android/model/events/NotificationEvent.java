/*
 * Event pairing a NotificationEvent.Type with an optional NotificationList, which only the
 * two-argument constructor sets.
 */
package bundle.android.model.events;

import bundle.android.network.legacy.models.NotificationList;

/**
 * An event for listing and syncing notifications.
 */
public class NotificationEvent extends AbstractEvent {

    public enum Type {
        NOTIFICATION_LIST_SUCCESS,
        NOTIFICATION_LIST_FAILED,
        NOTIFICATION_SYNC_SUCCESS,
        NOTIFICATION_SYNC_FAILED
    }

    private NotificationList notifications;

    /**
     * Leaves notifications null, so getNotifications returns null for events built this way.
     */
    public NotificationEvent(Type type) {
        super(type);
    }

    public NotificationEvent(Type type, NotificationList notifications) {
        super(type);
        this.notifications = notifications;
    }

    public NotificationList getNotifications() {
        return notifications;
    }
}
