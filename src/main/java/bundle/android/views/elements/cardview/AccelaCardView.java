package bundle.android.views.elements.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * The card of a request list cell.
 */
public class AccelaCardView extends CardView {

    public AccelaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
