/*
 * Payload-free event carrying only an ErrorEvent.Type, handed to the superclass constructor.
 */
package bundle.android.model.events;

/**
 * An event for authorization errors.
 */
public class ErrorEvent extends AbstractEvent {

    public enum Type {
        ERROR_AUTHORIZED,
        ERROR_UNAUTHORIZED_FAILED
    }

    public ErrorEvent(Type type) {
        super(type);
    }
}
