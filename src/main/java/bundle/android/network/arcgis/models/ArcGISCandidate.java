/*
 * One geocode match: the matched address text and its location, each null if absent.
 */
package bundle.android.network.arcgis.models;

/**
 * ArcGIS response model.
 */

public class ArcGISCandidate {
    public String address;
    public ArcGISLocation location;
}
