package bundle.android.network.google.services.utils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for Google Places (base URL: system property publicstuff.places.url, else Google's).
 */
public class GooglePlacesAPIRestClient {

    public static Retrofit getRestAdapter() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("publicstuff.places.url", "https://maps.googleapis.com/maps/api/place/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
