package bundle.android.network.legacy.models;

/**
 * Abstract Api response model.
 */

public abstract class AbstractModel {
    public Status status;
}
