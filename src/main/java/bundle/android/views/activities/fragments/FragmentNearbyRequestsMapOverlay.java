/*
 * Inflates a vertical list whose adapter starts empty and is refilled through
 * updateMapOverlayList. Tapping a row opens RequestDetailsActivityV4 with that item's id under
 * "request_id".
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import bundle.android.adapters.RequestsListFragmentListViewAdapterV3;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.views.activity.base.RequestDetailsActivityV4;

import com.lornenex.psmobile.databinding.FragmentNearbyRequestsMapOverlayBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The requests of a tapped map cluster, slid in over the map.
 */
public class FragmentNearbyRequestsMapOverlay extends AbstractFragment {

    /**
     * Created in onCreateView; calling updateMapOverlayList before the view exists throws
     * NullPointerException.
     */
    private RequestsListFragmentListViewAdapterV3 adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentNearbyRequestsMapOverlayBinding binding = FragmentNearbyRequestsMapOverlayBinding.inflate(inflater, container, false);
        adapter = new RequestsListFragmentListViewAdapterV3(getActivity(), new ArrayList<RequestsListItem>());
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getActivity(), RequestDetailsActivityV4.class);
            // The item is read from the adapter at click time, so the id matches the list as last
            // updated.
            intent.putExtra("request_id", adapter.getItem(position).getId());
            startActivity(intent);
        });
        binding.mapOverlayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.mapOverlayRecyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    public void updateMapOverlayList(List<RequestsListItem> items) {
        adapter.updateAdapterList(items);
    }
}
