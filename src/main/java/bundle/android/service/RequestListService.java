/*
 * Started service: each start reads extras from its intent, asks RequestService to fill the shared
 * Model lists, then stops itself by startId and is not restarted if killed. A nearby load runs
 * when LOAD_PAGE_KEY is present. Each user list loads when LOAD_ALL_USER_REQUESTS_KEY is true or
 * its own page extra is present, so one intent can start up to four loads.
 */
package bundle.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.network.legacy.services.RequestService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads request lists into Model: the nearby list (LOAD_PAGE_KEY, LOAD_RESET, LOAD_FILTERED_KEY),
 * the user's three lists (LOAD_ALL_USER_REQUESTS_KEY) or a further page of one of them.
 * Each load posts a UserProfileEvent once its list is filled.
 */
public class RequestListService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent loads nothing, but the service still stops below.
        if (intent != null) {
            load((PublicStuffApplication) getApplication(), intent);
        }
        // stopSelf(startId) stops the service only if no newer start has arrived since this one.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void load(PublicStuffApplication app, Intent intent) {
        if (intent.hasExtra("LOAD_PAGE_KEY")) {
            Map<String, String> filters = new HashMap<>();
            if (intent.hasExtra("LOAD_FILTERED_KEY")) {
                // The caller's filters are copied into a new map, so the keys added below never
                // change the extra's map. The extra must hold a Map of String to String, because
                // the cast is unchecked.
                filters.putAll((Map<String, String>) intent.getSerializableExtra("LOAD_FILTERED_KEY"));
            }
            // With no latitude filter from the caller, the search centres on the city. For
            // example, empty filters become NEARBY_FILTER_KEY "1" plus the city's lat and lon as
            // strings.
            if (!filters.containsKey(RequestService.LAT_FILTER_KEY)) {
                filters.put(RequestService.NEARBY_FILTER_KEY, "1");
                filters.put(RequestService.LAT_FILTER_KEY, String.valueOf(app.getCityLat()));
                filters.put(RequestService.LON_FILTER_KEY, String.valueOf(app.getCityLon()));
            }
            int page = intent.getIntExtra("LOAD_PAGE_KEY", 0);
            RequestService.getRequestsList(app, filters, Model.requestsList, UserProfileEvent.Type.USER_NEARBY_REQUESTS,
                    page, intent.getBooleanExtra("LOAD_RESET", page == 0), true);
        }
        // When all is true, each list without its own page extra loads page 0.
        boolean all = intent.getBooleanExtra("LOAD_ALL_USER_REQUESTS_KEY", false);
        if (all || intent.hasExtra("LOAD_PAGE_SUBMITTED_KEY")) {
            loadUserList(app, RequestService.USER_FILTER_KEY, Model.userRequestsList,
                    UserProfileEvent.Type.USER_SUBMITTED_REQUESTS, intent.getIntExtra("LOAD_PAGE_SUBMITTED_KEY", 0));
        }
        if (all || intent.hasExtra("LOAD_PAGE_SUPPORTED_KEY")) {
            loadUserList(app, RequestService.FOLLOWED_FILTER_KEY, Model.followedRequestsList,
                    UserProfileEvent.Type.USER_FOLLOWED_REQUESTS, intent.getIntExtra("LOAD_PAGE_SUPPORTED_KEY", 0));
        }
        if (all || intent.hasExtra("LOAD_PAGE_COMMENTED_KEY")) {
            loadUserList(app, RequestService.COMMENTED_FILTER_KEY, Model.commentedRequestsList,
                    UserProfileEvent.Type.USER_COMMENTED_REQUESTS, intent.getIntExtra("LOAD_PAGE_COMMENTED_KEY", 0));
        }
    }

    private static void loadUserList(PublicStuffApplication app, String filterKey, List<RequestsListItem> target,
                                     UserProfileEvent.Type type, int page) {
        Map<String, String> filters = new HashMap<>();
        // Each user list is filtered by just its one key set to "1", with no location filter.
        filters.put(filterKey, "1");
        // Reset only when loading page 0.
        RequestService.getRequestsList(app, filters, target, type, page, page == 0, true);
    }
}
