package bundle.android.utils.autocomplete;

/**
 * An address suggestion; magicKey identifies an ArcGIS suggestion (null for Google Places).
 */
public class PlacesItem {

    public String description;
    public String magicKey;

    public PlacesItem(String description, String magicKey) {
        this.description = description;
        this.magicKey = magicKey;
    }

    @Override
    public String toString() {
        return description;
    }
}
