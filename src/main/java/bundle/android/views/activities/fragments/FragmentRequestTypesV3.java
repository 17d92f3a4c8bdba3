/*
 * Shows one level of a request-type tree from Model.requestTypes, a map from category id to child
 * nodes, and lets the user drill into categories or pick a leaf type. onViewCreated reads the
 * start category, wires list clicks to the RequestTypeInterface contract, and either renders the
 * cached level or shows a progress dialog while RequestTypeService fetches the list. The
 * UserProfileEvent handler then closes the dialog and renders. filterRequestTypes replaces the
 * adapter's list with a recursive search of leaf types under the start category.
 * setRequestTypeListener must be called before any click, because the click handler uses contract
 * without a null check.
 */
package bundle.android.views.activities.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import bundle.android.PublicStuffApplication;
import bundle.android.adapters.RequestTypeListAdapterV3;
import bundle.android.interfaces.RequestTypeInterface;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;
import bundle.android.network.legacy.services.RequestTypeService;
import bundle.android.utils.DataStore;
import bundle.android.utils.Utils;
import bundle.android.views.dialogs.CustomProgressDialog;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRequestTypesV3 extends AbstractFragment {
    /**
     * Copy of the displayed level's node list, kept so that an empty query can restore the full
     * list.
     */
    private List<RequestTypeNode> origItems;
    /**
     * A new list on each non-empty search; for an empty query it points at origItems itself.
     */
    private List<RequestTypeNode> filteredItems;
    private ListView requestTypesListView;
    private CustomProgressDialog dialog;

    /**
     * Set only when the arguments carry START_CATEGORY_KEY; otherwise it keeps the int default of
     * 0.
     */
    private int startCategory;

    private RequestTypeInterface contract;
    PublicStuffApplication app;
    public static final String START_CATEGORY_KEY = "START_CATEGORY_KEY";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_request_types, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        app = (PublicStuffApplication) getActivity().getApplication();

        dialog = new CustomProgressDialog(getActivity(), getString(R.string.requestTypes));

        Bundle args = getArguments();
        // Without the key, the list view field stays null and no fetch starts, so
        // filterRequestTypes later returns early.
        if (args != null && args.containsKey(START_CATEGORY_KEY)) {
            startCategory = args.getInt(START_CATEGORY_KEY);

            requestTypesListView = (ListView) view.findViewById(R.id.requestTypesListView);
            requestTypesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The node comes from the adapter, so position indexes whatever list the
                    // adapter currently holds, including a filtered one.
                    RequestType selectedCategory = ((RequestTypeNode) requestTypesListView.getAdapter().getItem(position)).getRequestType();

                    // A category opens a nested level keyed by its id; any other type goes on to
                    // address selection.
                    if (selectedCategory.isCategory()) {
                        contract.addOrReplaceFragmentRequestTypes(selectedCategory.getId(), true, selectedCategory.getName());
                    } else {
                        contract.goToAddressSelection(selectedCategory);
                    }
                }
            });

            // A null or empty cache triggers a fetch, and the result arrives as a
            // USER_REQUEST_TYPES UserProfileEvent.
            if (Model.requestTypes == null || Model.requestTypes.isEmpty()) {
                dialog.show();
                RequestTypeService.getRequestTypeList(app, app.getCityClientId());
            } else {
                loadRequestTypesList(startCategory);
            }
        }
    }

    public void setRequestTypeListener(RequestTypeInterface contract) {
        this.contract = contract;
    }

    @SuppressWarnings("unchecked")
    private void loadRequestTypesList(int categoryId) {
        // Renders only when the map has the requested category; otherwise a toast is shown, and
        // only while an activity is attached.
        if (Model.requestTypes != null && !Model.requestTypes.isEmpty() && Model.requestTypes.containsKey(categoryId)) {
            // A pending category stored in DataStore takes precedence once, then is cleared
            if (DataStore.CATEGORY_ID != 0) {
                // Example: with CATEGORY_ID 12 present in the map, level 12 is shown instead of
                // categoryId; if 12 is absent it falls back to categoryId. Either way the id is
                // reset below, so later loads use categoryId.
                origItems = new ArrayList<>(Model.requestTypes.get(Model.requestTypes.containsKey(DataStore.CATEGORY_ID) ? DataStore.CATEGORY_ID : categoryId));
                DataStore.CATEGORY_ID = 0;
            } else {
                origItems = new ArrayList<>(Model.requestTypes.get(categoryId));
            }
            requestTypesListView.setAdapter(new RequestTypeListAdapterV3(getActivity(), origItems));
        } else if (getActivity() != null) {
            Toast.makeText(getActivity(), getString(R.string.an_error_occured), Toast.LENGTH_SHORT).show();
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event) {
        // Other profile event types are ignored and leave the dialog open.
        if (event.getType() == UserProfileEvent.Type.USER_REQUEST_TYPES) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            loadRequestTypesList(startCategory);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event) {
        // Clears the stored API key and asks for the list again, so a later USER_REQUEST_TYPES
        // event still renders.
        if (event.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            app.setUserApiKey("");
            RequestTypeService.getRequestTypeList(app, app.getCityClientId());
        }
    }

    public void filterRequestTypes(String searchQuery) {
        // Does nothing until the fragment is attached and a level has loaded with an adapter.
        if (isAdded() && requestTypesListView != null && requestTypesListView.getAdapter() != null && origItems != null) {

            if (TextUtils.isEmpty(searchQuery)) {
                filteredItems = origItems;
            } else {
                filteredItems = new ArrayList<>();
                // The search always starts from startCategory and covers every nested level, not
                // only the level on screen.
                searchRequestTypesTree(startCategory, searchQuery);
            }

            ((RequestTypeListAdapterV3) requestTypesListView.getAdapter()).updateAdapterList(filteredItems);
        }
    }

    // Recursively collects non-category request types whose name or description contains the query
    @SuppressWarnings({"unchecked", "UnusedAssignment"})
    private void searchRequestTypesTree(int categoryId, String searchQuery) {
        // A category id missing from the map adds nothing and is skipped without an error.
        if (Model.requestTypes != null && !Model.requestTypes.isEmpty() && Model.requestTypes.containsKey(categoryId)) {
            List<RequestTypeNode> items = Model.requestTypes.get(categoryId);

            for (RequestTypeNode requestTypeNode : items) {
                RequestType requestType = requestTypeNode.getRequestType();
                if (requestType != null) {
                    if (requestType.isCategory()) {
                        // Depth-first. Example: starting at 0, category 5 is searched in full
                        // before the next sibling, so results follow map order.
                        searchRequestTypesTree(requestType.getId(), searchQuery);
                    } else {
                        boolean nameFiltered = false;
                        boolean descriptionFiltered = false;

                        if (!TextUtils.isEmpty(requestType.getName())) {
                            nameFiltered = Utils.containsIgnoreCase(requestType.getName(), searchQuery);
                        }
                        // The description is checked only when the name missed, so one visit adds
                        // a node at most once.
                        if (!nameFiltered) {
                            if (!TextUtils.isEmpty(requestType.getDescription())) {
                                descriptionFiltered = Utils.containsIgnoreCase(requestType.getDescription(), searchQuery);
                            }
                        }
                        if (nameFiltered || descriptionFiltered) {
                            filteredItems.add(requestTypeNode);
                        }
                    }
                }
            }
        }
    }
}
