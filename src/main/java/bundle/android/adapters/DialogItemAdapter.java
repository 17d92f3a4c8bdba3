/*
 * Shows a list of strings as dialog rows: each row inflates dialog_list_item and shows one string
 * in its text view.
 */
package bundle.android.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornenex.psmobile.R;

import java.util.List;

/**
 * Rows of a list dialog, one per text.
 */
public class DialogItemAdapter extends BaseAdapter {

    private final List<String> items;

    public DialogItemAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is its position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses a recycled row when one is given and inflates a new row only when none is; the
        // text is set in both cases.
        if (v == null) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_list_item, parent, false);
        }
        ((TextView) v.findViewById(R.id.dialog_list_item_textview)).setText(items.get(position));
        return v;
    }
}
