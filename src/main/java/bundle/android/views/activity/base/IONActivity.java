/*
 * Requests the city's interest setup and the user's chosen interests at once behind one progress
 * dialog, builds a two-level list after both have answered, and saves only the changed choices.
 * The order relations shape the tree: each nonzero parent id that names a known interest is a
 * category, and child ids place interests under it, or under the orphan group when the parent is
 * 0. Once the adapter is set, the tree counts as built, and the adapter gates both rebuilding and
 * the done action.
 */
package bundle.android.views.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import bundle.android.PublicStuffApplication;
import bundle.android.adapters.IONExpandableListAdapter;
import bundle.android.model.ion.IONCategoryVM;
import bundle.android.model.ion.IONInterestVM;
import bundle.android.model.ion.IONItemVM;
import bundle.android.network.mobileapi.models.events.ClientIONViewEvent;
import bundle.android.network.mobileapi.models.events.UserIONSaveEvent;
import bundle.android.network.mobileapi.models.events.UserIONViewEvent;
import bundle.android.network.mobileapi.models.ion.ClientIONView;
import bundle.android.network.mobileapi.models.ion.IONInterest;
import bundle.android.network.mobileapi.models.ion.IONOrderRelation;
import bundle.android.network.mobileapi.models.ion.UserIONView;
import bundle.android.network.mobileapi.services.IONService;
import bundle.android.utils.Utils;
import bundle.android.views.dialogs.CustomProgressDialog;
import bundle.android.views.elements.extendedviews.IONListHeader;

import com.lornenex.psmobile.MyGcmListenerService;
import com.lornenex.psmobile.R;
import com.lornenex.psmobile.databinding.ActivityIonBinding;
import com.lornenex.psmobile.databinding.DialogIonSetupBinding;
import com.lornenex.psmobile.databinding.DialogSavedBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ION: the city's interest categories and interests, to subscribe to.
 * Interests that are a parent in an order relation are categories; root interests without children
 * go to the orphan category (id 0).
 */
public class IONActivity extends AbstractMainActivity {

    private ActivityIonBinding binding;
    private CustomProgressDialog dialog;
    private ClientIONView clientView;
    private UserIONView userView;
    /**
     * Kept apart from userView because a failed user load leaves userView null but still counts as
     * answered.
     */
    private boolean userViewLoaded;
    private IONExpandableListAdapter adapter;

    /** Tells that ION can be set up later from the profile; the setup prompt is not shown again. */
    public static void showCancelDialog(Activity activity, Runnable onClose) {
        ((PublicStuffApplication) activity.getApplication()).setIONConfigured(true);
        // onClose runs on any dismissal, by the button or otherwise, and it may be null.
        new AlertDialog.Builder(activity, R.style.AlertDialogTheme)
                .setView(DialogIonSetupBinding.inflate(activity.getLayoutInflater()).getRoot())
                .setPositiveButton(R.string.OkButton, null)
                .setOnDismissListener(d -> {
                    if (onClose != null) onClose.run();
                })
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIonBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle(R.string.interest);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        load();
    }

