/*
 * Mutable view model for one interest, which hands its title to the chip view library through
 * Chip.getText. Alongside an id, title and selected and deactivated flags, it holds a list of
 * parent IONCategoryVM objects. isAParentSelected reads those parents' current selection state, so
 * its result changes whenever a parent category is selected or cleared.
 */
package bundle.android.model.ion;

import com.plumillonforge.android.chipview.Chip;

import java.util.ArrayList;
import java.util.List;

/**
 * A view model for a single interest, shown as a chip.
 * This model contains the selected and deactivated flags, the interest title, its id, and its parent categories.
 */
public class IONInterestVM implements Chip {

    private int id;
    private String title;
    /**
     * Every constructor starts this as an empty list rather than null, but setParents can replace
     * it with any list.
     */
    private List<IONCategoryVM> parents;
    private boolean isSelected;
    private boolean isDeactivated;

    public IONInterestVM() {
        this.parents = new ArrayList<>();
    }

    public IONInterestVM(int id, String title) {
        this.id = id;
        this.title = title;
        this.parents = new ArrayList<>();
    }

    public IONInterestVM(int id, String title, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.isSelected = isSelected;
        this.parents = new ArrayList<>();
    }

    /**
     * Returns true at the first selected parent, and false for an empty list. It ignores this
     * interest's own isSelected flag.
     */
    public boolean isAParentSelected() {
        for (IONCategoryVM category : parents) {
            if (category.isSelected()) {
                return true;
            }
        }

        return false;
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

    /**
     * Returns the stored list itself, so adding to it changes what isAParentSelected sees.
     */
    public List<IONCategoryVM> getParents() {
        return this.parents;
    }

    public void setParents(List<IONCategoryVM> parents) {
        this.parents = parents;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isDeactivated() {
        return this.isDeactivated;
    }

    public void setDeactivated(boolean isDeactivated) {
        this.isDeactivated = isDeactivated;
    }

    /**
     * The chip shows the title, so a null title gives null text.
     */
    @Override public String getText() {
        return this.title;
    }

}
