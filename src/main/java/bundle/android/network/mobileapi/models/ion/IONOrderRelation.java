/*
 * Holds one ordering link between a parent item and a child item, each named by a type string and
 * an integer id, plus a position. It is a plain bean with one getter and setter per field and no
 * validation.
 */
package bundle.android.network.mobileapi.models.ion;

import bundle.android.network.mobileapi.models.AbstractModel;

public class IONOrderRelation extends AbstractModel {
    private int id;
    private String parentOrderableType;
    private int parentOrderableId;
    private String childOrderableType;
    private int childOrderableId;
    /**
     * Kept as a double, so positions can take fractional values between whole ones. Nothing in
     * this class sorts or compares by it.
     */
    private double orderIndex;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }

    public String getParentOrderableType() { return parentOrderableType; }
    public void setParentOrderableType(String parentOrderableType) { this.parentOrderableType = parentOrderableType; }

    public int getParentOrderableId() { return parentOrderableId; }
    public void setParentOrderableId(int parentOrderableId) { this.parentOrderableId = parentOrderableId; }

    public String getChildOrderableType() { return childOrderableType; }
    public void setChildOrderableType(String childOrderableType) { this.childOrderableType = childOrderableType; }

    public int getChildOrderableId() { return childOrderableId; }
    public void setChildOrderableId(int childOrderableId) { this.childOrderableId = childOrderableId; }

    public double getOrderIndex() { return orderIndex; }
    public void setOrderIndex(double orderIndex) { this.orderIndex = orderIndex; }
}
