/*
 * Wraps a Retrofit-generated client for ArcGIS geocoding REST endpoints. The constructor builds
 * the adapter for a base URL and creates the interface implementation once, and callers get it
 * through getApi to send requests. Reverse geocoding and address lookup return RxJava Observables,
 * while suggest returns a Retrofit Call that the caller must execute or enqueue. Every endpoint
 * path fixes f=json, so responses come back as JSON and are mapped into the response model
 * classes.
 */
package bundle.android.network.arcgis.services;

import bundle.android.network.arcgis.models.ArcGISGeocodeResponse;
import bundle.android.network.arcgis.models.ArcGISReverseGeocodeResponse;
import bundle.android.network.arcgis.models.ArcGISSuggestResponse;
import bundle.android.network.arcgis.services.utils.ArcGISRestClient;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class ArcGISGeocodingService {

    private ArcGISGeocodingApi mArcGISGeocodingApi;

    /**
     * The relative endpoint paths below are resolved against baseUrl.
     */
    public ArcGISGeocodingService(String baseUrl) {
        mArcGISGeocodingApi = ArcGISRestClient.getRestAdapter(baseUrl).create(ArcGISGeocodingApi.class);
    }

    public ArcGISGeocodingApi getApi() {
        return mArcGISGeocodingApi;
    }

    public interface ArcGISGeocodingApi {

        @GET("reverseGeocode?f=json")
        Observable<ArcGISReverseGeocodeResponse> reverseGeocode(@Query("location") String location,
                                                                @Query("outSR") int outSpatialReference);

        /**
         * Null String arguments, such as a missing magicKey or category, are left out of the query
         * by Retrofit. Int parameters are primitives, so they are always sent. With encoded set to
         * true, the Single Line Input value is inserted as given, so the caller must
         * percent-encode it.
         */
        @GET("findAddressCandidates?f=json")
        Observable<ArcGISGeocodeResponse> geocode(@Query("singleLine") String address,
                                                  @Query(value = "Single Line Input", encoded = true) String singleLineInput,
                                                  @Query("category") String category,
                                                  @Query("maxLocations") int maxLocations,
                                                  @Query("outSR") int outSpatialReference,
                                                  @Query("magicKey") String magicKey);

        /**
         * The caller calls execute for a blocking result or enqueue for a callback.
         */
        @GET("suggest?f=json")
        Call<ArcGISSuggestResponse> suggest(@Query("text") String text,
                                            @Query("location") String location,
                                            @Query("distance") double distance,
                                            @Query("category") String category,
                                            @Query("maxSuggestions") int maxSuggestions,
                                            @Query("outSR") int outSpatialReference);

    }
}
