/*
 * Shows a grid of nearby requests, keeping only those that have a thumbnail image, taken from a
 * copy of Model.requestsList; tapping a cell opens the request's details. When a UserProfileEvent
 * of type USER_NEARBY_REQUESTS arrives on the main thread, the list is filtered again, pushed to
 * the adapter, and either the grid or the empty view is shown. The empty view comes from the
 * contract, so setContract has to run before onCreateView for it to be added.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bundle.android.adapters.AdapterNearbyRequestsGallery;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.utils.Utils;
import bundle.android.viewmodel.FragmentNearbyRequestImpl;
import bundle.android.views.activity.base.RequestDetailsActivityV4;
import bundle.android.views.elements.extendedcomponents.GridSpacesItemDecoration;
import bundle.android.views.elements.extendedviews.ProfileEmptyView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNearbyRequestsGallery extends AbstractFragment {

    @BindView(R.id.galleryGridView)
    public RecyclerView mGridView;
    @BindView(R.id.mainLayout)
    public FrameLayout mMainLayout;
    private AdapterNearbyRequestsGallery mGridViewAdapter;
    private FragmentNearbyRequestImpl contract;
    private ProfileEmptyView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fragment_nearby_requests_gallery, null);
        // Binding fills mGridView and mMainLayout, so it must come before setUpEmptyView uses
        // mMainLayout below.
        unbinder = ButterKnife.bind(this, view);
        setUpEmptyView(mMainLayout);
        mGridView.setHasFixedSize(true);
        // The filter works on a snapshot of the shared Model.requestsList taken at this moment,
        // not on the shared list itself.
        mGridViewAdapter = new AdapterNearbyRequestsGallery(getActivity(), getRequestsWithImageOnly(new ArrayList<>(Model.requestsList)));
        mGridView.setAdapter(mGridViewAdapter);
        mGridViewAdapter.setOnItemClickListener(new AdapterNearbyRequestsGallery.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), RequestDetailsActivityV4.class);
                Bundle bundle = new Bundle();
                // The clicked item's id is passed under the key "request_id" so the details screen
                // knows which request to load.
                bundle.putInt("request_id", ((RequestsListItem) mGridViewAdapter.getItem(position)).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Cells are spaced by 4 dp, converted to pixels for the current screen density.
        mGridView.addItemDecoration(new GridSpacesItemDecoration(Utils.dpToPx(getActivity(), 4)));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    //used only for image.
    private List<RequestsListItem> getRequestsWithImageOnly(List<RequestsListItem> list) {
        // A null or empty input is returned as the same object. Otherwise a new list keeps only
        // non-null items with a non-empty thumbnail, for example [A with thumbnail, null, B with
        // empty thumbnail] gives [A].
        if (null != list && !list.isEmpty()) {
            List<RequestsListItem> listWithImageOnly = new ArrayList<>();
            for (RequestsListItem requestsListItem : list) {
                if (null != requestsListItem) {
                    if (!TextUtils.isEmpty(requestsListItem.getImageThumbnail())) {
                        listWithImageOnly.add(requestsListItem);
                    }
                }
            }
            return listWithImageOnly;
        }
        return list;
    }

    public void setContract(FragmentNearbyRequestImpl contract) {
        this.contract = contract;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event) {
        // Events of any other type are ignored.
        if (event.getType() == UserProfileEvent.Type.USER_NEARBY_REQUESTS) {
            List<RequestsListItem> requests = getRequestsWithImageOnly(new ArrayList<>(Model.requestsList));
            // If no request has a thumbnail, the empty view is shown and the grid is hidden.
            if (!requests.isEmpty()) {
                emptyView.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }
            // The adapter gets the filtered list whether or not it is empty.
            mGridViewAdapter.updateAdapterList(requests);
        }
    }

    private void setUpEmptyView(ViewGroup mainLayout) {
        // Without a contract, no empty view is created or added.
        if (null != contract) {
            emptyView = contract.getProfileEmptyView();
            // The empty view starts hidden until the first nearby-requests event decides which
            // view to show.
            emptyView.setVisibility(View.GONE);
            mainLayout.addView(emptyView);
        }
    }
}
