/*
 * Holds one navigation drawer entry: selected and unselected icons, a title, and selected and
 * hidden flags.
 */
package bundle.android.model.drawer;

/**
 * An entry of the navigation drawer; the icons are icon-font string resources.
 */
public class NavDrawerItem {

    private final int iconSelected;
    private final int iconUnselected;
    private final String title;
    /**
     * The only mutable field; the icons, title and hidden flag are fixed when the entry is built.
     */
    private boolean selected;
    private final boolean hidden;

    public NavDrawerItem(int iconSelected, int iconUnselected, String title, boolean selected, boolean hidden) {
        this.iconSelected = iconSelected;
        this.iconUnselected = iconUnselected;
        this.title = title;
        this.selected = selected;
        this.hidden = hidden;
    }

    public int getIconSelected() {
        return iconSelected;
    }

    public int getIconUnselected() {
        return iconUnselected;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHidden() {
        return hidden;
    }
}
