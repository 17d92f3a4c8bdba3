/*
 * Holds one request-type question: its type, whether it is required, its sort order, its options
 * and the user's answer. The options arrive wrapped; getOptionsUnwrapped flattens them once into a
 * cached list that screens edit in place. Sorting uses order alone.
 */
package bundle.android.network.legacy.models.request_type.custom_field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A question of a request type: type is "display", "text", "checkbox", "singleselect" or "multiselect";
 * value holds the user's answer.
 */
public class CustomField implements Serializable, Comparable<CustomField> {

    private int id;
    private String name;
    private String description;
    private String type;
    /**
     * An int flag rather than a boolean; setRequired lets callers change it.
     */
    private int required;
    /**
     * A double, so that compareTo can sort fields in ascending order; fields with equal values
     * compare as 0.
     */
    private double order;
    private List<CustomFieldOptionWrapper> options;
    private String value;

    /**
     * Transient, so the cache is left out when the field is serialized.
     */
    private transient List<CustomFieldOption> optionsUnwrapped;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public int getRequired() {
        return required;
    }

    public void setRequired(int required) {
        this.required = required;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The options, unwrapped once: the screens edit this list in place. */
    public List<CustomFieldOption> getOptionsUnwrapped() {
        if (optionsUnwrapped == null) {
            optionsUnwrapped = new ArrayList<>();
            if (options != null) {
                for (CustomFieldOptionWrapper wrapper : options) {
                    // Null wrappers and wrappers without an option are skipped, so the list may be
                    // shorter than options; null options give an empty list.
                    if (wrapper != null && wrapper.option != null) optionsUnwrapped.add(wrapper.option);
                }
            }
        }
        return optionsUnwrapped;
    }

    @Override
    public int compareTo(CustomField other) {
        return Double.compare(order, other.order);
    }
}
