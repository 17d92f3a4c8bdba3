package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

/**
 * TextView drawing the glyphs of the app's icon font (the R.string.accelicons_* strings), the font resource
 * "accelicons".
 */
public class AccelaIcon extends AppCompatTextView {

    public AccelaIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        int font = getResources().getIdentifier("accelicons", "font", context.getPackageName());
        if (font != 0) {
            setTypeface(ResourcesCompat.getFont(context, font));
        }
    }
}
