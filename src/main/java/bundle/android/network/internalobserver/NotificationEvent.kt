/*
 * Wraps any payload in a BaseEvent tagged READ or NOT_READ.
 */
package bundle.android.network.internalobserver

class NotificationEvent(type: NotificationEvent.TYPE, data: Any) : BaseEvent<NotificationEvent.TYPE>(type, data) {
    enum class TYPE {
        READ, NOT_READ
    }
}
