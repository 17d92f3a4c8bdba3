/*
 * Suggest response body; suggestions stays null when the JSON lacks that key.
 */
package bundle.android.network.arcgis.models;

import java.util.List;

/**
 * ArcGIS response model.
 */

public class ArcGISSuggestResponse {
    public List<ArcGISSuggestion> suggestions;
}
