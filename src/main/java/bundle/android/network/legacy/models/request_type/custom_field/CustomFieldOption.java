/*
 * Holds one option of a select custom field: its name, its description and whether the user
 * checked it. Copies come from clone(), and equality and hashing use the name alone, so checked
 * and description never affect comparisons.
 */
package bundle.android.network.legacy.models.request_type.custom_field;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A choice of a select custom field; checked is the user's selection.
 */
public class CustomFieldOption implements Serializable, Cloneable {

    private String name;
    private String description;
    private boolean checked;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public CustomFieldOption clone() {
        try {
            // Object.clone makes a shallow field copy, so the copy's checked flag can be changed
            // without touching the original.
            return (CustomFieldOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        // TextUtils.equals counts two null names as equal, and an unchecked option named "Yes"
        // equals a checked one named "Yes".
        return o instanceof CustomFieldOption && TextUtils.equals(name, ((CustomFieldOption) o).name);
    }

    @Override
    public int hashCode() {
        // Must agree with equals: equal names give equal hashes, and a null name hashes to 0.
        return name == null ? 0 : name.hashCode();
    }
}
