/*
 * Builds the home screen. It inflates a layout, binds its parallax list through the view holder,
 * adds a parallaxed header and attaches an adapter that holds a snapshot of the shared widget
 * list. refreshWidgets pushes a fresh snapshot into that adapter, so it only has an effect after
 * onCreateView has run.
 */
package bundle.android.views.activities.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bundle.android.adapters.HomeFragmentListViewAdapterV3;
import bundle.android.model.vo.Model;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.lornenex.psmobile.R;

import java.util.ArrayList;

public class FragmentHomeV3 extends AbstractFragment {
    private HomeFragmentListViewAdapterV3 widgetsListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.v3listviewfragment, container, false);
        ViewHolder holder = new ViewHolder(inflatedView);
        //header view
        View headerView = inflater.inflate(R.layout.home_list_header, null, false);
        holder.mWidgetsListView.addParallaxedHeaderView(headerView);

        // Model.widgets is copied here, so later changes to it reach the list only through
        // refreshWidgets.
        widgetsListAdapter = new HomeFragmentListViewAdapterV3(getActivity(),
                new ArrayList<>(Model.widgets));
        holder.mWidgetsListView.setAdapter(widgetsListAdapter);

        return inflatedView;
    }

    public void refreshWidgets() {
        if (widgetsListAdapter != null) {
            widgetsListAdapter.updateAdapterList(new ArrayList<>(Model.widgets));
        }
    }

    static class ViewHolder {

        @BindView(R.id.widgetsListView)
        ParallaxListView mWidgetsListView;



        /**
         * ButterKnife.bind fills mWidgetsListView from view through the matching _ViewBinding
         * class, and fails if the list id is absent from the layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
