/*
 * Fetches a city's configuration from the city_view endpoint and copies it into the application
 * object, reporting the outcome through the default EventBus. getCityView builds a fresh service
 * and Retrofit proxy for each call and classifies the single response into an unauthorized error,
 * a success or a failure event. Only a successful response whose client_id equals the requested id
 * reaches populateCityView, and the app state is written there before CITY_VIEW_SUCCESS is posted,
 * so subscribers reacting to success read the new values.
 */
package bundle.android.network.legacy.services;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.CityEvent;
import bundle.android.model.events.ErrorEvent;
import bundle.android.network.legacy.models.CityView;
import bundle.android.network.legacy.services.utils.RestClient;
import bundle.android.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class CityViewService extends AbstractService {

    private final static String TAG = CityViewService.class.getSimpleName();

    /**
     * Retrofit proxy for CityViewApi, created once in the constructor and reused through getApi.
     */
    private CityViewApi mCityViewApi;

    /**
     * includeClientId is handed to RestClient.getRestAdapter; getCityView passes false and sends
     * the client id as an explicit query parameter instead.
     */
    public CityViewService(PublicStuffApplication application, boolean includeClientId) {
        mCityViewApi = RestClient.getRestAdapter(application, includeClientId).create(CityViewApi.class);
    }

    public interface CityViewApi {
        @GET("city_view")
        Observable<CityView> getCityView(
                @Query("client_id") int client_id
        );
    }

    public CityViewApi getApi() {
        return mCityViewApi;
    }

    public static void getCityView(
            final PublicStuffApplication app,
            final int clientId
    ) {
        CityViewService service = new CityViewService(app, false);
        // Both subscription and observation use the io scheduler, so the app setters and every
        // EventBus post below run on a background thread.
        service.getApi().getCityView(clientId).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<CityView>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CityView cityView) {
                // A failure status is reported as an unauthorized error rather than as
                // CITY_VIEW_FAILED.
                if (cityView.status != null && cityView.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (cityView != null && cityView.status != null && cityView.status.isSuccessful()) {
                    // Rejects a response for another client: requesting 12 and receiving client_id
                    // 15 logs an error and posts CITY_VIEW_FAILED without touching app state.
                    if (clientId == cityView.client_id) {
                        populateCityView(app, cityView);
                        EventBus.getDefault().post(new CityEvent(CityEvent.Type.CITY_VIEW_SUCCESS));
                    } else {
                        Log.e(TAG, "incorrect clientId");
                        EventBus.getDefault().post(new CityEvent(CityEvent.Type.CITY_VIEW_FAILED));
                    }
                } else {
                    // Reached when the status is missing or is neither a failure nor a success.
                    EventBus.getDefault().post(new CityEvent(CityEvent.Type.CITY_VIEW_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                // String.valueOf turns a null exception message into the text "null" before
                // logging.
                Log.e(TAG, String.valueOf(e.getMessage()));
                EventBus.getDefault().post(new CityEvent(CityEvent.Type.CITY_VIEW_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Copies the response into app state; callers must already have checked the success status and
     * the client id.
     */
    private static void populateCityView(PublicStuffApplication app, CityView cityView) {
        app.setCityClientId(cityView.client_id);
        app.setCityName(cityView.name);
        app.setCityAppName(cityView.app_name);
        app.setState(cityView.state);

        // We only overwrite the stored default color if this
        // is a single-client app.
        if (!app.isMultiClientApp()) {
            // A color of six or fewer characters gets an opaque alpha prefix, so "1a2b3c" is
            // stored as "#FF1A2B3C"; longer strings are kept as given, only uppercased.
            if (cityView.color.length() <= 6) {
                cityView.color = "FF" + cityView.color;
            }
            app.setCityBaseColor("#" + cityView.color.toUpperCase());
        }

        // Derived from the stored base color, so in a multi-client app it comes from whatever base
        // color was already stored.
        app.setCitySecondaryColor(Utils.calculateCitySecondaryColor(app.getCityBaseColor()));
        app.setCityLat(cityView.latitude);
        app.setCityLon(cityView.longitude);
        app.setGeoFenceId(cityView.geo_fence_id);
        app.setAllowAnonymous(cityView.allow_anonymous);
        app.setCityAbout(cityView.about_text);
        app.setCityUrl(cityView.website);
        app.setIONActive(cityView.is_ion_active);
        // The auth flag is only overwritten when the response carries it; otherwise the earlier
        // setting stays.
        if (cityView.is_user_auth_enabled != null) {
            app.setAuthEnabled(cityView.is_user_auth_enabled);
        }
    }
}
