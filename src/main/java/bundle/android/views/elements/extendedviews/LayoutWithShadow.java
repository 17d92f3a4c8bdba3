/*
 * Both constructors funnel into initBackground. It reads the view's styled attributes and passes
 * them, together with the view, to ViewUtil.generateBackgroundWithShadow, which builds the
 * background that is then set.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import bundle.android.utils.ViewUtil;

import com.lornenex.psmobile.R;

/**
 * Layout whose background is a shadowed drawable generated from its
 * LayoutWithShadow styled attributes.
 */
public class LayoutWithShadow extends LinearLayout{

    public LayoutWithShadow(Context context) {
        super(context);
        // A view created from code has no attribute set, so the styled attributes hold only theme
        // or default values.
        initBackground(context, null);
    }

    public LayoutWithShadow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context, attrs);
    }

    private void initBackground(Context context, AttributeSet attributeSet) {
        TypedArray styleAttributes = context.obtainStyledAttributes(
                attributeSet, R.styleable.LayoutWithShadow);

        setBackground(ViewUtil.generateBackgroundWithShadow(
                this, styleAttributes));
    }
}
