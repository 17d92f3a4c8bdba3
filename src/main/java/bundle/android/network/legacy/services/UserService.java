/*
 * Sends the user's profile, login, registration and password requests to the server through a
 * Retrofit interface, and reports each outcome as an event on the default EventBus rather than
 * returning it. Each static entry point builds a fresh service and API proxy and subscribes on the
 * io scheduler. It treats an error, a null response, a missing status or an unsuccessful status as
 * that operation's failure event. The profile fetch copies the response into the shared static
 * Model fields, and login and registration store the returned API key on the application object,
 * in both cases before the success event is posted. Callers learn of results only by subscribing
 * to UserProfileEvent or ErrorEvent.
 */
package bundle.android.network.legacy.services;

import android.text.TextUtils;
import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.BasicResponse;
import bundle.android.network.legacy.models.UserLoginResponse;
import bundle.android.network.legacy.models.UserView;
import bundle.android.network.legacy.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class UserService extends AbstractService {

    private static final String TAG = UserService.class.getSimpleName();
    /**
     * Built once per instance, but every static call below constructs its own UserService, so each
     * request gets a fresh proxy from RestClient.
     */
    private UserApi mUserApi;

    public UserService(PublicStuffApplication app) {
        mUserApi = RestClient.getRestAdapter(app).create(UserApi.class);
    }

    public UserApi getApi() {
        return mUserApi;
    }

    /**
     * Fetches the profile and fills Model.userInfo and the email and push settings models. Both
     * subscribeOn and observeOn use the io scheduler, so the callbacks and the EventBus posts run
     * on a background thread, and subscribers that touch views must have EventBus deliver to the
     * main thread.
     */
    public static void getUserView(PublicStuffApplication application) {
        // Cleared before the request so that every failure path, none of which touches it, leaves
        // the flag false; only the success branch sets it back to true.
        Model.gotProfile = false;

        new UserService(application).getApi().getUserView()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<UserView>() {
                    @Override
                    public void onError(Throwable e) {
                        // String.valueOf turns a null exception message into the text "null", so
                        // the log call always receives a string.
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_PROFILE_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserView uView) {
                        // A null response, a missing status and an unsuccessful status all count
                        // as failure, and in each case nothing in Model is changed.
                        if (uView == null || uView.status == null || !uView.status.isSuccessful()) {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_PROFILE_FAILED));
                        } else {
                            // Model is filled before gotProfile is set and the success event is
                            // posted, so a subscriber reacting to USER_PROFILE_SUCCESS already
                            // sees the new values.
                            UserService.populateUserView(uView);
                            Model.gotProfile = true;
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_PROFILE_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the profile fields one by one into Model.userInfo, overwriting what an earlier fetch
     * left there.
     */
    private static void populateUserView(UserView uView) {
        Model.userInfo.setEmail(uView.email);
        Model.userInfo.setUserName(uView.username);
        Model.userInfo.setImage(uView.image);
        Model.userInfo.setFirstName(uView.firstname);
        Model.userInfo.setLastName(uView.lastname);
        Model.userInfo.setHomeAddress(uView.home_address);
        Model.userInfo.setWorkAddress(uView.work_address);
        Model.userInfo.setPhone(uView.phone);
        Model.userInfo.setTimezone(uView.timezone);
        Model.userInfo.setSubmittedCount(uView.request_count);
        Model.userInfo.setCommentedCount(uView.request_commented_on_public_count);
        Model.userInfo.setFollowedCount(uView.follow_count);

        // Each settings block is optional; when one is absent, the matching Model settings keep
        // their previous values. Each flag arrives as a number and only 1 maps to true, so 0, 2 or
        // -1 all become false.
        if (uView.emailSettings != null) {
            Model.userEmailSettings.setRequestsAllChanges(uView.emailSettings.requests_all_changes == 1);
            Model.userEmailSettings.setRequestsOnlyCompleted(uView.emailSettings.requests_only_completed == 1);
            Model.userEmailSettings.setRequestsComments(uView.emailSettings.requests_comments == 1);
        }

        if (uView.pushSettings != null) {
            Model.userPushSettings.setRequestsAllChanges(uView.pushSettings.requests_all_changes == 1);
            Model.userPushSettings.setRequestsOnlyCompleted(uView.pushSettings.requests_only_completed == 1);
            Model.userPushSettings.setRequestsComments(uView.pushSettings.requests_comments == 1);
        }
    }

    /**
     * Posts the edited profile fields as a form and reports only USER_UPDATE_SUCCESS or
     * USER_UPDATE_FAILED. Model.userInfo is not touched here, so a caller that wants the stored
     * values to reflect the edit has to fetch them again, for example through getUserView.
     */
    public static void userUpdate(PublicStuffApplication application, String username,
                                  String firstname, String lastname,
                                  String email, String phone, String timezone,
                                  String jsonData) {

        new UserService(application).getApi().userUpdate(
                username, firstname, lastname, email, phone, timezone, jsonData)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BasicResponse bResponse) {
                        if (bResponse == null || bResponse.status == null || !bResponse.status.isSuccessful()) {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_FAILED));
                        } else {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the old password and the new one twice. Nothing here checks that the two new values
     * match, and the caller sees only USER_UPDATE_PW_SUCCESS or USER_UPDATE_PW_FAILED.
     */
    public static void userPasswordUpdate(PublicStuffApplication application,
                                          String oldPassword,
                                          String newPassword,
                                          String newPasswordConfirm) {

        new UserService(application).getApi().userPasswordUpdate(oldPassword, newPassword, newPasswordConfirm)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_PW_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BasicResponse bResponse) {
                        if (bResponse == null || bResponse.status == null || !bResponse.status.isSuccessful()) {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_PW_FAILED));
                        } else {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_UPDATE_PW_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Requests a password reset for the given email; the outcome events carry only their type,
     * with no data from the response.
     */
    public static void userPasswordReset(PublicStuffApplication application, String email) {
        new UserService(application).getApi().userPasswordReset(email)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<BasicResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_RESET_PW_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BasicResponse bResponse) {
                        if (bResponse == null || bResponse.status == null || !bResponse.status.isSuccessful()) {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_RESET_PW_FAILED));
                        } else {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_RESET_PW_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Logs in with email and password. Success needs both a successful status and a non-empty
     * api_key, so a successful status with no key is still reported as a failed login because
     * there is nothing to store.
     */
    public static void userLogin(final PublicStuffApplication app, final String email, final String password) {
        new UserService(app).getApi().userLogin(email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<UserLoginResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_LOGIN_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserLoginResponse uLoginResponse) {
                        // TextUtils.isEmpty treats both a null key and "" as missing. For example,
                        // a successful status with api_key "" goes down this failure branch.
                        if (uLoginResponse == null || uLoginResponse.status == null || !uLoginResponse.status.isSuccessful() || TextUtils.isEmpty(uLoginResponse.api_key)) {
                            // Forward the server's message when there is one
                            if (uLoginResponse != null && uLoginResponse.status != null
                                    && uLoginResponse.status.message != null && !uLoginResponse.status.message.isEmpty()) {
                                EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_LOGIN_FAILED, uLoginResponse.status.message));
                            } else {
                                // Without a non-empty server message, the event carries only its
                                // type.
                                EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_LOGIN_FAILED));
                            }
                        } else {
                            // Email and key are stored before the success event, so subscribers
                            // find the session in place when it arrives. The email comes from the
                            // caller's argument, not from the response.
                            app.setUserEmail(email);
                            app.setUserApiKey(uLoginResponse.api_key);
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_LOGIN_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Registers a new account. On success the returned key is stored as in userLogin, but unlike
     * login the email is not saved on the application.
     */
    public static void userRegister(final PublicStuffApplication app, final String username, final String email, final String password) {
        new UserService(app).getApi().userRegister(username, email, password)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<UserLoginResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, String.valueOf(e.getMessage()));
                        EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_REGISTER_FAILED));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserLoginResponse uLoginResponse) {
                        // This check runs first, so a status marked as failure is reported as an
                        // unauthorized ErrorEvent rather than as a registration failure. A missing
                        // status, a status that is neither failure nor success, or an empty key
                        // falls through to USER_REGISTER_FAILED, as does a network error in
                        // onError.
                        if (uLoginResponse != null && uLoginResponse.status != null && uLoginResponse.status.isFailure()) {
                            EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                        } else if (uLoginResponse == null || uLoginResponse.status == null || !uLoginResponse.status.isSuccessful() || TextUtils.isEmpty(uLoginResponse.api_key)) {
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_REGISTER_FAILED));
                        } else {
                            app.setUserApiKey(uLoginResponse.api_key);
                            EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_REGISTER_SUCCESS));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public interface UserApi {
        @GET("user_view")
        Observable<UserView> getUserView();

        /**
         * Retrofit leaves out any field whose value is null, so passing null for, say, phone omits
         * it from the form rather than sending an empty value.
         */
        @FormUrlEncoded
        @POST("user_update")
        Observable<BasicResponse> userUpdate(@Field("username") String username,
                                             @Field("firstname") String firstname,
                                             @Field("lastname") String lastname,
                                             @Field("email") String email,
                                             @Field("phone") String phone,
                                             @Field("timezone") String timezone,
                                             @Field("jsonData") String jsonData);


        @FormUrlEncoded
        @POST("user_password_update")
        Observable<BasicResponse> userPasswordUpdate(@Field("old_password") String oldPassword,
                                                     @Field("new_password") String newPassword,
                                                     @Field("new_password_confirm") String newPasswordConfirm);


        @FormUrlEncoded
        @POST("user_password_reset")
        Observable<BasicResponse> userPasswordReset(@Field("email") String email);

        @FormUrlEncoded
        @POST("user_login")
        Observable<UserLoginResponse> userLogin(@Field("email") String email,
                                                @Field("password") String password);

        @FormUrlEncoded
        @POST("user_register")
        Observable<UserLoginResponse> userRegister(@Field("username") String username,
                                                   @Field("email") String email,
                                                   @Field("password") String password);

    }
}
