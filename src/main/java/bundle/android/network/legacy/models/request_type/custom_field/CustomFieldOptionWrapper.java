/*
 * Wraps one CustomFieldOption in a public field that may be null; Java serialization of the
 * wrapper also needs that option to be serializable or null.
 */
package bundle.android.network.legacy.models.request_type.custom_field;

import java.io.Serializable;

public class CustomFieldOptionWrapper implements Serializable {
    public CustomFieldOption option;
}
