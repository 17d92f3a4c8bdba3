/*
 * Supplies a geo-fence by id, first from the app store's external geo-fence cache and otherwise
 * from the geo_fence_view endpoint. A cache hit posts a SUCCESS GeoFenceEvent at once on the
 * calling thread. A miss fetches on the io scheduler, saves a successful result into the store,
 * then posts SUCCESS, so later calls for the same id are served from the store. Other outcomes
 * post FAILED with a null fence, except a failure status, which posts an unauthorized ErrorEvent.
 */
package bundle.android.network.legacy.services;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.GeoFenceEvent;
import bundle.android.network.legacy.models.GeoFence;
import bundle.android.network.legacy.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class GeoFenceService extends AbstractService {

    private final static String TAG = GeoFenceService.class.getSimpleName();

    private GeoFenceApi mGeoFenceApi;

    public GeoFenceService(PublicStuffApplication application) {
        mGeoFenceApi = RestClient.getRestAdapter(application).create(GeoFenceApi.class);
    }

    public interface GeoFenceApi {
        @GET("geo_fence_view")
        Observable<GeoFence> getGeoFenceView(
                @Query("geo_fence_id") int geo_fence_id
        );
    }

    public GeoFenceApi getApi() {
        return mGeoFenceApi;
    }


    public static void getGeoFenceView(
            final PublicStuffApplication app,
            final int geoFenceId
    ) {
        // The store is checked before any network call.
        GeoFence geoFence = app.getStore().getExternalGeoFence(geoFenceId);
        if (geoFence != null) {
            // Unlike the network path, this event is posted synchronously on the caller's thread.
            EventBus.getDefault().post(new GeoFenceEvent(GeoFenceEvent.Type.SUCCESS, geoFence));
        } else {
            GeoFenceService service = new GeoFenceService(app);
            service.getApi().getGeoFenceView(
                    geoFenceId
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<GeoFence>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(GeoFence geoFence) {
                    // A failure status is reported as an unauthorized error rather than a FAILED
                    // geo-fence event.
                    if (geoFence.status.isFailure()) {
                        EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                    } else if (geoFence != null && geoFence.status != null && geoFence.status.isSuccessful()) {
                        // Saved under the id carried in the response, not the requested
                        // geoFenceId, and before the event is posted so subscribers reading the
                        // store find it.
                        app.getStore().saveExternalGeoFence(geoFence, geoFence.getId());
                        EventBus.getDefault().post(new GeoFenceEvent(GeoFenceEvent.Type.SUCCESS, geoFence));
                    } else {
                        // Failure events carry a null geo-fence, so subscribers must check the
                        // type before using it.
                        EventBus.getDefault().post(new GeoFenceEvent(GeoFenceEvent.Type.FAILED, null));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    // Network or parsing errors are reported the same way as a non-success status.
                    EventBus.getDefault().post(new GeoFenceEvent(GeoFenceEvent.Type.FAILED, null));
                }

                @Override
                public void onComplete() {

                }
            });
        }

    }
}
