/*
 * Reads the user's notifications, loads them as user activity, and sends read and archived flags
 * back, all against the user_sync_notifications path. The two GET methods call the same endpoint
 * but route the result differently: getUserNotifications hands the list to subscribers in a
 * NotificationEvent, while getUserAlerts replaces the shared Model.userActivityList and posts a
 * UserProfileEvent. syncUserNotifications builds its JSON body locally before any network call,
 * and a JSON error stops it with a sync failure event. Every network callback runs on the io
 * scheduler and reports only through the default EventBus.
 */
package bundle.android.network.legacy.services;

import android.util.Log;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.NotificationEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.BasicResponse;
import bundle.android.network.legacy.models.Notification;
import bundle.android.network.legacy.models.NotificationList;
import bundle.android.network.legacy.services.utils.RestClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class NotificationService extends AbstractService {

    private final static String TAG = NotificationService.class.getSimpleName();

    /**
     * Retrofit proxy for NotificationApi, created once in the constructor.
     */
    private NotificationApi mNotificationApi;

    public NotificationService(PublicStuffApplication application) {
        mNotificationApi = RestClient.getRestAdapter(application).create(NotificationApi.class);
    }

    public interface NotificationApi {
        /**
         * All flags travel as one form field whose value is a JSON string built by
         * syncUserNotifications.
         */
        @FormUrlEncoded
        @POST("user_sync_notifications")
        Observable<BasicResponse> syncUserNotifications(
                @Field("jsonData") String jsonData);

        /**
         * Same path and no parameters as getUserAlerts; the two differ only in how their callers
         * use the response.
         */
        @GET("user_sync_notifications")
        Observable<NotificationList> getUserNotifications();

        @GET("user_sync_notifications")
        Observable<NotificationList> getUserAlerts();
    }

    public NotificationApi getApi() {
        return mNotificationApi;
    }

    /**
     * Fetches the notifications and passes the response to subscribers without storing it.
     */
    public static void getUserNotifications(final PublicStuffApplication application) {
        NotificationService service = new NotificationService(application);
        service.getApi().getUserNotifications().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<NotificationList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NotificationList notificationList) {
                // A failure status is reported as an unauthorized error.
                if (notificationList.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (notificationList != null && notificationList.status != null && notificationList.status.isSuccessful()) {
                    // The response object itself goes into the event for subscribers to read.
                    EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_LIST_SUCCESS, notificationList));
                } else {
                    EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_LIST_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_LIST_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the same data as getUserNotifications but stores it as the user's activity list.
     */
    public static void getUserAlerts(final PublicStuffApplication application) {
        NotificationService service = new NotificationService(application);
        service.getApi().getUserAlerts().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<NotificationList>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(NotificationList notificationList) {
                if (notificationList.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (notificationList != null && notificationList.status != null && notificationList.status.isSuccessful()) {
                    // Empties the old list in place, so any code still holding that list object
                    // sees it empty after this point.
                    if (Model.userActivityList.size() > 0) {
                        Model.userActivityList.clear();
                    }
                    // The shared static field now points at the response's list; this write
                    // happens on the io thread.
                    Model.userActivityList = notificationList.notifications;
                    // The event carries no data; subscribers read Model.userActivityList instead.
                    EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_ACTIVITY_SUCCESS));
                } else {
                    EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_ACTIVITY_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                EventBus.getDefault().post(new UserProfileEvent(UserProfileEvent.Type.USER_ACTIVITY_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Encodes each notification's read and archived flags as JSON and posts them in one request.
     */
    public static void syncUserNotifications(
            final PublicStuffApplication application,
            final List<Notification> notificationList
    ) {
        // Body shape: notification 42 read and not archived gives
        // {"notifications":{"42":{"is_read":"1","archived":"0"}}}.
        JSONObject root = new JSONObject();
        JSONObject notifications = new JSONObject();

        try {
            for (Notification notification : notificationList) {
                JSONObject item = new JSONObject();
                // Flags are sent as the strings "1" and "0", not as JSON booleans.
                item.put("is_read", notification.isRead() ? "1" : "0"); // read
                item.put("archived", notification.isArchived() ? "1" : "0"); // archived
                // Keyed by the id as a string, so a duplicate id overwrites the earlier entry and
                // the last one in the list wins.
                notifications.put(String.valueOf(notification.getId()), item);
            }

            // An empty list still produces a valid body, {"notifications":{}}.
            root.put("notifications", notifications);

        } catch (JSONException e) {
            // A JSON build error ends the method here, before any request is made.
            Log.e(TAG, e.getMessage());
            EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_SYNC_FAILED));
            return;
        }

        NotificationService service = new NotificationService(application);
        // The whole object is sent as a single serialized string in the jsonData field.
        service.getApi().syncUserNotifications(
                root.toString()
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<BasicResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BasicResponse basicResponse) {
                // A failure status is reported as an unauthorized error rather than a sync
                // failure.
                if (basicResponse.status.isFailure()) {
                    EventBus.getDefault().post(new ErrorEvent(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED));
                } else if (basicResponse != null && basicResponse.status != null && basicResponse.status.isSuccessful()) {
                    // The success event carries no payload; the server's acceptance is all it
                    // reports.
                    EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_SYNC_SUCCESS));
                } else {
                    EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_SYNC_FAILED));
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
                // Network or parsing errors are reported as a plain sync failure.
                EventBus.getDefault().post(new NotificationEvent(NotificationEvent.Type.NOTIFICATION_SYNC_FAILED));
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
