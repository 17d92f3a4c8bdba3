package bundle.android.model.events;

/**
 * This class describes a general event with a type.
 */
public abstract class AbstractEvent {

    private Enum type;

    protected AbstractEvent(Enum type) {
        this.type = type;
    }

    public Enum getType() {
        return type;
    }
}
