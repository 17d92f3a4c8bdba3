/*
 * Logs a user in against the sessions endpoints, either with form-encoded email and password or
 * with a Facebook user object sent as JSON. Both return a Session wrapped in Result. Only the
 * Facebook login has a static helper here: it builds a service from the application context and
 * reports the outcome to a CustomObserver holding a SessionEvent.
 */
package bundle.android.network.mobileapi.services;

import android.content.Context;

import bundle.android.PublicStuffApplication;
import bundle.android.model.facebook.FbUser;
import bundle.android.network.mobileapi.models.Result;
import bundle.android.network.mobileapi.models.Session;
import bundle.android.network.mobileapi.models.events.SessionEvent;
import bundle.android.network.mobileapi.services.utils.CustomObserver;
import bundle.android.network.mobileapi.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class SessionService extends AbstractService {
    private static final String TAG = SessionService.class.getSimpleName();
    private static final String PATH = "sessions";

    private SessionApi mSessionApi;

    public SessionService(PublicStuffApplication app) {
        mSessionApi = RestClient.getRestAdapter(app).create(SessionApi.class);
    }

    public SessionApi getApi() { return mSessionApi; }

    public interface SessionApi {
        /**
         * Form encoding sends email and password as form fields rather than JSON, unlike fbLogin
         * below.
         */
        @FormUrlEncoded
        @POST(PATH + "/login")
        Observable<Result<Session>> login(@Field("email") String email,
                                          @Field("password") String password);

        /**
         * The explicit JSON content type matches the body, which the adapter's converter produces
         * from the FbUser object.
         */
        @Headers("Content-Type: application/json")
        @POST(PATH + "/fb_login")
        Observable<Result<Session>> fbLogin(@Body FbUser fbUser);
    }


    public static void fbLogin(Context context, FbUser fbUser) {

        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        SessionService service = new SessionService(app);
        // The request and the observer both run on the io scheduler, so the observer's callbacks
        // arrive off the main thread. The caller gets no return value.
        service.getApi().fbLogin(fbUser).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CustomObserver<Result<Session>>(app, new SessionEvent()));
    }
}
