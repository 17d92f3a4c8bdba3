/*
 * A name and value pair that has getters and no setters.
 */
package bundle.android.model.vo;

import java.io.Serializable;

/**
 * A widget's configuration field.
 */
public class FieldVO implements Serializable {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
