package bundle.android.network.internalobserver;

/**
 * Event data for {@link Observable}.
 */

public class BaseEvent<T> {

    public BaseEvent(T type, Object data) {
        this.type = type;
        this.data = data;
    }

    public T type;
    public Object data;
}
