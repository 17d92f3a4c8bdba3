package bundle.android.network.legacy.models;

/**
 * Response to submit-request API call.
 */

public class RequestSubmitResponse extends AbstractModel {
    public int request_id;
}
