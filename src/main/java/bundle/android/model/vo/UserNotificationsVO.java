/*
 * Stores three request notification flags and turns them into a string map of "1" or "0" values.
 * The map is created once per instance and reused by every conversion.
 */
package bundle.android.model.vo;

import java.io.Serializable;
import java.util.HashMap;

public class UserNotificationsVO implements Serializable {
    private boolean requests_all_changes;
    private boolean requests_only_completed;
    private boolean requests_comments;

    /**
     * Filled only by getNewSerializable, which returns this same instance each time, so callers
     * share it.
     */
    private HashMap<String, String> userNotificationsMap;

    public UserNotificationsVO() {
        userNotificationsMap = new HashMap<>();
    }

    public void setRequestsAllChanges(boolean requestsAllChanges) {
        this.requests_all_changes = requestsAllChanges;
    }
    public boolean getRequestsAllChanges() { return this.requests_all_changes; }

    public void setRequestsOnlyCompleted(boolean requestsOnlyCompleted) {
        this.requests_only_completed = requestsOnlyCompleted;
    }
    public boolean getRequestsOnlyCompleted() { return this.requests_only_completed; }

    public void setRequestsComments(boolean requestsComments) {
        this.requests_comments = requestsComments;
    }
    public boolean getRequestsComments() { return this.requests_comments; }


    /**
     * Overwrites the same three keys on each call. For example, with only requests_comments true
     * the map holds requests_comments=1, requests_all_changes=0 and requests_only_completed=0. Any
     * other entries a caller adds stay in the map.
     */
    public HashMap<String, String> getNewSerializable() {
        userNotificationsMap.put("requests_all_changes", this.requests_all_changes ? "1" : "0");
        userNotificationsMap.put("requests_only_completed", this.requests_only_completed ? "1" : "0");
        userNotificationsMap.put("requests_comments", this.requests_comments ? "1" : "0");

        return userNotificationsMap;
    }
}
