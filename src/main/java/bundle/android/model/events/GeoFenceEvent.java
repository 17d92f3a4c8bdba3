/*
 * Event pairing a SUCCESS or FAILED type with a GeoFence; the constructor stores the GeoFence as
 * passed, even null.
 */
package bundle.android.model.events;

import bundle.android.network.legacy.models.GeoFence;

/**
 * An event carrying a GeoFence result.
 */
public class GeoFenceEvent extends AbstractEvent {

    public enum Type {
        SUCCESS,
        FAILED
    }

    private GeoFence geoFence;

    public GeoFenceEvent(Type type, GeoFence geoFence) {
        super(type);
        this.geoFence = geoFence;
    }

    public GeoFence getGeoFence() {
        return geoFence;
    }
}
