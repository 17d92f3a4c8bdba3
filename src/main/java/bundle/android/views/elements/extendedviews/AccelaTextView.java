/*
 * Adds nothing to AppCompatTextView; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class AccelaTextView extends AppCompatTextView {

    public AccelaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
