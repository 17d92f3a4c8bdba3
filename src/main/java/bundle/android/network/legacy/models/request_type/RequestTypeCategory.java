/*
 * Holds a category that groups request types: id, name and description, with getters only.
 */
package bundle.android.network.legacy.models.request_type;

/**
 * A category grouping request types.
 */
public class RequestTypeCategory {

    private int id;
    private String name;
    private String description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
