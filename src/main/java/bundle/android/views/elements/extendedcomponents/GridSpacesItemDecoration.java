/*
 * Gives every item half the space on each side, so neighbouring cells end up a full space apart
 * while the grid's outer edges get only half.
 */
package bundle.android.views.elements.extendedcomponents;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space between the cells of a grid.
 */
public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpace;

    public GridSpacesItemDecoration(int space) {
        // Integer halving: a space of 9 gives 4 a side, so 8 between cells.
        halfSpace = space / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(halfSpace, halfSpace, halfSpace, halfSpace);
    }
}
