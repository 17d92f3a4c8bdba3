package bundle.android.views.elements.extendedcomponents;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The search bar's input with suggestions; its right compound drawable is the clear button its owner handles.
 */
public class AccelaAutocompleteView extends AppCompatAutoCompleteTextView {

    public AccelaAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
