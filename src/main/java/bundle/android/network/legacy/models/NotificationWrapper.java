package bundle.android.network.legacy.models;

/**
 * Wrapper for notification object.
 */

public class NotificationWrapper {
    public Notification notification;
}
