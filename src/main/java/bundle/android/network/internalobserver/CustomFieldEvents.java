/*
 * Event for custom-field actions, a privacy message or a draft update, with an untyped payload
 * handed to BaseEvent.
 */
package bundle.android.network.internalobserver;

public class CustomFieldEvents extends BaseEvent<CustomFieldEvents.TYPE> {

    public enum TYPE {
        MESSAGE_PRIVACY_MESSAGE,
        UPDATE_REQUEST_DRAFT
    }

    public CustomFieldEvents(TYPE type, Object data) {
        super(type, data);
    }
}
