/*
 * Holds one address from an ArcGIS reverse-geocode response. Gson fills each public field from the
 * capitalized JSON key in its SerializedName annotation, so a Java field can be renamed without
 * breaking the mapping, and a field stays null when its key is absent.
 */
package bundle.android.network.arcgis.models;

import com.google.gson.annotations.SerializedName;

/**
 * ArcGIS response model.
 */

public class ArcGISAddress {

    @SerializedName("Match_addr")
    public String match_addr;
    @SerializedName("Address")
    public String  address;
    @SerializedName("Loc_name")
    public String  loc_name;
    @SerializedName("City")
    public String  city;
    @SerializedName("Region")
    public String  region;
    @SerializedName("Subregion")
    public String  subregion;
    @SerializedName("Neighborhood")
    public String  neighborhood;
    @SerializedName("Street")
    public String  street;
    @SerializedName("Postal")
    public String  postal;
    /**
     * Read from its own key, apart from Postal, so one can be set while the other is null.
     */
    @SerializedName("PostalExt")
    public String  postalExt;
    @SerializedName("CountryCode")
    public String  countryCode;
}
