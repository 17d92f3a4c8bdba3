/*
 * Holds one interest category for display: its id, title, description, selected and expand flags,
 * and a list of IONItemVM children, and orders categories by a numeric index so that sorting puts
 * lower indexes first. Each constructor starts the children as a new empty list, and getChildren
 * returns that same list, so callers can add items to it directly.
 */
package bundle.android.model.ion;

import java.util.ArrayList;
import java.util.List;

/**
 * A view model for an interest category.
 * This model contains a title, a description, selected and expand flags, and a List of IONItemVM.
 */
public class IONCategoryVM implements Comparable<IONCategoryVM>{

    private int id;
    private String title;
    private String description;
    /**
     * Starts at 0 so that compareTo works on instances that never call setIndex. Equal indexes
     * compare as 0, so a stable sort keeps their relative order.
     */
    private Double index = 0d;
    private List<IONItemVM> children;
    private boolean isSelected;
    private boolean shouldExpand;

    public IONCategoryVM() {
        this.children = new ArrayList<>();
    }

    public IONCategoryVM(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.children = new ArrayList<>();
    }

    public IONCategoryVM(int id, String title, String description, boolean isSelected,
                         boolean shouldExpand) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.isSelected = isSelected;
        this.shouldExpand = shouldExpand;
        this.children = new ArrayList<>();
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getIndex() {
        return this.index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    public List<IONItemVM> getChildren() {
        return this.children;
    }

    public void setChildren(List<IONItemVM> children) {
        this.children = children;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean shouldExpand() {
        return this.shouldExpand;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    /**
     * Relies on Double.compareTo, so the order is ascending: an index of 1.5 sorts before 2.0, NaN
     * sorts after every number, and -0.0 sorts before 0.0.
     */
    @Override public int compareTo(IONCategoryVM compareCategory) {
        return this.index.compareTo(compareCategory.getIndex());
    }
}
