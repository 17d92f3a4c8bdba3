/*
 * Geocode response body; the candidates list stays null when the JSON lacks it.
 */
package bundle.android.network.arcgis.models;

import java.util.List;

/**
 * ArcGIS response model.
 */

public class ArcGISGeocodeResponse {
    public List<ArcGISCandidate> candidates;
}
