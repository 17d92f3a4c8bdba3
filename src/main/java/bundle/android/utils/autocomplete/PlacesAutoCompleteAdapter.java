/*
 * Supplies address suggestions to a list widget. For each typed text the Filter calls suggest() on
 * its worker thread, then publishResults replaces the adapter's items. suggest() asks Google
 * Places autocomplete near the city centre within the given radius, and subclasses override it to
 * use other providers.
 */
package bundle.android.utils.autocomplete;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import bundle.android.PublicStuffApplication;
import bundle.android.network.google.models.PlacesAPIAutoCompleteResponse;
import bundle.android.network.google.models.PlacesAPIPrediction;
import bundle.android.network.google.services.GooglePlacesAPIService;

import com.lornenex.psmobile.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions from Google Places around the city centre.
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<PlacesItem> {

    private static final String TAG = PlacesAutoCompleteAdapter.class.getSimpleName();

    protected final PublicStuffApplication app;
    private final int radius;

    public PlacesAutoCompleteAdapter(Context context, int radius) {
        super(context, R.layout.places_auto_complete_list_item, R.id.line1);
        // Holds the application object rather than the passed context. Its city coordinates and
        // strings are read on each lookup.
        this.app = (PublicStuffApplication) context.getApplicationContext();
        this.radius = radius;
    }

    /** Runs on the filter's worker thread. */
    protected List<PlacesItem> suggest(String input) throws IOException {
        // Blocking call, with the key taken from resources and the location as "lat,lon", for
        // example "40.7,-74.0".
        PlacesAPIAutoCompleteResponse response = new GooglePlacesAPIService().getApi()
                .autocomplete(app.getString(R.string.placeskey), input, app.getCityLat() + "," + app.getCityLon(), radius, null)
                .execute().body();
        List<PlacesItem> items = new ArrayList<>();
        if (response != null && response.predictions != null) {
            for (PlacesAPIPrediction prediction : response.predictions) {
                // Only the prediction's description is kept, and the second field is null because
                // no key accompanies these results.
                items.add(new PlacesItem(prediction.description, null));
            }
        }
        return items;
    }

    @Override
    public Filter getFilter() {
        // Builds a new Filter on every call, so no filter state carries over between calls.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint, such as cleared text, returns results with null values, which
                // empties the list.
                if (constraint != null) {
                    try {
                        List<PlacesItem> items = suggest(constraint.toString());
                        results.values = items;
                        results.count = items.size();
                    } catch (IOException e) {
                        Log.e(TAG, "suggestions failed", e);
                    }
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears first so the new results replace the old ones instead of adding to them.
                clear();
                if (results.values != null) {
                    addAll((List<PlacesItem>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }
}
