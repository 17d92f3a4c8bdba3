package bundle.android.network.google.models;

/**
 * Google Places API response model.
 */

public class PlacesAPIPrediction {
    public String description;
}
