/*
 * User profile from the legacy API, with separate email and push notification settings that share
 * the UserSettings shape.
 */
package bundle.android.network.legacy.models;

import com.google.gson.annotations.SerializedName;

public class UserView extends AbstractModel {

    public String image;
    public String username;
    public String firstname;
    public String lastname;
    public String email;
    public String phone;
    public String home_address;
    public String work_address;
    public int request_count;
    public int follow_count;
    public int request_commented_on_public_count;
    public String timezone;

    /**
     * Either settings object stays null when its key is absent.
     */
    @SerializedName("emailSettings")
    public UserSettings emailSettings;

    @SerializedName("pushSettings")
    public UserSettings pushSettings;

    /**
     * Each setting is an int, not a boolean, and reads 0 when missing.
     */
    public static class UserSettings {
        public int requests_all_changes;
        public int requests_only_completed;
        public int requests_comments;
    }
}
