package bundle.android.network.mobileapi.models;

/**
 * A city (client) the app can serve.
 */
public class Client extends AbstractModel {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
