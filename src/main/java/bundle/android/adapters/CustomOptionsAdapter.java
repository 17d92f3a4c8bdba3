/*
 * Shows custom-field options as rows with a title, an optional description and a checkbox. The
 * adapter keeps the caller's list by reference, so toggling a row writes straight into the shared
 * CustomFieldOption objects. getView reuses rows through a ViewHolder kept in the view's tag and
 * rebinds text and checked state for the position. A tap on the row is passed through the
 * checkbox, whose listener bolds the title when it is checked.
 */
package bundle.android.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import bundle.android.network.legacy.models.request_type.custom_field.CustomFieldOption;
import bundle.android.utils.ColorUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class CustomOptionsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Held by reference, so getCount follows the caller's list as it is at that moment.
     */
    private final List<CustomFieldOption> listItems;

    public CustomOptionsAdapter(Context context, List<CustomFieldOption> listItems) {
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public CustomFieldOption getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        View v = convertView;
        // Recycled rows carry their ViewHolder in the tag, so view binding happens only when a row
        // is first inflated.
        if (v == null) {
            v = inflater.inflate(R.layout.custom_multiselect_cell, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Applied on every bind, to new rows and to recycled ones alike.
        ColorUtil.setupCheckboxColorTheme(v.getContext(), viewHolder.mCustomFieldCheckbox);

        final ViewHolder vh = viewHolder;
        final CustomFieldOption currentOption = listItems.get(position);
        // For a null entry the row is returned without rebinding, so a recycled view keeps its
        // earlier content.
        if (currentOption != null) {

            if (!TextUtils.isEmpty(currentOption.getName())) {
                viewHolder.mCustomFieldTitle.setText(currentOption.getName());
            } else {
                // Clearing is needed because a recycled row may still show the previous option's
                // title.
                viewHolder.mCustomFieldTitle.setText("");
            }
            if (!TextUtils.isEmpty(currentOption.getDescription())) {
                viewHolder.mCustomDescription.setText(currentOption.getDescription());
                viewHolder.mCustomDescription.setVisibility(View.VISIBLE);
            } else {
                // GONE collapses the description's space, so rows without a description stay
                // compact.
                viewHolder.mCustomDescription.setVisibility(View.GONE);
            }

            // The user cannot tap the checkbox itself, so taps go to the row listener, while
            // performClick can still toggle it in code.
            viewHolder.mCustomFieldCheckbox.setClickable(false);
            viewHolder.mCustomFieldCheckbox.setChecked(currentOption.isChecked());
            viewHolder.mCustomFieldTitle.setTypeface(currentOption.isChecked() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

            // A row tap toggles the checkbox, which fires the change listener, and then copies the
            // new state into the option. For example, tapping an unchecked option checks the box,
            // bolds the title and sets the option to checked.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vh.mCustomFieldCheckbox.performClick();
                    currentOption.setChecked(vh.mCustomFieldCheckbox.isChecked());
                }
            });

            // Replaced on every bind so it points at this row's holder. It only changes the
            // title's weight, and the model is updated in the row click handler.
            viewHolder.mCustomFieldCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked) {
                        vh.mCustomFieldTitle.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        vh.mCustomFieldTitle.setTypeface(Typeface.DEFAULT);
                    }
                }
            });
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.customFieldTitle)
        TextView mCustomFieldTitle;
        @BindView(R.id.customFieldCheckbox)
        CheckBox mCustomFieldCheckbox;
        @BindView(R.id.customDescription)
        TextView mCustomDescription;


        /**
         * Fills the annotated fields from the inflated row, so their ids must exist in
         * custom_multiselect_cell.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
