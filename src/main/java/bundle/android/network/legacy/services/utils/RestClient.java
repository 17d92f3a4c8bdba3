/*
 * Builds and caches one Retrofit instance for the legacy API, rebuilding it when a caller asks for
 * a different client-id setting than the cached one holds. It pairs a Gson converter that maps
 * snake_case keys and unwraps a nested 'response' object with an RxJava2 call adapter and an
 * OkHttp client that appends app, locale and key query parameters to every request.
 */
package bundle.android.network.legacy.services.utils;

import bundle.android.PublicStuffApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornenex.psmobile.BuildConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RestClient {

	/**
	 * Only one instance is kept, so callers alternating between client-id settings rebuild the
	 * whole client on each switch.
	 */
	private static RestClient mInstance = null;

	private Retrofit restAdapter;
	private boolean includeClientId;

	/**
	 * Always yields an adapter that sends the client id, rebuilding when the cached one was built
	 * without it.
	 */
	public static synchronized Retrofit getRestAdapter(PublicStuffApplication app) {
		if (mInstance == null || !mInstance.includeClientId)
			mInstance = new RestClient(app, true);

		return mInstance.restAdapter;
	}

	public static synchronized Retrofit getRestAdapter(PublicStuffApplication app, boolean includeClientId) {
		if (mInstance == null || mInstance.includeClientId != includeClientId)
			mInstance = new RestClient(app, includeClientId);

		return mInstance.restAdapter;
	}

	private RestClient(final PublicStuffApplication app, boolean includeClientId) {

		// Lower-case-with-underscores naming maps a field such as codeMessage to the JSON key
		// code_message.
		Gson customGSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
				.registerTypeAdapterFactory(new ItemTypeAdapterFactory()).create();

		restAdapter = new Retrofit.Builder().client(getHttpClient(app, includeClientId))
				.baseUrl(System.getProperty("publicstuff.legacy.url", "https://api.service-host.example/api/2.1/"))
				.addConverterFactory(GsonConverterFactory.create(customGSON))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();

		this.includeClientId = includeClientId;
	}

	private okhttp3.OkHttpClient getHttpClient(final PublicStuffApplication app, final boolean includeClientId) {
		okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient().newBuilder();
		builder.readTimeout(50L, TimeUnit.SECONDS);
		builder.connectTimeout(50L, TimeUnit.SECONDS);
		builder.writeTimeout(50L, TimeUnit.SECONDS);
		// No response cache, so each call reaches the network.
		builder.cache(null);

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		// Installed at level NONE, so nothing is logged.
		loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
		builder.addInterceptor(loggingInterceptor);

		builder.addInterceptor(new Interceptor() {
			@Override
			public Response intercept(Chain chain) throws IOException {
				Request original = chain.request();
				final HttpUrl oldHttpUrl = original.url();
				HttpUrl.Builder httpBuilder = oldHttpUrl.newBuilder();
				// Add project information to all requests
				httpBuilder.addQueryParameter("bundle_id", app.getPackageName());
				httpBuilder.addQueryParameter("version", BuildConfig.VERSION_NAME);
				httpBuilder.addQueryParameter("device", "android");
				httpBuilder.addQueryParameter("locale", app.getLocale());
				// client_id is added only when the id is positive and this client was built with
				// the flag, so an id of 0 is never sent.
				if (app.getCityClientId() > 0 && includeClientId) {
					httpBuilder.addQueryParameter("client_id", String.valueOf(app.getCityClientId()));
				}
				httpBuilder.addQueryParameter("api_key", app.getUserApiKey());
				HttpUrl newHttpUrl = httpBuilder.build();
				Request.Builder requestBuilder = original.newBuilder().url(newHttpUrl);
				Request request = requestBuilder.build();

				return chain.proceed(request);
			}
		});

		return builder.build();
	}
}
