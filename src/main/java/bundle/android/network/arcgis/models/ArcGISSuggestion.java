/*
 * One suggestion: its display text plus the magicKey string read from the same-named JSON key.
 */
package bundle.android.network.arcgis.models;

import com.google.gson.annotations.SerializedName;

/**
 * ArcGIS response model.
 */

public class ArcGISSuggestion {
    public String text;

    @SerializedName("magicKey")
    public String magicKey;
}
