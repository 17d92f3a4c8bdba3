/*
 * Event for profile, account and request-list outcomes, carrying a UserProfileEvent.Type plus
 * either an end-of-list flag or a text message. Each constructor fills at most one of these, so
 * message stays null unless it is passed in.
 */
package bundle.android.model.events;

/**
 * An event for user profile and account actions.
 */
public class UserProfileEvent extends AbstractEvent {

    public enum Type {
        USER_REQUEST_TYPES,
        USER_NEARBY_REQUESTS,
        USER_PROFILE_SUCCESS,
        USER_PROFILE_FAILED,
        USER_SUBMITTED_REQUESTS,
        USER_COMMENTED_REQUESTS,
        USER_FOLLOWED_REQUESTS,
        USER_UPDATE_SUCCESS,
        USER_UPDATE_FAILED,
        USER_UPDATE_PW_SUCCESS,
        USER_UPDATE_PW_FAILED,
        USER_RESET_PW_SUCCESS,
        USER_RESET_PW_FAILED,
        USER_LOGIN_SUCCESS,
        USER_LOGIN_FAILED,
        USER_REGISTER_SUCCESS,
        USER_REGISTER_FAILED,
        USER_ACTIVITY_SUCCESS,
        USER_ACTIVITY_FAILED,
        USER_DRAFT_SUCCESS
    }

    private boolean hasReachedEnd;
    private String message;

    /**
     * Sets hasReachedEnd to false explicitly, matching the boolean default.
     */
    public UserProfileEvent(Type type) {
        super(type);
        this.hasReachedEnd = false;
    }

    /**
     * The flag comes back from hasReachedEnd(); message stays null here.
     */
    public UserProfileEvent(Type type, boolean hasReachedEnd) {
        super(type);
        this.hasReachedEnd = hasReachedEnd;
    }

    /**
     * hasReachedEnd stays false on events built with a message.
     */
    public UserProfileEvent(Type type, String message) {
        super(type);
        this.message = message;
    }

    public boolean hasReachedEnd() {
        return hasReachedEnd;
    }

    public String getMessage() {
        return message;
    }
}