    private void load() {
        dialog = new CustomProgressDialog(this, getString(R.string.loadingDialog));
        dialog.show();
        // Both answers arrive as events, and showInterests waits for both, whichever comes first.
        IONService.getClientIONView(this, app.getCityClientId());
        IONService.getUserIONView(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ClientIONViewEvent event) {
        // A failed or empty city view hands load and finish to the retry dialog; load asks for
        // both views again.
        if (event.isSuccessful() && event.getModel() != null) {
            clientView = event.getModel();
            showInterests();
        } else {
            dialog.dismiss();
            Utils.showRetryDialog(this, null, this::load, this::finish);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIONViewEvent event) {
        // A failed user load is treated as having no selected interests rather than as an error.
        userView = event.isSuccessful() ? event.getModel() : null;
        userViewLoaded = true;
        showInterests();
    }

    private void showInterests() {
        // Returns until both answers are in, and after the first build, so a repeated event adds
        // no second header or adapter.
        if (clientView == null || !userViewLoaded || adapter != null) {
            return;
        }
        dialog.dismiss();
        List<Integer> selected = userView != null ? userView.getInterestIds() : new ArrayList<Integer>();
        int expandId = getIntent().getIntExtra(MyGcmListenerService.INTEREST_ID_EXTRA, 0);

        Map<Integer, IONInterest> interests = new HashMap<>();
        for (IONInterest interest : clientView.getInterests()) {
            interests.put(interest.getId(), interest);
        }
        Map<Integer, IONCategoryVM> categories = new HashMap<>();
        // First pass: each nonzero parent id that is a known interest becomes one category,
        // however many relations name it. Index 0 is the default for a category that is never a
        // child.
        for (IONOrderRelation relation : clientView.getOrderRelations()) {
            int id = relation.getParentOrderableId();
            if (id != 0 && !categories.containsKey(id) && interests.containsKey(id)) {
                IONInterest category = interests.get(id);
                categories.put(id, new IONCategoryVM(id, category.getTitle(), category.getDescription(), selected.contains(id), id == expandId));
                categories.get(id).setIndex(0);
            }
        }
        IONCategoryVM orphans = new IONCategoryVM(0, null, null, false, true);
        // The largest possible index, above any order index a category can get.
        orphans.setIndex(Double.MAX_VALUE);
        Map<Integer, IONInterestVM> interestVMs = new HashMap<>();
        // Second pass: a child that is itself a category only takes this relation's order index,
        // and any other known interest under a known or orphan parent becomes an item.
        for (IONOrderRelation relation : clientView.getOrderRelations()) {
            int id = relation.getChildOrderableId();
            IONCategoryVM parent = relation.getParentOrderableId() == 0 ? orphans : categories.get(relation.getParentOrderableId());
            if (categories.containsKey(id)) {
                categories.get(id).setIndex(relation.getOrderIndex());
            } else if (parent != null && interests.containsKey(id)) {
                // There is one view model per interest id, so an interest listed under two
                // categories is one object with two parents.
                IONInterestVM interest = interestVMs.get(id);
                if (interest == null) {
                    interest = new IONInterestVM(id, interests.get(id).getTitle(), selected.contains(id));
                    interestVMs.put(id, interest);
                }
                // Each item pairs the shared interest with this relation's order index, so one
                // interest can sit at different positions in different categories.
                parent.getChildren().add(new IONItemVM(interest, relation.getOrderIndex()));
                if (parent != orphans) {
                    interest.getParents().add(parent);
                    // The interest is deactivated once any of its categories is selected; the OR
                    // keeps the effect of an earlier parent.
                    interest.setDeactivated(interest.isDeactivated() || parent.isSelected());
                }
                // For example, a push for interest 12 listed under category 5 expands category 5.
                if (id == expandId) {
                    parent.setShouldExpand(true);
                }
            }
        }

        List<IONCategoryVM> groups = new ArrayList<>(categories.values());
        // The orphan group is shown only when it has items.
        if (!orphans.getChildren().isEmpty()) {
            groups.add(orphans);
        }
        Collections.sort(groups);
        for (IONCategoryVM group : groups) {
            Collections.sort(group.getChildren());
        }
        // The header is added before the adapter is set, which older ListView versions require.
        binding.expandableListView.addHeaderView(new IONListHeader(this, clientView.getBackgroundUrl()));
        adapter = new IONExpandableListAdapter(this, groups);
        binding.expandableListView.setAdapter(adapter);
    }

    private void save() {
        // The adapter compares the current choices with the loaded user view. An empty map means
        // nothing changed, so the setup counts as done and the screen closes without a request.
        Map<Integer, Boolean> changes = adapter.getNewlySelectedInterests(userView);
        if (changes.isEmpty()) {
            app.setIONConfigured(true);
            finish();
            return;
        }
        dialog = new CustomProgressDialog(this, getString(R.string.savingSettings));
        dialog.show();
        IONService.patchUserIONSave(this, changes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserIONSaveEvent event) {
        dialog.dismiss();
        if (event.isSuccessful()) {
            app.setIONConfigured(true);
            new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    .setView(DialogSavedBinding.inflate(getLayoutInflater()).getRoot())
                    .setPositiveButton(R.string.OkButton, null)
                    .setOnDismissListener(d -> finish())
                    .show();
        } else if (app.getUserApiKey().isEmpty()) {
            // A failed save with an empty API key sends the user to registration rather than
            // offering a retry.
            startActivity(new Intent(context, RegistrationLauncherV3.class));
        } else {
            // Retry runs save again, which recomputes the changes.
            Utils.showRetryDialog(this, null, this::save, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.v3menufilters, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Done does nothing until the list is built, since save needs the adapter.
        if (item.getItemId() == R.id.action_done && adapter != null) {
            save();
            return true;
        }
        // Other items, including home, go to the base class, which finishes on home.
        return super.onOptionsItemSelected(item);
    }
}
