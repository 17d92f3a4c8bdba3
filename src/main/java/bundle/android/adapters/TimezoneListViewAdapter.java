/*
 * Lists time zone ids in a ListView and filters them by the search text. The row holding the
 * user's current time zone is marked, and a click hands that id to the listener. The filter always
 * searches the full original list, so both narrowing and widening a search work. Its results
 * replace the shown list and redraw it.
 */
package bundle.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import bundle.android.model.vo.Model;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Time zone ids, filtered by the text searched; the user's one is checked.
 */
public class TimezoneListViewAdapter extends BaseAdapter implements Filterable {

    public interface TimezoneListListener {
        void onItemClicked(String timezone);
    }

    private final LayoutInflater inflater;
    /**
     * The full, unfiltered list; the filter searches this list and never changes it.
     */
    private final List<String> origListItems;
    private final TimezoneListListener listener;
    /**
     * The list currently shown; it starts as the full list and is replaced by each filter result.
     */
    private List<String> listItems;
    private Filter filter;

    public TimezoneListViewAdapter(Context context, List<String> listItems, TimezoneListListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.origListItems = listItems;
        this.listItems = listItems;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.city_list_cell, parent, false);
        }
        final String timezone = listItems.get(position);
        ((TextView) v.findViewById(R.id.cityName)).setText(timezone);
        // Compares with Model.userInfo's time zone on every bind, so the mark follows that field's
        // current value.
        v.findViewById(R.id.isSelected).setVisibility(timezone.equals(Model.userInfo.getTimezone()) ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row reports the time zone it now
        // shows.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(timezone);
            }
        });
        return v;
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so the Filter's queued requests all run through one instance.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // A null search becomes "", which every id contains, so clearing the search
                    // brings back the full list.
                    String searchText = constraint == null ? "" : constraint.toString().toLowerCase();
                    List<String> filterList = new ArrayList<>();
                    for (String timezone : origListItems) {
                        // Underscores count as spaces and the match ignores case: for example,
                        // "new y" or "NEW_Y" both match "America/New_York".
                        if (timezone.replace('_', ' ').toLowerCase().contains(searchText.replace('_', ' '))) {
                            filterList.add(timezone);
                        }
                    }
                    FilterResults result = new FilterResults();
                    result.count = filterList.size();
                    result.values = filterList;
                    return result;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs after filtering, on the UI thread, and swaps the shown list for the new
                    // result.
                    listItems = (List<String>) results.values;
                    notifyDataSetChanged();
                }
            };
        }
        return filter;
    }
}
