/*
 * Autocomplete response body; predictions stays null when the JSON lacks that key.
 */
package bundle.android.network.google.models;

import java.util.List;

public class PlacesAPIAutoCompleteResponse {
    public List<PlacesAPIPrediction> predictions;
}
