/*
 * Receives Firebase Cloud Messaging pushes and turns each data message into a system notification
 * whose tap opens a matching screen. onMessageReceived checks the route_url and type keys, marks
 * the app's notification state unread, then maps the type to an Intent builder and a type id
 * before calling sendNotification. The static builders take a numeric id from the last path
 * segment of the route, or pass the route through unchanged for web views. sendNotification wraps
 * the Intent in a back stack and a PendingIntent, creates the channel on Android O and later, and
 * posts under an id taken from the clock. onNewToken re-registers the device whenever Firebase
 * issues a new token.
 */
package com.lornenex.psmobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import bundle.android.PublicStuffApplication;
import bundle.android.network.internalobserver.NotificationEvent;
import bundle.android.network.legacy.services.RegisterDeviceService;
import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.IONActivity;
import bundle.android.views.activity.base.RequestDetailsActivityV4;
import bundle.android.views.activity.base.WebViewNavigationActivityV3;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyGcmListenerService extends FirebaseMessagingService {

    public static final String INTEREST_ID_EXTRA = "INTEREST_ID_EXTRA";

    public static final String LAUNCH_WEB_VIEW_EXTRA = "LAUNCH_WEB_VIEW_EXTRA";

    public static final String WIDGET_ID_EXTRA = "WIDGET_ID_EXTRA";

    public static final String WEB_VIEW_URL_EXTRA = "WEB_VIEW_URL_EXTRA";

    public static final String WEB_VIEW_TITLE_EXTRA = "WEB_VIEW_TITLE_EXTRA";

    /**
     * Type ids passed to sendNotification; they choose the heading and icon resources but are not
     * the id the notification is posted under, which comes from the clock.
     */
    public static final int NOTIFICATION_ID_REQUEST_COMMENT = 1;

    public static final int NOTIFICATION_ID_REQUEST_STATUS = 2;

    public static final int NOTIFICATION_ID_ANNOUNCEMENT = 3;

    public static final int NOTIFICATION_ID_MESSAGE = 4;

    public static final int NOTIFICATION_ID_INTEREST = 5;

    public static final int NOTIFICATION_ID_URL = 6;

    public static final int NOTIFICATION_ID_WIDGET = 7;

    private static final String TAG = MyGcmListenerService.class.getSimpleName();

    private static final String CHANNEL_ID = "notifications";

    /**
     * Keys of the FCM data payload: route_url and type are required, title is optional.
     */
    private static final String ROUTE_URL_KEY = "route_url";

    private static final String TYPE_KEY = "type";

    private static final String TITLE_KEY = "title";

    /**
     * Values of the payload's type key; matching is exact and case-sensitive, so any other value
     * falls to the default branch and shows nothing.
     */
    private static final String NOTIFICATION_TYPE_REQUEST_COMMENT = "request_comment";

    private static final String NOTIFICATION_TYPE_REQUEST_STATUS = "request_status";

    private static final String NOTIFICATION_TYPE_ANNOUNCEMENT = "announcement";

    private static final String NOTIFICATION_TYPE_MESSAGE = "message";

    private static final String NOTIFICATION_TYPE_INTEREST = "interest";

    private static final String NOTIFICATION_TYPE_URL = "url";

    private static final String NOTIFICATION_TYPE_WIDGET = "widget";

    @Override
    public void onNewToken(String token) {
        // The new token is handed to the registration service together with the value the app
        // already holds from getUserGCM.
        final PublicStuffApplication app = (PublicStuffApplication) getApplication();
        RegisterDeviceService.registerDevice(app, token, app.getUserGCM());
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        if (message == null)
            return;

        final Map<String, String> data = message.getData();

        // Messages missing either required key return before any state is touched.
        if (data == null || !data.containsKey(ROUTE_URL_KEY) || !data.containsKey(TYPE_KEY))
            return;

        final String routeUrl = data.get(ROUTE_URL_KEY);

        final String type = data.get(TYPE_KEY);

        // Empty values also return early, which keeps null out of the string switch below.
        if (TextUtils.isEmpty(routeUrl) || TextUtils.isEmpty(type))
            return;

        final String title;

        // The payload's title becomes the notification body text, not its heading, which comes
        // from the type id; without a non-empty title the app name is used.
        if (data.containsKey(TITLE_KEY) && !TextUtils.isEmpty(data.get(TITLE_KEY)))
            title = data.get(TITLE_KEY);
        else
            title = getString(R.string.app_name);

        ((PublicStuffApplication) getApplicationContext()).setIsNotificationRead(false);
        // The unread flag and event are set before the type is checked, so an unrecognised type
        // still marks notifications unread while showing nothing.
        EventBus.getDefault().post(new NotificationEvent(NotificationEvent.TYPE.NOT_READ, true));

        switch (type) {

            case NOTIFICATION_TYPE_REQUEST_COMMENT: {
                sendNotification(title, getRequestDetailsIntent(this, routeUrl), NOTIFICATION_ID_REQUEST_COMMENT, RequestDetailsActivityV4.class);
                break;
            }

            case NOTIFICATION_TYPE_REQUEST_STATUS: {
                sendNotification(title, getRequestDetailsIntent(this, routeUrl), NOTIFICATION_ID_REQUEST_STATUS, RequestDetailsActivityV4.class);
                break;
            }

            case NOTIFICATION_TYPE_ANNOUNCEMENT: {
                // For web-view types the title is used both as body text and as the web view's
                // title extra.
                sendNotification(title, getWebViewIntent(this, routeUrl, title), NOTIFICATION_ID_ANNOUNCEMENT, WebViewNavigationActivityV3.class);
                break;
            }

            case NOTIFICATION_TYPE_MESSAGE: {
                sendNotification(title, getWebViewIntent(this, routeUrl, title), NOTIFICATION_ID_MESSAGE, WebViewNavigationActivityV3.class);
                break;
            }

            case NOTIFICATION_TYPE_INTEREST: {
                sendNotification(title, getIONIntent(this, routeUrl), NOTIFICATION_ID_INTEREST, IONActivity.class);
                break;
            }

            case NOTIFICATION_TYPE_URL: {
                sendNotification(title, getWebViewIntent(this, routeUrl, title), NOTIFICATION_ID_URL, WebViewNavigationActivityV3.class);
                break;
            }

            case NOTIFICATION_TYPE_WIDGET: {
                // Widget notifications take the web view's back stack although the Intent carries
                // only a widget id.
                sendNotification(title, getWidgetIntent(this, routeUrl), NOTIFICATION_ID_WIDGET, WebViewNavigationActivityV3.class);
                break;
            }

            default: {
                break;
            }
        }
    }

    public static Intent getRequestDetailsIntent(Context context, String routeUrl) {

        final Intent intent = new Intent(context, RequestDetailsActivityV4.class);

        // Takes everything after the last slash: "requests/123" gives "123"; with no slash
        // lastIndexOf is -1, so the whole route is parsed, and a trailing slash yields an empty
        // string.
        final String requestId = routeUrl.substring(routeUrl.lastIndexOf("/") + 1);

        try {
            intent.putExtra("request_id", Integer.parseInt(requestId));
        } catch (NumberFormatException e) {
            // A non-numeric segment is only logged, so the Intent is still returned and shown,
            // just without request_id.
            Log.e(TAG, e.getMessage());
        }

        return intent;
    }

    public static Intent getIONIntent(Context context, String routeUrl) {

        final Intent intent = new Intent(context, IONActivity.class);

        final String interestId = routeUrl.substring(routeUrl.lastIndexOf("/") + 1);

        try {
            intent.putExtra(INTEREST_ID_EXTRA, Integer.parseInt(interestId));
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
        }

        return intent;
    }

    public static Intent getWidgetIntent(Context context, String routeUrl) {

        final Intent intent = new Intent(context, BaseFragmentActivity.class);

        final String widgetId = routeUrl.substring(routeUrl.lastIndexOf("/") + 1);

        try {
            intent.putExtra(WIDGET_ID_EXTRA, Integer.parseInt(widgetId));
            // The flags sit inside the try, so when the id fails to parse the Intent carries
            // neither the extra nor the flags.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        } catch (NumberFormatException e) {
            Log.e(TAG, e.getMessage());
        }

        return intent;
    }

    /**
     * Unlike the other builders, the route is passed unchanged as the URL with no parsing, so this
     * one cannot fail on its input.
     */
    private static Intent getWebViewIntent(Context context, String routeUrl, String title) {

        final Intent intent = new Intent(context, BaseFragmentActivity.class);

        intent.putExtra(LAUNCH_WEB_VIEW_EXTRA, true);
        intent.putExtra(WEB_VIEW_URL_EXTRA, routeUrl);
        intent.putExtra(WEB_VIEW_TITLE_EXTRA, title);
        // Both flags aim to reuse an existing instance of the target rather than stacking a new
        // one on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        return intent;
    }

    private void sendNotification(String msg, Intent intent, int notificationTypeId, Class activityClass) {

        final PublicStuffApplication app = (PublicStuffApplication) getApplication();

        // The heading is looked up from the type id, e.g. 2 gives statusChanged; url (6) and
        // widget (7) have no case there and fall to announcement.
        final String contentTitle = getString(getNotificationTitleByTypeId(notificationTypeId));

        // BigTextStyle shows the full body when expanded; the accent comes from the app's city
        // colour string, and Color.parseColor throws if that string is not a valid colour.
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(contentTitle)
                .setTicker(contentTitle)
                .setContentText(msg)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                .setContentInfo(getString(R.string.app_name))
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.launcher))
                .setColor(Color.parseColor(app.getCityBaseColor()))
                .setDefaults(NotificationCompat.DEFAULT_LIGHTS)
                .setAutoCancel(true);

        // One timestamp serves as both the Intent action and the notification id, so each push
        // gets its own entry instead of replacing an earlier one of the same type.
        long time = System.currentTimeMillis();

        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

        // The parent chain comes from activityClass's declared manifest parent, not from the
        // Intent's target, e.g. web views open BaseFragmentActivity but take
        // WebViewNavigationActivityV3's parents.
        stackBuilder.addParentStack(activityClass);

        // a unique action keeps the pending intents of separate notifications apart
        intent.setAction(Long.toString(time));

        stackBuilder.addNextIntent(intent);

        // Every notification uses request code 0; with FLAG_UPDATE_CURRENT an equal Intent would
        // have its extras overwritten by the newest push.
        final PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        mBuilder.setContentIntent(resultPendingIntent);

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels are required from Android O onward; creating the same id again on each push is
        // allowed and does not reset importance the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.navDrawerNotifications), NotificationManager.IMPORTANCE_DEFAULT));

        // The cast keeps the low 32 bits of the millisecond time, so ids may be negative; two
        // pushes in the same millisecond share an id and the second replaces the first.
        notificationManager.notify((int) time, mBuilder.build());
    }

    /**
     * Maps a type id to a string resource; any id without a case, including 6 and 7, gets the
     * announcement title.
     */
    public static int getNotificationTitleByTypeId(int typeId) {

        int title;

        switch (typeId) {

            case NOTIFICATION_ID_REQUEST_COMMENT:
                title = R.string.newComment;
                break;
            case NOTIFICATION_ID_REQUEST_STATUS:
                title = R.string.statusChanged;
                break;
            case NOTIFICATION_ID_MESSAGE:
                title = R.string.message;
                break;
            case NOTIFICATION_ID_INTEREST:
                title = R.string.interest;
                break;
            case NOTIFICATION_ID_ANNOUNCEMENT:
            default:
                title = R.string.announcement;
                break;
        }

        return title;
    }

    /**
     * Same mapping to drawable resources with the alert icon as fallback; sendNotification itself
     * sets notification_icon as the small icon for every type.
     */
    public static int getNotificationIconByTypeId(int typeId) {

        int icon;

        switch (typeId) {

            case NOTIFICATION_ID_REQUEST_COMMENT:
                icon = R.drawable.notification_comment;
                break;
            case NOTIFICATION_ID_REQUEST_STATUS:
                icon = R.drawable.notification_status;
                break;
            case NOTIFICATION_ID_MESSAGE:
                icon = R.drawable.notification_message;
                break;
            case NOTIFICATION_ID_INTEREST:
                icon = R.drawable.interests_84dp;
                break;
            case NOTIFICATION_ID_ANNOUNCEMENT:
            default:
                icon = R.drawable.notification_alert;
                break;
        }

        return icon;
    }
}
