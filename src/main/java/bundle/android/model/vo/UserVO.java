/*
 * Holds the signed-in user's profile: contact details, time zone and activity counts.
 */
package bundle.android.model.vo;

import java.io.Serializable;

/**
 * The signed-in user's profile.
 */
public class UserVO implements Serializable {

    private String email;
    private String userName;
    private String image;
    private String firstName;
    private String lastName;
    private String homeAddress;
    private String workAddress;
    private String phone;
    /**
     * A time zone id string; TimezoneListViewAdapter compares this with its ids to mark the
     * current row.
     */
    private String timezone;
    /**
     * These counts, like the image and the home and work addresses, have setters only here.
     */
    private int submittedCount;
    private int commentedCount;
    private int followedCount;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setWorkAddress(String workAddress) {
        this.workAddress = workAddress;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setSubmittedCount(int submittedCount) {
        this.submittedCount = submittedCount;
    }

    public void setCommentedCount(int commentedCount) {
        this.commentedCount = commentedCount;
    }

    public void setFollowedCount(int followedCount) {
        this.followedCount = followedCount;
    }
}
