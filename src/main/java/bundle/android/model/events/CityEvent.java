package bundle.android.model.events;

/**
 * An event for the city view.
 */
public class CityEvent extends AbstractEvent {

    public enum Type {
        CITY_VIEW_SUCCESS,
        CITY_VIEW_FAILED,
        WIDGETS_LIST
    }

    public CityEvent(Type type) {
        super(type);
    }
}
