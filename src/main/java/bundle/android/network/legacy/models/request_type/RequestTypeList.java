package bundle.android.network.legacy.models.request_type;

import bundle.android.network.legacy.models.AbstractModel;

import java.util.List;

/**
 * Response model holding request types, their categories and ordering.
 */

public class RequestTypeList extends AbstractModel {
    public int client_id;
    public List<RequestTypeWrapper> request_types;
    public List<RequestTypeCategoryWrapper> categories;
    public List<OrderRelationWrapper> order_relations;
}
