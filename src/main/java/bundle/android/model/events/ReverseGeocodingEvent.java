/*
 * Event pairing a SUCCESS or FAILED type with an android.location.Address; the single constructor
 * stores the address as passed, which may be null.
 */
package bundle.android.model.events;

import android.location.Address;

/**
 * An event carrying the result of reverse geocoding.
 */
public class ReverseGeocodingEvent extends AbstractEvent {

    public enum Type {
        SUCCESS,
        FAILED
    }

    private Address address;

    public ReverseGeocodingEvent(Type type, Address address) {
        super(type);
        this.address = address;
    }

    public Address getAddress() {
        return address;
    }
}
