/*
 * Lists nearby requests in an endless recycler view that loads each page by starting a
 * request-list service with the page number and any filters. The answer arrives as a user-profile
 * event on the main thread. The handler copies the shared model request list into the adapter,
 * records whether the end was reached and clears the loading flag, so the pager may ask again.
 * Changing the filters rebuilds the adapter once the view exists.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bundle.android.adapters.RequestsListFragmentListViewAdapterV3;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.internalobserver.ShadowEvent;
import bundle.android.service.RequestListService;
import bundle.android.viewmodel.FragmentNearbyRequestImpl;
import bundle.android.views.activity.base.RequestDetailsActivityV4;
import bundle.android.views.elements.extendedviews.ProfileEmptyView;

import com.github.yasevich.endlessrecyclerview.EndlessRecyclerView;
import com.lornenex.psmobile.R;
import com.lornenex.psmobile.databinding.V3requestlistBinding;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The list tab of the nearby requests, paged through RequestListService with the current filters.
 */
public class FragmentProximityV3 extends AbstractFragment {

    private FragmentNearbyRequestImpl contract;
    /**
     * An empty map means unfiltered; addFilters replaces the map rather than merging into it.
     */
    private HashMap<String, String> filters = new HashMap<>();
    private EndlessRecyclerView listView;
    private RequestsListFragmentListViewAdapterV3 adapter;
    private ProfileEmptyView emptyView;
    /**
     * Set while a page request is out, so the pager starts no other until the answering event
     * clears it.
     */
    private boolean isLoading;
    /**
     * The last state posted, so a shadow event goes out only when the state changes.
     */
    private boolean shadowShown;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        V3requestlistBinding binding = V3requestlistBinding.inflate(inflater, container, false);
        listView = binding.requestsListView;
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listView.setProgressView(R.layout.progress);
        listView.setPager(new EndlessRecyclerView.Pager() {
            @Override
            public boolean shouldLoad() {
                return !isLoading && !adapter.getHasReachedEnd();
            }

            @Override
            public void loadNextPage() {
                isLoading = true;
                Intent intent = new Intent(getActivity(), RequestListService.class);
                // The page is read before nextPage is called, so the service gets the page the
                // adapter is on now.
                intent.putExtra("LOAD_PAGE_KEY", adapter.getPage());
                // The filter extra is left out entirely when no filters are set.
                if (!filters.isEmpty()) {
                    intent.putExtra("LOAD_FILTERED_KEY", filters);
                }
                getActivity().startService(intent);
                adapter.nextPage();
            }
        });
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // True when the list can still scroll up, that is, when it is not at the top; this
                // is when the shadow shows.
                boolean show = recyclerView.canScrollVertically(-1);
                if (show != shadowShown) {
                    shadowShown = show;
                    EventBus.getDefault().post(new ShadowEvent(show ? ShadowEvent.TYPE.SHOW : ShadowEvent.TYPE.HIDE, true));
                }
            }
        });
        resetAdapter();
        // The contract must be set before the view is created; otherwise no empty view is added.
        if (contract != null) {
            emptyView = contract.getProfileEmptyView();
            emptyView.setVisibility(View.GONE);
            binding.mainLayout.addView(emptyView);
        }
        return binding.getRoot();
    }

    private void resetAdapter() {
        isLoading = true;
        // The adapter starts from a copy of the shared list, so later changes to that list reach
        // it only through the event handler.
        adapter = new RequestsListFragmentListViewAdapterV3(getActivity(), new ArrayList<>(Model.requestsList));
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), RequestDetailsActivityV4.class);
            intent.putExtra("request_id", adapter.getItem(position).getId());
            intent.putExtra("model_list_index", position);
            startActivity(intent);
        });
        listView.setAdapter(adapter);
    }

    public void setContract(FragmentNearbyRequestImpl contract) {
        this.contract = contract;
    }

    public void addFilters(HashMap<String, String> filters) {
        // Before the view exists only the map is stored, and the next page request uses it.
        this.filters = filters;
        if (listView != null) {
            resetAdapter();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event) {
        // Other event types, and events that arrive before there is a view, are ignored.
        if (event.getType() == UserProfileEvent.Type.USER_NEARBY_REQUESTS && listView != null) {
            isLoading = false;
            adapter.setHasReachedEnd(event.hasReachedEnd());
            adapter.updateAdapterList(new ArrayList<>(Model.requestsList));
            listView.setRefreshing(false);
            if (emptyView != null) {
                // Visibility follows the shared list, not the adapter's copy.
                emptyView.setVisibility(Model.requestsList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }
}
