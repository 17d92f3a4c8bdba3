/*
 * Returns map pin icons keyed by request status, creating each descriptor from a drawable once and
 * reusing it for later requests with the same status string.
 */
package bundle.android.utils.maps;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.lornenex.psmobile.R;

import java.util.HashMap;
import java.util.Map;

public class MapMarkerFactory {
    private Map<String, BitmapDescriptor> cachedPins;
    public BitmapDescriptor getPinBitmap(String status) {
        if (cachedPins == null) {
            cachedPins = new HashMap<>();
        }
        // Unknown statuses get the grey pin and are cached under their own key.
        BitmapDescriptor pinBitmap = cachedPins.get(status);
        if (pinBitmap == null) {
            pinBitmap = BitmapDescriptorFactory.fromResource(getPinResourceId(status));
            cachedPins.put(status, pinBitmap);
        }
        return pinBitmap;
    }

    private static int getPinResourceId(String status) {
        // Matching is exact and case-sensitive; a null status makes this switch throw
        // NullPointerException, so callers pass non-empty strings.
        switch (status) {
            case "received":
                return R.drawable.map_pin_yellow;
            case "submitted":
                return R.drawable.map_pin_red;
            case "completed":
                return R.drawable.map_pin_green;
            case "in progress":
                return R.drawable.map_pin_blue;
            default:
                return R.drawable.map_pin_grey;
        }
    }
}
