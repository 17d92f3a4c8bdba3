/*
 * Pairs a list of interests with a list of order relations as a plain bean. Either list may be
 * null, because nothing here creates or copies them.
 */
package bundle.android.network.mobileapi.models.ion;

import bundle.android.network.mobileapi.models.AbstractModel;

import java.util.List;

public class IONTree extends AbstractModel {
    private List<IONInterest> interests;
    private List<IONOrderRelation> orderRelations;

    public List<IONInterest> getInterests() { return interests; }
    public void setInterests(List<IONInterest> interests) { this.interests = interests; }

    public List<IONOrderRelation> getOrderRelations() { return orderRelations; }
    public void setOrderRelations(List<IONOrderRelation> orderRelations) { this.orderRelations = orderRelations; }
}
