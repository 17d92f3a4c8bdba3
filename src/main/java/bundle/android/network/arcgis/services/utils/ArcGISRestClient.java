/*
 * Builds a Retrofit client for a geocoding endpoint whose base URL comes from the caller, using
 * Gson for JSON and RxJava2 call adapters.
 */
package bundle.android.network.arcgis.services.utils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for an ArcGIS geocoding endpoint given by a request type.
 */
public class ArcGISRestClient {

    public static Retrofit getRestAdapter(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
