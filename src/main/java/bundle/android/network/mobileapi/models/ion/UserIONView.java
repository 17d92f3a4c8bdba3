/*
 * Carries the interests chosen for a user and exposes their ids. The Parceler BEAN setting makes
 * it parcel through its getter and setter.
 */
package bundle.android.network.mobileapi.models.ion;

import bundle.android.network.mobileapi.models.AbstractModel;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel(value = Parcel.Serialization.BEAN)
public class UserIONView extends AbstractModel {
    private List<IONInterest> interests;

    public List<IONInterest> getInterests() { return interests; }
    public void setInterests(List<IONInterest> interests) { this.interests = interests; }

    /**
     * Builds a new list on each call, which is empty when interests is null or empty. For example,
     * interests with ids 4 and 9 give [4, 9].
     */
    public List<Integer> getInterestIds() {
        List<Integer> interestIds = new ArrayList<>();
        if (interests == null || interests.isEmpty()) {
            return interestIds;
        }
        for (IONInterest interest: interests) {
            interestIds.add(interest.getId());
        }
        return interestIds;
    }
}
