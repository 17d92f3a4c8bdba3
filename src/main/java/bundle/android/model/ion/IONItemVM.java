package bundle.android.model.ion;

/**
 * A view model for an interest within a category.
 * This model contains an IONInterestVM and its sort index.
 */
public class IONItemVM implements Comparable<IONItemVM> {

    private IONInterestVM interest;
    private Double index;

    public IONItemVM() {
    }

    public IONItemVM(IONInterestVM interest, double index) {
        this.interest = interest;
        this.index = index;
    }

    public IONInterestVM getInterest() {
        return this.interest;
    }

    public void setInterest(IONInterestVM interest) {
        this.interest = interest;
    }

    public double getIndex() {
        return this.index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    @Override public int compareTo(IONItemVM compareItem) {
        return this.index.compareTo(compareItem.getIndex());
    }
}
