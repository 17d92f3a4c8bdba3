package bundle.android.network.mobileapi.models;

/**
 * Holds a default response result value (T)
 *
 * @param <T>
 */
public class Result<T> {

	private Status status;
	private T response;

	public Status getStatus() {
		return status;
	}

	public T getResponse() {
		return response;
	}

	public boolean isSuccessful() {
		return status != null && status.isSuccessful();
	}
}
