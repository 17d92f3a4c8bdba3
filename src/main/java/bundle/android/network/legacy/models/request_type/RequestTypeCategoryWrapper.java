package bundle.android.network.legacy.models.request_type;

/**
 * Wrapper for RequestTypeCategory object.
 */

public class RequestTypeCategoryWrapper {
    public RequestTypeCategory category;
}
