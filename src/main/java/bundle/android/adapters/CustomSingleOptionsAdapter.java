/*
 * Shows custom field options as a single-choice list. Each row shows the option's name, its
 * description when present, and a radio button reflecting the option's checked flag. Tapping a row
 * clears every option's flag, sets the tapped one, redraws the list and then calls the listener
 * from setListener. The selection lives only in the option objects, so callers read the choice
 * from the list they passed in. The radio is tinted grey when unchecked and with the application's
 * city base colour when checked.
 */
package bundle.android.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.models.request_type.custom_field.CustomFieldOption;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class CustomSingleOptionsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * The caller's list is kept as is, and the options' checked flags are changed on those same
     * objects.
     */
    private final List<CustomFieldOption> listItems;

    /**
     * Optional; when set, it is called with a null view after each selection.
     */
    private View.OnClickListener listener;

    public CustomSingleOptionsAdapter(Context context, List<CustomFieldOption> listItems) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.custom_singleselect_cell, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // Runs on every bind, not only when a row is inflated, so each row reads the base colour
        // as it currently is.
        setupColorTheme(v.getContext(), viewHolder.mCustomFieldRadio);

        final CustomFieldOption currentOption = listItems.get(position);
        if (currentOption != null) {

            if (!TextUtils.isEmpty(currentOption.getName())) {
                viewHolder.mCustomFieldTitle.setText(currentOption.getName());
            } else {
                // Cleared explicitly so a recycled row does not keep a previous option's name.
                viewHolder.mCustomFieldTitle.setText("");
            }
            if (!TextUtils.isEmpty(currentOption.getDescription())) {
                viewHolder.mCustomDescription.setText(currentOption.getDescription());
                viewHolder.mCustomDescription.setVisibility(View.VISIBLE);
            } else {
                // Only visibility is reset here; the old description text stays on the hidden
                // view.
                viewHolder.mCustomDescription.setVisibility(View.GONE);
            }

            // The radio does not take taps itself, so taps reach the row listener and its state
            // follows only the option flags.
            viewHolder.mCustomFieldRadio.setClickable(false);
            viewHolder.mCustomFieldRadio.setChecked(currentOption.isChecked());

            // A fresh listener on each bind captures the option now shown, so a recycled row acts
            // on its current option.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting one leaves exactly the tapped option
                    // checked: tapping the third of three options unchecks the other two.
                    for (CustomFieldOption option : listItems) {
                        option.setChecked(false);
                    }
                    currentOption.setChecked(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        // The listener receives null rather than the row view, so it cannot tell
                        // which row was tapped from its argument.
                        listener.onClick(null);
                    }
                }
            });
        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.customFieldTitle)
        TextView mCustomFieldTitle;
        @BindView(R.id.customFieldRadio)
        RadioButton mCustomFieldRadio;
        @BindView(R.id.customDescription)
        TextView mCustomDescription;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    private void setupColorTheme(Context context, RadioButton radio) {
        // The context must be an Activity, because the cast fails for any other context. A row's
        // context is the one the inflater was built from.
        PublicStuffApplication app = (PublicStuffApplication) ((Activity) context).getApplication();


        // State sets pair with the colours array by index, and the negated attribute matches
        // radios that are not checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unselected
                new int[]{android.R.attr.state_checked}  // selected
        };

        // Color.parseColor throws IllegalArgumentException if the stored base colour string cannot
        // be parsed.
        int[] colors = new int[]{
                context.getColor(R.color.ps_uncheck_state),
                Color.parseColor(app.getCityBaseColor())
        };

        ColorStateList cl = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(radio, cl);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
