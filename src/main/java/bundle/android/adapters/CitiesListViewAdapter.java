/*
 * Lists clients by name and marks the one whose id matches the application's current city client
 * id. getCount, getItem and getView all read listItems. getFilter lazily builds a single Filter
 * that searches origListItems case-insensitively and publishes the matches into listItems. Because
 * the original list is never replaced, each search starts from the full list, and an empty search
 * restores it.
 */
package bundle.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.network.mobileapi.models.Client;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.List;

public class CitiesListViewAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;

    /**
     * The list currently shown. It starts as the same list object as origListItems and is swapped
     * for each filter result.
     */
    private List<Client> listItems;
    /**
     * The source for every search. It is never reassigned, so narrowing a query filters the full
     * list again rather than the previous result.
     */
    private final List<Client> origListItems;
    private final PublicStuffApplication app;
    private Filter filter;

    public CitiesListViewAdapter(Context context, List<Client> listItems) {
        this.origListItems = listItems;
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
        app = (PublicStuffApplication) context.getApplicationContext();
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
        // Ids are positions in the current, possibly filtered, list, so a client's id changes when
        // filtering moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        View v = convertView;
        if (v == null) {
            v = inflater.inflate(R.layout.city_list_cell, parent, false);
            viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }

        Client entry = listItems.get(position);
        if (entry != null) {
            // A client without a name hides its whole row, but it still counts in getCount and
            // keeps its position.
            if (!TextUtils.isEmpty(entry.getName())) {
                viewHolder.mCityName.setText(entry.getName());
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
            // Only the client matching the application's current client id shows the icon. The
            // else branch hides it on recycled rows that were marked before.
            if (entry.getId() == app.getCityClientId()) {
                viewHolder.mIsSelected.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mIsSelected.setVisibility(View.GONE);
            }

        }
        return v;
    }

    static class ViewHolder {
        @BindView(R.id.cityName)
        TextView mCityName;
        @BindView(R.id.isSelected)
        AccelaIcon mIsSelected;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public Filter getFilter() {
        // Built once and cached, so every getFilter call returns the same instance.
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    // Lowercasing both the query and each name makes the substring match
                    // case-insensitive: a query of "spr" matches "Springfield".
                    String searchText = constraint.toString().toLowerCase();
                    FilterResults result = new FilterResults();

                    // An empty query publishes the original list object itself, so the full list
                    // comes back.
                    if (!TextUtils.isEmpty(searchText)) {
                        List<Client> filterList = new ArrayList<>();

                        // search all list items to match string
                        for (int i = 0; i < origListItems.size(); i++) {
                            Client data = origListItems.get(i);
                            // Null clients and clients without a name never match a non-empty
                            // query.
                            if (data != null && !TextUtils.isEmpty(data.getName()) && data.getName().toLowerCase().contains(searchText)) {
                                filterList.add(data);
                            }
                        }
                        result.count = filterList.size();
                        result.values = filterList;
                    } else {
                        result.count = origListItems.size();
                        result.values = origListItems;
                    }

                    return result;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Filter runs performFiltering off the UI thread and publishResults on it, so
                    // listItems is only swapped on the UI thread before the list redraws.
                    if (results != null) {
                        listItems = (List<Client>) results.values;
                        notifyDataSetChanged();
                    }
                }
            };
        }
        return filter;
    }


}
