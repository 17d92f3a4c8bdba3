/*
 * Calls the ION endpoints: it reads a client's view by client id, reads the view at
 * user_ion_view/me, and sends the user's saved choices to that same path as a PATCH. Each static
 * helper builds a fresh IONService from the application context and starts its request on the io
 * scheduler. Results go to a CustomObserver paired with a distinct event object per call, so
 * callers learn the outcome through that observer rather than a return value.
 */
package bundle.android.network.mobileapi.services;

import android.content.Context;

import bundle.android.PublicStuffApplication;
import bundle.android.network.mobileapi.models.BasicResponse;
import bundle.android.network.mobileapi.models.Result;
import bundle.android.network.mobileapi.models.events.ClientIONViewEvent;
import bundle.android.network.mobileapi.models.events.UserIONSaveEvent;
import bundle.android.network.mobileapi.models.events.UserIONViewEvent;
import bundle.android.network.mobileapi.models.ion.ClientIONView;
import bundle.android.network.mobileapi.models.ion.UserIONView;
import bundle.android.network.mobileapi.services.utils.CustomObserver;
import bundle.android.network.mobileapi.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public class IONService extends AbstractService {
    private static final String TAG = IONService.class.getSimpleName();
    private static final String PATH_CLIENT_VIEW = "client_ion_view";
    /**
     * Shared by the GET and the PATCH, so reading and saving address the same resource.
     */
    private static final String PATH_USER_VIEW = "user_ion_view/me";

    private IONApi mIONApi;

    public IONService(PublicStuffApplication app) {
        mIONApi = RestClient.getRestAdapter(app).create(IONApi.class);
    }

    public IONApi getApi() { return mIONApi; }

    public interface IONApi {
        /**
         * The client id fills the {id} segment, so 42 requests client_ion_view/42.
         */
        @GET(PATH_CLIENT_VIEW + "/{id}")
        Observable<Result<ClientIONView>> getClientIONView(@Path("id") int clientId);

        @GET(PATH_USER_VIEW)
        Observable<Result<UserIONView>> getUserIONView();

        @PATCH(PATH_USER_VIEW)
        Observable<Result<BasicResponse>> patchUserIONSave(@Body Map<String, Map<Integer, Boolean>> body);
    }

    /**
     * Like the other helpers, this creates a new service and adapter on each call and keeps no
     * reference to the subscription.
     */
    public static void getClientIONView(Context context, int clientId) {
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        IONService service = new IONService(app);
        service.getApi().getClientIONView(clientId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<ClientIONView>>(app, new ClientIONViewEvent()));

    }

    public static void getUserIONView(Context context) {
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        IONService service = new IONService(app);
        service.getApi().getUserIONView()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<UserIONView>>(app, new UserIONViewEvent()));

    }

    /**
     * Wraps the map under the key user_ion_view, so a save of {3=true, 7=false} is sent as a body
     * with that single key mapping to those entries. The caller's map is placed in the body as
     * given.
     */
    public static void patchUserIONSave(Context context, Map<Integer, Boolean> save) {
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        IONService service = new IONService(app);
        Map<String, Map<Integer, Boolean>> body = new HashMap<>();
        body.put("user_ion_view", save);
        service.getApi().patchUserIONSave(body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<BasicResponse>>(app, new UserIONSaveEvent()));
    }
}
