/*
 * Replaces the Google Places lookup of its parent with an ArcGIS suggest call to the given
 * endpoint. The call centres on the city's lat and lon in WGS84, is limited by the radius and
 * optional categories, and returns at most five results. Each PlacesItem keeps ArcGIS's magicKey
 * along with the suggestion text.
 */
package bundle.android.utils.autocomplete;

import android.content.Context;
import android.text.TextUtils;

import bundle.android.network.arcgis.models.ArcGISLocation;
import bundle.android.network.arcgis.models.ArcGISSuggestResponse;
import bundle.android.network.arcgis.models.ArcGISSuggestion;
import bundle.android.network.arcgis.services.ArcGISGeocodingService;
import bundle.android.utils.geocoding.ArcGISGeocoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions from the request type's ArcGIS suggest endpoint around the city centre.
 */
public class ArcGISAutoCompleteAdapter extends PlacesAutoCompleteAdapter {

    private static final int MAX_SUGGESTIONS = 5;

    private final ArcGISGeocodingService service;
    private final double distance;
    private final String category;

    public ArcGISAutoCompleteAdapter(Context context, String suggestEndpoint, double radius, List<String> categories) {
        // The parent gets the radius truncated to int, used only by the parent's suggest(), which
        // this class overrides. The exact value is kept in distance.
        super(context, (int) radius);
        this.service = new ArcGISGeocodingService(suggestEndpoint);
        this.distance = radius;
        // A null or empty list gives a null category, while ["Address", "POI"] gives
        // "Address,POI".
        this.category = categories == null || categories.isEmpty() ? null : TextUtils.join(",", categories);
    }

    @Override
    protected List<PlacesItem> suggest(String input) throws IOException {
        // execute() blocks, which is allowed here because the parent's filter calls suggest() on
        // its worker thread.
        ArcGISSuggestResponse response = service.getApi().suggest(input,
                ArcGISLocation.getLocation(app.getCityLat(), app.getCityLon(), ArcGISGeocoder.SR_WGS84),
                distance, category, MAX_SUGGESTIONS, ArcGISGeocoder.SR_WGS84).execute().body();
        List<PlacesItem> items = new ArrayList<>();
        // A null body or a response without suggestions yields an empty list.
        if (response != null && response.suggestions != null) {
            for (ArcGISSuggestion suggestion : response.suggestions) {
                items.add(new PlacesItem(suggestion.text, suggestion.magicKey));
            }
        }
        return items;
    }
}
