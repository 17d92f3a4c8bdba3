/*
 * Point coordinates read from ArcGIS responses, plus a helper that builds the JSON point string.
 */
package bundle.android.network.arcgis.models;

/**
 * ArcGIS response model.
 */

public class ArcGISLocation {
    public Double x;
    public Double y;

    /**
     * Puts longitude in x and latitude in y, e.g. (40.0, -74.0, 4326) gives {"x": -74.0,"y":
     * 40.0,"spatialReference": {"wkid": 4326}}.
     */
    public static String getLocation(double latitude, double longitude, int spatialReference) {
        return "{"
                + "\"x\": " + longitude
                + ","
                + "\"y\": " + latitude
                + ","
                + "\"spatialReference\": "
                + "{"
                + "\"wkid\": " + spatialReference
                + "}"
                + "}";
    }
}
