/*
 * Holds an interest's numeric id, title and description, read only through getters because the
 * class has no setters.
 */
package bundle.android.network.mobileapi.models.ion;

import bundle.android.network.mobileapi.models.AbstractModel;

/**
 * An ION interest or interest category.
 */
public class IONInterest extends AbstractModel {
    private int id;
    private String title;
    private String description;

    public int getId() { return id; }

    public String getTitle() { return title; }

    public String getDescription() { return description; }
}
