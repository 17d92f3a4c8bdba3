package bundle.android.views.elements.extendedcomponents;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.lornenex.psmobile.R;

/**
 * The app's text field. An error is shown by underlining the field in the error colour until it is edited;
 * callers pass a flag ("1") rather than a message, which they show in a dialog.
 */
public class AccelaInputView extends AppCompatEditText {
    private boolean hasError;

    public AccelaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setError(CharSequence error) {
        hasError = error != null;
        setSupportBackgroundTintList(hasError
                ? ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.ps_pink_on_light)) : null);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (hasError) {
            setError(null);
        }
    }
}
