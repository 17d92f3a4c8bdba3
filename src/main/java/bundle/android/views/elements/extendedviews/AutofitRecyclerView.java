/*
 * Grid RecyclerView whose column count is reset on each measure to the view's width divided by 120
 * dp, with a floor of one column.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView laid out as a grid with as many columns of about COLUMN_WIDTH_DP as its width holds.
 */
public class AutofitRecyclerView extends RecyclerView {
    private static final int COLUMN_WIDTH_DP = 120;
    private final GridLayoutManager manager;

    public AutofitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        manager = new GridLayoutManager(context, 1);
        setLayoutManager(manager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measure first so that getMeasuredWidth holds the new width.
        super.onMeasure(widthSpec, heightSpec);
        // With density 2 a column is 240 px, so 1000 px gives 4 columns and anything under 240 px
        // gives 1.
        int columnWidth = (int) (COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density);
        manager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }
}
