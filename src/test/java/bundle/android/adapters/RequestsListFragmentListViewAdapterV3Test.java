package bundle.android.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import bundle.android.network.legacy.models.RequestsListItem;

import com.lornenex.psmobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RequestsListFragmentListViewAdapterV3Test {
    private final Context context = RuntimeEnvironment.getApplication();

    private RequestsListItem request(String title) {
        RequestsListItem item = new RequestsListItem();
        item.setTitle(title);
        return item;
    }

    private int footerVisibility(RequestsListFragmentListViewAdapterV3 adapter) {
        RequestsListFragmentListViewAdapterV3.ViewHolder holder = adapter.createViewHolder(new FrameLayout(context), 0);
        adapter.bindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.requestlistCellFooter).getVisibility();
    }

    @Test
    public void showsTheCardFooterUnlessTheListHidesIt() {
        RequestsListFragmentListViewAdapterV3 adapter = new RequestsListFragmentListViewAdapterV3(context,
                new ArrayList<>(Collections.singletonList(request("Pothole"))));
        assertEquals(View.VISIBLE, footerVisibility(adapter));

        adapter.setFooterVisibility(false);
        assertEquals(View.GONE, footerVisibility(adapter));
    }

    @Test
    public void pagesFromTheSecondPageUntilTheEndIsReached() {
        RequestsListFragmentListViewAdapterV3 adapter = new RequestsListFragmentListViewAdapterV3(context, new ArrayList<RequestsListItem>());
        assertEquals(2, adapter.getPage());
        assertFalse(adapter.isHasReachedEnd());

        adapter.nextPage();
        adapter.updateAdapterList(new ArrayList<>(Collections.singletonList(request("Graffiti"))));
        adapter.setHasReachedEnd(true);

        assertEquals(3, adapter.getPage());
        assertEquals("Graffiti", adapter.getItem(0).getTitle());
        assertTrue(adapter.isHasReachedEnd());
    }
}
