package bundle.android.network.legacy.models;

/**
 * A city or request-type boundary; geojson holds a GeoJSON MultiPolygon as text.
 */
public class GeoFence extends AbstractModel {

    private int id;
    private String geojson;

    public int getId() {
        return id;
    }

    public String getGeojson() {
        return geojson;
    }
}
