/*
 * Wraps one CustomField in a public field; serializing the wrapper works only if the held field is
 * serializable or null.
 */
package bundle.android.network.legacy.models.request_type.custom_field;

import java.io.Serializable;

public class CustomFieldWrapper implements Serializable {
    public CustomField custom_field;
}
