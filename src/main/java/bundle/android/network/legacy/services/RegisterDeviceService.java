/*
 * Registers the device's push token with the register_device endpoint, sending the previous token
 * as well, and stores the new token in the application object once the server reports success. An
 * empty token is logged and skipped before any request is built. Unlike the other network methods
 * here, it posts no events: errors only reach the log, and the stored token stays unchanged.
 */
package bundle.android.network.legacy.services;

import android.text.TextUtils;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.models.BasicResponse;
import bundle.android.network.legacy.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class RegisterDeviceService extends AbstractService {
    private final static String TAG = RegisterDeviceService.class.getSimpleName();

    /**
     * Retrofit proxy for RegisterDeviceApi, created once in the constructor.
     */
    private RegisterDeviceApi mRegisterDeviceApi;

    public RegisterDeviceService(PublicStuffApplication application) {
        mRegisterDeviceApi = RestClient.getRestAdapter(application).create(RegisterDeviceApi.class);
    }

    public interface RegisterDeviceApi {
        /**
         * Three form fields; registerDevice always fills push_system with "android".
         */
        @FormUrlEncoded
        @POST("register_device")
        Observable<BasicResponse> registerDevice(
                @Field("push_system") String push_system,
                @Field("device_token") String device_token,
                @Field("old_device_token") String old_device_token
        );
    }

    public RegisterDeviceApi getApi() {
        return mRegisterDeviceApi;
    }

    /**
     * Sends the new and old tokens and records the new one locally only on success.
     */
    public static void registerDevice(
            final PublicStuffApplication app,
            final String deviceToken,
            final String oldDeviceToken) {
        // TextUtils.isEmpty treats null and "" alike, and both return before any network work.
        if (TextUtils.isEmpty(deviceToken)) {
            Log.w(TAG, "registerDevice() - deviceToken is empty");
            return;
        }
        RegisterDeviceService service = new RegisterDeviceService(app);
        // oldDeviceToken is passed through as given; Retrofit leaves out a form field whose value
        // is null.
        service.getApi().registerDevice(
                "android",
                deviceToken,
                oldDeviceToken
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<BasicResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BasicResponse basicResponse) {
                System.out.println("Test3210 onNext register Device");
                // Only an explicit success status stores the token; any other response leaves the
                // previous value in place.
                if (basicResponse != null && basicResponse.status != null && basicResponse.status.isSuccessful()) {
                    Log.d(TAG, "registerDevice() successful");
                    System.out.println("Test3210 onNext Done register Device");
                    app.setUserGCM(deviceToken);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The error is only logged; the stored token is not touched.
                Log.e(TAG, String.valueOf(e.getMessage()));
                System.out.println("Test3210 Error register Device" + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });


    }

}
