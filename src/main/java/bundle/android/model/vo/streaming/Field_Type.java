/*
 * Serializable wrapper that holds one FieldVO in a public field named field.
 */
package bundle.android.model.vo.streaming;

import bundle.android.model.vo.FieldVO;

import java.io.Serializable;

public class Field_Type implements Serializable {
    public FieldVO field;
}
