/*
 * Fetches the clients for a bundle id from the clients endpoint through a Retrofit interface. The
 * static helper builds a new service for each call, taking the application from whatever context
 * it is given, and passes the result to a CustomObserver paired with a ClientEvent instead of
 * returning it.
 */
package bundle.android.network.mobileapi.services;

import android.content.Context;

import bundle.android.PublicStuffApplication;
import bundle.android.network.mobileapi.models.Client;
import bundle.android.network.mobileapi.models.Result;
import bundle.android.network.mobileapi.models.events.ClientEvent;
import bundle.android.network.mobileapi.services.utils.CustomObserver;
import bundle.android.network.mobileapi.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class ClientService extends AbstractService {
    private static final String TAG = ClientService.class.getSimpleName();
    private static final String PATH = "clients";

    private ClientApi mClientApi;

    public ClientService(PublicStuffApplication app) {
        // RestClient supplies the Retrofit adapter, and create turns the annotated ClientApi
        // interface into a working implementation.
        mClientApi = RestClient.getRestAdapter(app).create(ClientApi.class);
    }

    public ClientApi getApi() { return mClientApi; }

    public interface ClientApi {
        /**
         * The bundle id is sent as a query parameter, so "abc" requests clients?bundle_id=abc
         * relative to the adapter's base URL.
         */
        @GET(PATH)
        Observable<Result<List<Client>>> index(@Query("bundle_id") String bundleId);
    }

    public static void getClientsByBundleId(Context context, String bundleId) {
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        ClientService service = new ClientService(app);
        // Subscription and observation both run on the io scheduler, so the observer's callbacks
        // arrive off the main thread. The method returns at once, before any response.
        service.getApi().index(bundleId).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<List<Client>>>(app, new ClientEvent()));
    }
}
