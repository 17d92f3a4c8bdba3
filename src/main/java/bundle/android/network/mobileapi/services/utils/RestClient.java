/*
 * Builds one Retrofit instance for the mobile API and caches it, rebuilding it when the base URL
 * or the application object changes. Its OkHttp client has 50-second timeouts and adds the app's
 * query parameters to every request. Gson maps JSON keys with underscore naming, and Retrofit
 * calls can return RxJava 2 types. Access is synchronized, so concurrent callers share one cached
 * instance.
 */
package bundle.android.network.mobileapi.services.utils;

import bundle.android.PublicStuffApplication;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.lornenex.psmobile.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the mobile API (base URL: system property publicstuff.mobile.url, else BuildConfig.MOBILE_URL).
 * Every call carries the app's query parameters, as the legacy API's do.
 */
public class RestClient {

	/**
	 * The cached adapter, plus the base URL and application it was built with, which decide when
	 * to rebuild.
	 */
	private static Retrofit restAdapter;
	private static String restAdapterBaseUrl;
	private static PublicStuffApplication restAdapterApp;

	public static synchronized Retrofit getRestAdapter(PublicStuffApplication app) {
		String baseUrl = System.getProperty("publicstuff.mobile.url", BuildConfig.MOBILE_URL);
		// The adapter is rebuilt when the system property now gives another URL or a different
		// application instance is passed, compared by reference.
		if (restAdapter == null || !baseUrl.equals(restAdapterBaseUrl) || app != restAdapterApp) {
			restAdapter = new Retrofit.Builder().client(getHttpClient(app))
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
							.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()))
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
			restAdapterBaseUrl = baseUrl;
			restAdapterApp = app;
		}
		return restAdapter;
	}

	private static OkHttpClient getHttpClient(final PublicStuffApplication app) {
		return new OkHttpClient.Builder()
				.readTimeout(50L, TimeUnit.SECONDS)
				.connectTimeout(50L, TimeUnit.SECONDS)
				.writeTimeout(50L, TimeUnit.SECONDS)
				.addInterceptor(chain -> {
					// Starts from the outgoing request's own URL, keeping its existing query, and
					// appends the shared parameters to it.
					HttpUrl.Builder url = chain.request().url().newBuilder()
							.addQueryParameter("bundle_id", app.getPackageName())
							.addQueryParameter("version", BuildConfig.VERSION_NAME)
							.addQueryParameter("device", "android")
							.addQueryParameter("locale", app.getLocale());
					// client_id is sent only when the city client id is above 0.
					if (app.getCityClientId() > 0) {
						url.addQueryParameter("client_id", String.valueOf(app.getCityClientId()));
					}
					url.addQueryParameter("api_key", app.getUserApiKey());
					return chain.proceed(chain.request().newBuilder().url(url.build()).build());
				})
				.build();
	}
}
