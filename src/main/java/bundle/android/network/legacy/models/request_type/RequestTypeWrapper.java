package bundle.android.network.legacy.models.request_type;

/**
 * Wrapper for RequestType object.
 */

public class RequestTypeWrapper {
    public RequestType request_type;
}
