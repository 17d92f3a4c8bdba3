package bundle.android.network.legacy.models;

/**
 * Mobile API response model.
 */

public class UserLoginResponse extends AbstractModel {
    public String api_key;
}
