/*
 * ImageView whose width spec is used as the height spec as well, so the height is constrained the
 * same way as the width. With an exact width of 120 px, the height spec is also exactly 120 px,
 * giving a 120 by 120 view.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * SquareNetworkImageView.
 */

public class SquareNetworkImageView extends ImageView {
    public SquareNetworkImageView(Context context) {
        super(context);
    }

    public SquareNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareNetworkImageView(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width spec used for both dimensions to keep the view square
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
