/*
 * Wraps a Retrofit interface for the Places autocomplete endpoint. The constructor asks
 * GooglePlacesAPIRestClient for its adapter and creates the interface proxy once, then callers
 * fetch that proxy through getApi and run the returned Call themselves, synchronously or queued.
 */
package bundle.android.network.google.services;

import bundle.android.network.google.models.PlacesAPIAutoCompleteResponse;
import bundle.android.network.google.services.utils.GooglePlacesAPIRestClient;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class GooglePlacesAPIService {

    private GooglePlacesApi mGooglePlacesApi;

    public GooglePlacesAPIService() {
        mGooglePlacesApi = GooglePlacesAPIRestClient.getRestAdapter().create(GooglePlacesApi.class);
    }

    public GooglePlacesApi getApi() {
        return mGooglePlacesApi;
    }

    public interface GooglePlacesApi {
        /**
         * Resolved against the adapter's base URL; Retrofit turns each argument into a query
         * parameter, skipping any String passed as null, while radius, an int, is always sent.
         */
        @GET("autocomplete/json")
        Call<PlacesAPIAutoCompleteResponse> autocomplete(@Query("key") String key,
                                                         @Query("input") String input,
                                                         @Query("location") String location,
                                                         @Query("radius") int radiusMeters,
                                                         @Query("types") String types);
    }
}
