/*
 * Supplies the dropdown rows for a string spinner and highlights one chosen position.
 * getDropDownView reuses a recycled row through the holder kept in its tag and fills in the text.
 * A row whose position equals the value given to setSelected gets a teal background with white
 * text. Every other row gets a transparent background with navy text. setSelected only stores the
 * index and does not refresh the list itself.
 */
package bundle.android.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.List;

public class AdapterNearbyRequestsFilters extends ArrayAdapter<String> {

    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no row is highlighted until setSelected is called.
     */
    private int selected = -1;

    public AdapterNearbyRequestsFilters(Context context, int resource, List<String> listItems) {
        super(context, resource, listItems);

        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        ViewHolder viewHolder;
        if (v == null) {
            v = inflater.inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        // When position is past the item count, the row is returned without being filled or
        // recoloured.
        if (position < getCount()) {
            String item = getItem(position);
            // A null or empty item leaves in place whatever text a recycled row showed before.
            if (item != null && !item.isEmpty()) {
                viewHolder.mItem.setText(item);
            }
            // Both branches set both colours, so a recycled row that was highlighted before is
            // reset to the plain look.
            if (position == selected) {
                viewHolder.mItem.setBackgroundColor(getContext().getResources().getColor(R.color.ps_teal));
                viewHolder.mItem.setTextColor(getContext().getResources().getColor(R.color.white));
            } else {
                viewHolder.mItem.setBackgroundColor(Color.TRANSPARENT);
                viewHolder.mItem.setTextColor(getContext().getResources().getColor(R.color.ps_navy));
            }
        }
        return v;
    }

    public void setSelected(int position) {
        selected = position;
    }

    static class ViewHolder {
        @BindView(android.R.id.text1)
        TextView mItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
