/*
 * Forward and reverse lookups whose implementations report results as EventBus events.
 */
package bundle.android.utils.geocoding;

public interface GeocodingService {
    void geocode(String location, boolean intersection, String magicKey);

    void reverseGeocode(Double latitude, Double longitude);
}
