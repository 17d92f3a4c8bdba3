/*
 * Adapts a request list entry into a clustering item: its position is computed once from the
 * entry's latitude and longitude, and the entry stays retrievable for rendering.
 */
package bundle.android.utils.maps;

import bundle.android.network.legacy.models.RequestsListItem;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class CustomClusterItem implements ClusterItem {
    private final LatLng mPosition;
    private final RequestsListItem mItem;

    public CustomClusterItem(RequestsListItem item) {
        mPosition = new LatLng(item.getLat(), item.getLon());
        mItem = item;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public String getTitle() {
        // Title and snippet are null here; the renderer sets the marker title from the entry
        // instead.
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    public RequestsListItem getRequestsListItem() {
        return mItem;
    }
}
