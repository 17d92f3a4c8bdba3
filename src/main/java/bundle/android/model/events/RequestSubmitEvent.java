/*
 * Submit-result event whose constructor picks the type: an int id yields REQUEST_SUBMIT_SUCCESS,
 * and a String message yields REQUEST_SUBMIT_FAILED.
 */
package bundle.android.model.events;

/**
 * An event for the result of submitting a request.
 */
public class RequestSubmitEvent extends AbstractEvent {

    public enum Type {
        REQUEST_SUBMIT_SUCCESS,
        REQUEST_SUBMIT_FAILED
    }

    private int requestId;
    private String errorMsg;

    /**
     * errorMsg stays null on a success event.
     */
    public RequestSubmitEvent(int requestId) {
        super(RequestSubmitEvent.Type.REQUEST_SUBMIT_SUCCESS);
        this.requestId = requestId;
    }

    /**
     * requestId keeps the int default 0 on a failed event, so the type tells whether the id is
     * real.
     */
    public RequestSubmitEvent(String errorMsg) {
        super(RequestSubmitEvent.Type.REQUEST_SUBMIT_FAILED);
        this.errorMsg = errorMsg;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
