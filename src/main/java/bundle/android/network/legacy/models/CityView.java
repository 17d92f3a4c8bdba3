/*
 * City profile from the legacy API, with fields named after snake_case keys: branding, feature
 * flags, coordinates, request counts, contact links and office details.
 */
package bundle.android.network.legacy.models;

public class CityView extends AbstractModel {

    public int client_id;
    public String name;
    public String color;
    public String state;
    public String logo;
    public boolean is_ion_active;
    /**
     * Boxed unlike the other flags, so it stays null when unset rather than defaulting to false.
     */
    public Boolean is_user_auth_enabled;
    public boolean allow_citizen_closure;
    public boolean allow_anonymous;
    public String app_name;
    /**
     * Boxed, so a missing coordinate reads as null and unboxing it into a double throws
     * NullPointerException.
     */
    public Double latitude;
    public Double longitude;
    public int geo_fence_id;
    public int space_id;
    public int submitted_requests;
    public int completed_requests;
    /**
     * Held as an int, not a boolean, so callers compare it against a number.
     */
    public int user_is_following;
    public String contact_sms;
    public String contact_phone;
    public String website;
    public String about_text;
    public String terms_and_conditions;
    public String url_facebook;
    public String url_twitter;
    public String office_city;
    public String office_address;
    public String office_phone;
    public String office_state;
    public String office_zipcode;

}
