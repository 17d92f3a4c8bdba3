/*
 * Event signalling a redirect to the address screen or a request-type change, with its untyped
 * payload passed to BaseEvent.
 */
package bundle.android.network.internalobserver;

public class RedirectEvent extends BaseEvent<RedirectEvent.TYPE> {

    public RedirectEvent(TYPE type, Object data) {
        super(type, data);
    }

    public enum TYPE {
        REDIRECT_ADDRESS_ACTIVITY,
        REDIRECT_REQUEST_TYPE_CHANGED
    }
}
