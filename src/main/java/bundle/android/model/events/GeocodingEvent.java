package bundle.android.model.events;

import android.location.Address;

/**
 * An event carrying the result of geocoding an address, along with the original address.
 */
public class GeocodingEvent extends AbstractEvent {

    public enum Type {
        SUCCESS,
        FAILED
    }

    private Address address;
    private String origAddress;

    public GeocodingEvent(Type type, Address address, String origAddress) {
        super(type);
        this.address = address;
        this.origAddress = origAddress;
    }

    public Address getAddress() {
        return address;
    }

    public String getOrigAddress() {
        return origAddress;
    }
}
