/*
 * Drives an expandable list of interest categories in which each group has exactly one child, a
 * chip view of that category's interests. A category with id 0 is the orphan category: its header
 * is hidden, it has no subscribe control, and it keeps expanding whenever its view model asks.
 * Selecting a category's subscribe control deactivates its interests, and tapping a chip toggles
 * one interest and clears the category's selection. Chip adapters are cached per group position,
 * and all of them are refreshed after any change. getNewlySelectedInterests compares the current
 * selections with a saved UserIONView and returns only the ids whose state changed.
 */
package bundle.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.model.ion.IONCategoryVM;
import bundle.android.model.ion.IONInterestVM;
import bundle.android.model.ion.IONItemVM;
import bundle.android.network.mobileapi.models.ion.UserIONView;
import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.IONCategoryChipView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.plumillonforge.android.chipview.Chip;
import com.plumillonforge.android.chipview.ChipView;
import com.plumillonforge.android.chipview.OnChipClickListener;
import com.lornenex.psmobile.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IONExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private PublicStuffApplication app;
    private List<IONCategoryVM> groups;
    /**
     * Keyed by group position, filled the first time a group's child view is drawn and reused
     * afterwards, so chip state is not rebuilt when rows are recycled.
     */
    private Map<Integer, ChipAdapter> chipAdapters;

    public IONExpandableListAdapter(Context context, List<IONCategoryVM> groups) {
        mContext = context;
        this.app = (PublicStuffApplication) mContext.getApplicationContext();
        this.groups = groups;
        this.chipAdapters = new HashMap<>();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child row holding all of its interests as chips.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childPosition == 0) {
            // The single child object is the category's whole list of children.
            return groups.get(groupPosition).getChildren();
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ion_list_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        IONCategoryVM ionCategory = groups.get(groupPosition);

        // Orphan headers are made INVISIBLE rather than GONE, so the header row still takes up its
        // space.
        if (!isOrphanCategory(ionCategory.getId())) {
            holder.categoryTitle.setVisibility(View.VISIBLE);
            holder.categoryTitle.setText(ionCategory.getTitle());
            holder.groupIndicator.setVisibility(View.VISIBLE);
            holder.groupIndicator.setText(isExpanded ?
                    R.string.accelicons_chevron_up : R.string.accelicons_chevron_down);
        } else {
            holder.categoryTitle.setVisibility(View.INVISIBLE);
            holder.groupIndicator.setVisibility(View.INVISIBLE);
        }

        // Expand a group when its view model asks for it; regular categories only do this once,
        // the orphan category keeps expanding
        if (ionCategory.shouldExpand()) {
            ((ExpandableListView) parent).expandGroup(groupPosition);

            if (!isOrphanCategory(ionCategory.getId())) {
                ionCategory.setShouldExpand(false);
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ion_list_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        final IONCategoryVM ionCategory = groups.get(groupPosition);

        // The description, subscribe control and divider appear only for regular categories.
        if (!isOrphanCategory(ionCategory.getId())) {
            if (!TextUtils.isEmpty(ionCategory.getDescription())) {
                holder.categoryDescription.setVisibility(View.VISIBLE);
                holder.categoryDescription.setText(ionCategory.getDescription());
            } else {
                holder.categoryDescription.setVisibility(View.GONE);
            }

            holder.subscribe.setVisibility(View.VISIBLE);
            holder.subscribe.updateState(ionCategory.isSelected());
            holder.childDivider.setVisibility(View.VISIBLE);
        } else {
            holder.subscribe.setVisibility(View.GONE);
            holder.categoryDescription.setVisibility(View.GONE);
            holder.childDivider.setVisibility(View.GONE);
        }

        ChipAdapter adapter;

        // A cached adapter is reused; a new one is built from the category's interests only on the
        // first bind for this position.
        if (chipAdapters.containsKey(groupPosition)) {
            adapter = chipAdapters.get(groupPosition);
        } else {
            adapter = new ChipAdapter(mContext);
            // The chips are the interest objects themselves, so toggling a chip changes the view
            // model directly.
            for (IONItemVM ionInterest : ionCategory.getChildren()) {
                adapter.add(ionInterest.getInterest());
            }

            chipAdapters.put(groupPosition, adapter);
        }

        holder.chipView.setAdapter(adapter);
        // Both listeners are set again on every bind so they capture the category currently shown
        // in this recycled view.
        holder.chipView.setOnChipClickListener(new OnChipClickListener() {
            @Override
            public void onChipClick(Chip chip) {
                // The cast holds because the adapters are filled only with getInterest() values.
                IONInterestVM interest = (IONInterestVM) chip;

                interest.setSelected(!interest.isSelected());
                // toggling a single interest clears the category's own selection
                ionCategory.setSelected(false);

                // Redraws every cached chip adapter and the list, not just this group, after the
                // toggle.
                refreshChipAdapters();
            }
        });

        holder.subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selecting a regular category deactivates all of its interests.
                if (!isOrphanCategory(ionCategory.getId())) {
                    ionCategory.setSelected(!ionCategory.isSelected());

                    if (ionCategory.isSelected()) {
                        for (final IONItemVM ionInterest : ionCategory.getChildren()) {
                            ionInterest.getInterest().setDeactivated(true);
                        }
                    } else {
                        // re-enable interests that no selected parent covers anymore
                        for (final IONItemVM ionInterest : ionCategory.getChildren()) {
                            if (!ionInterest.getInterest().isAParentSelected()) {
                                ionInterest.getInterest().setDeactivated(false);
                            }
                        }
                    }


                    ((IONCategoryChipView) v).updateState(ionCategory.isSelected());
                } else {

                    // For the orphan category the control only ever selects every interest and
                    // never clears them.
                    for (final IONItemVM ionInterest : ionCategory.getChildren()) {
                        ionInterest.getInterest().setSelected(true);
                    }
                }

                refreshChipAdapters();

            }
        });

        return convertView;
    }

    // we use this method to find out what interests have been selected or deselected
    // by comparing them with our previously saved interests
    public Map<Integer, Boolean> getNewlySelectedInterests(UserIONView previousState) {
        // Only changes are reported, keyed by id with true for added and false for removed.
        // Example: previous ids [3, 10], category 3 now unselected and its interest 12 selected
        // gives {3: false, 12: true}.
        Map<Integer, Boolean> updatedInterests = new HashMap<>();
        List<Integer> previousInterests = null;


        if (previousState != null) {
            previousInterests = previousState.getInterestIds();
        }

        for (IONCategoryVM category : groups) {
            int categoryId = category.getId();
            boolean previouslySelected = false;

            // the orphan category is not a real category, only its interests are compared
            if (!isOrphanCategory(categoryId)) {

                // With no previous state nothing counts as previously selected, so every current
                // selection is reported as true.
                if (previousInterests != null) {
                    previouslySelected = previousInterests.contains(categoryId);
                }

                // A selected category is reported only if it is new; continue skips its interests
                // either way.
                if (category.isSelected()) {
                    if (!previouslySelected) {
                        updatedInterests.put(categoryId, true);
                    }
                    // a selected category covers its interests
                    continue;
                } else if (!category.isSelected() && previouslySelected) {
                    updatedInterests.put(categoryId, false);
                }
            }

            for (final IONItemVM interest : category.getChildren()) {
                // deactivated interests are skipped
                if (!interest.getInterest().isDeactivated()) {
                    int interestId = interest.getInterest().getId();
                    // Reset for each interest so an earlier category's result does not carry over.
                    previouslySelected = false;

                    if (previousInterests != null) {
                        previouslySelected = previousInterests.contains(interestId);
                    }

                    if (interest.getInterest().isSelected() && !previouslySelected) {
                        updatedInterests.put(interestId, true);
                    } else if (!interest.getInterest().isSelected() && previouslySelected) {
                        updatedInterests.put(interestId, false);
                    }
                }
            }

        }

        return updatedInterests;
    }

    /**
     * Chip adapters are refreshed before notifyDataSetChanged so the redrawn children show the
     * updated chip states.
     */
    private void refreshChipAdapters() {
        for (ChipAdapter adapter : chipAdapters.values()) {
            adapter.notifyUpdate();
        }

        notifyDataSetChanged();
    }

    private boolean isOrphanCategory(int categoryId) {
        // Id 0 is the only marker of the orphan category used in this adapter.
        return categoryId == 0;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are not selectable themselves; taps are handled by the chips and the
        // subscribe control.
        return false;
    }

    /**
     * Holds the group header's chevron and title, bound by id through ButterKnife.
     */
    static class GroupViewHolder {

        @BindView(R.id.group_indicator)
        AccelaIcon groupIndicator;
        @BindView(R.id.category_title)
        TextView categoryTitle;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the child row's description, subscribe control, chip view and divider, bound by id
     * through ButterKnife.
     */
    static class ChildViewHolder {

        @BindView(R.id.category_description)
        TextView categoryDescription;
        @BindView(R.id.subscribe)
        IONCategoryChipView subscribe;
        @BindView(R.id.chip_view)
        ChipView chipView;
        @BindView(R.id.child_divider)
        View childDivider;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
