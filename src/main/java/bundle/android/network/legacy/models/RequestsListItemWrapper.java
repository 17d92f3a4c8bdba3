package bundle.android.network.legacy.models;

/**
 * Wrapper for RequestsListItem API model.
 */

public class RequestsListItemWrapper {
    public RequestsListItem request;
}
