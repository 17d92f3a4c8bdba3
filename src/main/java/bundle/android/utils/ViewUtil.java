/*
 * Helpers that fill or hide a view from a string, and that build a rectangular background with a
 * drop shadow. The shadow helper reads LayoutWithShadow styled attributes from the caller's
 * TypedArray. It turns them into padding, insets and shadow-layer offsets, and switches the view
 * to a hardware layer using the shape's paint.
 */
package bundle.android.utils;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lornenex.psmobile.R;

public class ViewUtil {
    /**
     * Null or empty text hides the view with GONE; whitespace-only text is still shown. Views that
     * are not TextViews are only made visible.
     */
    public static void hideViewIfEmpty(String str, View view) {
        if (str == null || str.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }

        view.setVisibility(View.VISIBLE);
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        }

    }

    /**
     * Missing attributes default to white fill and shadow, zero width and radius, offset type 0,
     * and both shadows shown.
     */
    public static Drawable generateBackgroundWithShadow(View view, TypedArray a) {
        final int fillColor = a.getColor(R.styleable.LayoutWithShadow_fillColor, ContextCompat.getColor(view.getContext(), R.color.white));
        final int shadowWidth = a.getDimensionPixelSize(R.styleable.LayoutWithShadow_shadowInset, 0);
        final int shadowColor = a.getColor(R.styleable.LayoutWithShadow_shadowTint, ContextCompat.getColor(view.getContext(), R.color.white));
        final float shadowRadius = a.getDimensionPixelSize(R.styleable.LayoutWithShadow_shadowRadius, 0);
        final int shadowOffsetType = a.getInt(R.styleable.LayoutWithShadow_shadowOffset, 0);
        final boolean hideTopShadow = a.getBoolean(R.styleable.LayoutWithShadow_hideTopShadow, false);
        final boolean hideBottomShadow = a.getBoolean(R.styleable.LayoutWithShadow_hideBottomShadow, false);

        Paint mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setShadowLayer(shadowRadius, 0.0f, 0.0f, 0);

        Rect paddingOffset = new Rect();
        float xOffset = 0;
        float yOffset;

        // The offset type is compared with Gravity constants, and any value other than CENTER or
        // TOP takes the bottom-heavy default. With shadowWidth 6, the default gives top padding 6,
        // bottom 12 and a yOffset of 2. TOP gives top 12, bottom 6 and a yOffset of -2. Integer
        // division applies first, so a width of 4 yields an offset of 1.
        switch (shadowOffsetType) {
            case Gravity.CENTER:
                paddingOffset.top = shadowWidth;
                paddingOffset.bottom = shadowWidth;
                yOffset = 0;
                break;
            case Gravity.TOP:
                paddingOffset.top = shadowWidth * 2;
                paddingOffset.bottom = shadowWidth;
                yOffset = -1 * shadowWidth / 3;
                break;
            default:
                paddingOffset.top = shadowWidth;
                paddingOffset.bottom = shadowWidth * 2;
                yOffset = shadowWidth / 3;
                break;
        }

        // Each side is inset by twice the shadow width to leave room for the shadow. Hiding a side
        // zeroes both its padding and its inset.
        int insetTop = 2 * shadowWidth, insetBottom = 2 * shadowWidth;
        if (hideTopShadow) {
            paddingOffset.top = 0;
            insetTop = 0;
        }

        if (hideBottomShadow) {
            paddingOffset.bottom = 0;
            insetBottom = 0;
        }

        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setPadding(paddingOffset);
        shapeDrawable.getPaint().setColor(fillColor);
        // The blur radius is one third of the shadowRadius attribute, and the shadow is offset
        // vertically only.
        shapeDrawable.getPaint().setShadowLayer(shadowRadius / 3, xOffset, yOffset, shadowColor);
        view.setLayerType(View.LAYER_TYPE_HARDWARE, shapeDrawable.getPaint());

        shapeDrawable.setShape(new RectShape());

        LayerDrawable ld = new LayerDrawable(new Drawable[]{shapeDrawable});
        ld.setLayerInset(0, 0, insetTop, 0, insetBottom);

        return ld;
    }

}
