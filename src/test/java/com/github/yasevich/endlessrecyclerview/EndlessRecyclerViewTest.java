/*
 * Tests EndlessRecyclerView by building it in a real activity with rows of a fixed height and a
 * Pager. The Pager's shouldLoad answers with the hasMore field, and each loadNextPage call
 * increments pagesAsked. The tests call onScrolled directly instead of scrolling. They then idle
 * the main looper, because the list posts its data change and page request instead of making them
 * inside the scroll callback.
 */
package com.github.yasevich.endlessrecyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornenex.psmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EndlessRecyclerViewTest {
    /**
     * JUnit makes a new instance for each test, so pagesAsked starts at 0 and hasMore starts at
     * true every time.
     */
    private int pagesAsked;
    private boolean hasMore = true;

    /** A list of rows 100 px high in a window about 470 px high. */
    private EndlessRecyclerView showList(final int rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EndlessRecyclerView list = new EndlessRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // A non-zero progress layout is needed, because the list's wrapper shows no progress row
        // when the progress view is 0.
        list.setProgressView(R.layout.progress);
        list.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return hasMore;
            }

            @Override
            public void loadNextPage() {
                pagesAsked++;
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        activity.setContentView(list);
        // Idling runs the layout pass, so the rows exist and findLastVisibleItemPosition has a
        // value before any scroll.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    @Test
    public void asksForTheNextPageNearTheEndAndShowsTheProgressRowWhileLoading() {
        EndlessRecyclerView list = showList(3);

        // With 3 rows and a threshold of 3, the last visible position 2 is at least 3 - 3 = 0, so
        // the first call starts a load. The second call is ignored because refreshing is already
        // true.
        list.onScrolled(0, 10);
        list.onScrolled(0, 10);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pagesAsked);
        assertTrue(list.isRefreshing());
        // getAdapter gives the caller's adapter, which still counts 3 rows. The child count of 4
        // includes the progress row added by the wrapper.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(4, list.getChildCount());

        // hasMore is cleared before refreshing stops, so nothing further would be requested, and
        // the progress row leaves the children.
        hasMore = false;
        list.setRefreshing(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getChildCount());
    }

    @Test
    public void asksForNothingFarFromTheEndOrWhenThePagerSaysNo() {
        // At about 470 px with 100 px rows, the last visible position is 4, which is below 50 - 3
        // = 47, so no page is asked for.
        showList(50).onScrolled(0, 10);
        hasMore = false;
        showList(3).onScrolled(0, 10);
        // Idling makes sure that any posted page request would have run before the count is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, pagesAsked);
    }
}
