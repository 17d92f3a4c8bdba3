/*
 * Event pairing a REQUEST_VIEW_SUCCESS or REQUEST_VIEW_FAILED type with a RequestView that the
 * single constructor stores as passed, with no check tying the type to the view.
 */
package bundle.android.model.events;

import bundle.android.network.legacy.models.request_view.RequestView;

/**
 * An event carrying a loaded RequestView.
 */
public class RequestViewEvent extends AbstractEvent {

    public enum Type {
        REQUEST_VIEW_SUCCESS,
        REQUEST_VIEW_FAILED
    }

    private RequestView requestView;

    public RequestViewEvent(Type type, RequestView requestView) {
        super(type);
        this.requestView = requestView;
    }

    public RequestView getRequestView() {
        return requestView;
    }
}
