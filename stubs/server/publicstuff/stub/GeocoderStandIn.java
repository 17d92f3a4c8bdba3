// Stand-in for the phone's geocoder (android.location.Geocoder, whose geocoding service answers nothing here): a
// Robolectric shadow (named in src/test/resources/robolectric.properties) that answers from the known addresses of the
// replacement server the app is pointed at, matched as its ArcGIS stand-in matches them.
package publicstuff.stub;

import android.location.Address;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public class GeocoderStandIn {

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        return addresses(PublicStuffServer.matches(PublicStuffServer.pointed.store.addresses, locationName).stream().limit(maxResults));
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        return addresses(Stream.ofNullable(PublicStuffServer.nearest(PublicStuffServer.pointed.store.addresses, latitude, longitude)));
    }

    private static List<Address> addresses(Stream<Store.Address> found) {
        return found.map(a -> {
            Address address = new Address(Locale.US);
            address.setAddressLine(0, a.full());
            address.setSubThoroughfare(a.number);
            address.setThoroughfare(a.street);
            address.setLocality(a.city);
            address.setAdminArea(a.state);
            address.setPostalCode(a.zip);
            address.setLatitude(a.lat);
            address.setLongitude(a.lon);
            return address;
        }).toList();
    }
}
