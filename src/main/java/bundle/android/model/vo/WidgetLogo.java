/*
 * Holds a widget's icon glyph string, which can only be read here.
 */
package bundle.android.model.vo;

import java.io.Serializable;

/**
 * A widget's icon glyph.
 */
public class WidgetLogo implements Serializable {

    private String unicode;

    public String getUnicode() {
        return unicode;
    }
}
