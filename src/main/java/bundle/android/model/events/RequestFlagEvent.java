/*
 * Payload-free event whose meaning lies entirely in its RequestFlagEvent.Type, covering follow,
 * three flag kinds and a failure.
 */
package bundle.android.model.events;

/**
 * An event for flagging a request.
 */
public class RequestFlagEvent extends AbstractEvent {

    public enum Type {
        REQUEST_FOLLOW,
        REQUEST_FLAG_INAPPROPRIATE,
        REQUEST_FLAG_PRIVATE,
        REQUEST_FLAG_COMPLETED,
        REQUEST_FLAG_FAILED
    }

    public RequestFlagEvent(Type type) {
        super(type);
    }
}
