package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.lornenex.psmobile.R;

/**
 * TextView drawing the glyphs of the app's icon font (the R.string.accelicons_* strings).
 */
public class AccelaIcon extends AppCompatTextView {

    public AccelaIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ResourcesCompat.getFont(context, R.font.accelicons));
    }
}
