package bundle.android.network.mobileapi.models.events;

/**
 * The outcome of a mobile API call: whether it succeeded and the model it returned.
 */
public abstract class AbstractEvent<T> {

    private boolean successful;
    private T model;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public T getModel() {
        return model;
    }

    @SuppressWarnings("unchecked")
    public void setModel(Object model) {
        this.model = (T) model;
    }
}
