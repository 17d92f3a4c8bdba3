package bundle.android.network.legacy.models;

import java.util.List;

/**
 * Mobile API response model.
 */

public class RequestsList extends AbstractModel {
    public List<RequestsListItemWrapper> requests;
}
