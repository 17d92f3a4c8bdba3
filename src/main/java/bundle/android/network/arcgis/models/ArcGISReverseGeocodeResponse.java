/*
 * Reverse-geocode response body: one address and one location, each null if absent.
 */
package bundle.android.network.arcgis.models;

/**
 * ArcGIS response model.
 */

public class ArcGISReverseGeocodeResponse {
    public ArcGISAddress address;
    public ArcGISLocation location;
}
