package bundle.android.network.mobileapi.models;

/**
 * A signed-in session; token is the user's api key.
 */
public class Session extends AbstractModel {

	private String token;

	public String getToken() {
		return token;
	}
}
