/*
 * Holds the app's shared data as static fields: widgets, request lists, request types, the user's
 * profile and notification settings, activity items, and request status strings. Every mutable
 * field is static, so all code reads and changes one shared copy rather than per-instance state.
 */
package bundle.android.model.vo;

import bundle.android.network.legacy.models.NotificationWrapper;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Model implements Comparable {

    public static List<WidgetVO> widgets = new ArrayList<WidgetVO>();
    public static List<RequestsListItem> requestsList = new ArrayList<RequestsListItem>();

    public static Map<Integer, List<RequestTypeNode>> requestTypes = new HashMap<>();


    /**
     * Created eagerly, so these references are never null before any load runs.
     */
    public static UserVO userInfo = new UserVO();
    public static UserNotificationsVO userEmailSettings = new UserNotificationsVO();
    public static UserNotificationsVO userPushSettings = new UserNotificationsVO();

    public static List<RequestsListItem> userRequestsList = new ArrayList<RequestsListItem>();
    public static List<RequestsListItem> followedRequestsList = new ArrayList<RequestsListItem>();
    public static List<RequestsListItem> commentedRequestsList = new ArrayList<RequestsListItem>();

    public static List<NotificationWrapper> userActivityList = new ArrayList<NotificationWrapper>();

    /**
     * Starts false, and nothing in this class changes it.
     */
    public static boolean gotProfile = false;

    /*
    request status constants
     */
    public static final String REQUEST_STATUS_RECEIVED = "received";
    public static final String REQUEST_STATUS_SUBMITTED = "submitted";
    public static final String REQUEST_STATUS_IN_PROGRESS = "in progress";
    public static final String REQUEST_STATUS_COMPLETED = "completed";
    public final static String REQUEST_STATUS_OTHER = "other";

    @Override
    public int compareTo(Object obj) {
        return 0;
    }

}
