package bundle.android.network.legacy.models.request_type;

/**
 * Wrapper for OrderRelation object.
 */

public class OrderRelationWrapper {
    public OrderRelation order_relation;
}
