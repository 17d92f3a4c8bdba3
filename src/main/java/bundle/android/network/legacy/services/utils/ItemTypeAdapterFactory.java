package bundle.android.network.legacy.services.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Type adapter for the Retrofit GSON setup, {@link com.google.gson.stream.JsonReader}s can sometimes have
 * the actual response sitting within a 'response' object
 */
public class ItemTypeAdapterFactory implements TypeAdapterFactory {

	/**
	 * Here we're forcing a check for a 'response' object and unwrapping it when present.
	 *
	 * @param gson The GSON for the Retrofit service
	 * @param type The resulting Type
	 */
	public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {

		// Skips this factory, so the delegate is the adapter Gson would use without it and reading
		// does not recurse into this wrapper.
		final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
		final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);

		// With nullSafe, JSON null reads as null and a null value writes as null without reaching
		// read or write.
		return new TypeAdapter<T>() {

			public void write(JsonWriter out, T value) throws IOException {
				delegate.write(out, value);
			}

			public T read(JsonReader in) throws IOException {

				JsonElement tree = elementAdapter.read(in);

				if (tree.isJsonObject()) {
					JsonObject jsonObject = tree.getAsJsonObject();
					if (jsonObject.has("response")) {
						// Only an object-valued 'response' is unwrapped; an array or primitive
						// there leaves the outer object for the delegate.
						if (jsonObject.get("response").isJsonObject()) {
							tree = jsonObject.get("response");
						}
					}
				}
				return delegate.fromJsonTree(tree);
			}
		}.nullSafe();
	}
}
