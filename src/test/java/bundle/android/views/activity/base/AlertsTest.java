/*
 * Checks the tabs of the alerts screen, which the home screen's drawer opens, against a stub
 * server. Setup registers two accounts through the app and keeps each API key, then seeds a
 * pothole request owned by the neighbour while the app stays logged in as the watcher. Helpers
 * seed requests straight into the stub store, post a comment under another user's key and open a
 * tab by its title. Tests follow requests, comment or change a status, then read the texts on the
 * current tab or open what an alert leads to.
 */
package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.services.CommentService;
import bundle.android.network.legacy.services.RequestService;
import bundle.android.views.activities.fragments.FragmentAlerts;
import bundle.android.views.activities.fragments.FragmentCreateRequest;
import bundle.android.views.elements.extendedviews.ProfileEmptyView;

import com.lornenex.psmobile.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private PublicStuffServer server;
    private BaseFragmentActivity home;
    private PublicStuffApplication app;
    /**
     * API keys of the two accounts registered in setup; the app itself is left on the watcher's
     * key.
     */
    private String neighbour, watcher;
    private Store.Request pothole;

    @Before
    public void reachHomeAsAWatcher() {
        server = PublicStuffServer.start().pointApp();
        home = HomeOfCity.open(0);
        app = (PublicStuffApplication) home.getApplication();
        // Each key is read right after its register call, since the app holds one key at a time;
        // after the second call the app acts as the watcher.
        HomeOfCity.register(home, "neighbour");
        neighbour = app.getUserApiKey();
        HomeOfCity.register(home, "watcher");
        watcher = app.getUserApiKey();
        pothole = request(server.store.user("neighbour").id, "Pothole on 3rd Ave");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Seeds a request straight into the stub store with a fixed client, type, address and
     * position. Its id is 1500 plus the current map size: with an empty map the first gets 1500
     * and the next 1501, so ids stay distinct while nothing is removed.
     */
    private Store.Request request(int userId, String title) {
        Store.Request r = new Store.Request();
        r.id = 1500 + server.store.requests.size();
        r.clientId = 1;
        r.typeId = 1030;
        r.userId = userId;
        r.title = title;
        r.address = "100 3rd Ave W";
        r.lat = 27.4989;
        r.lon = -82.5748;
        // Store dates count seconds, so the milliseconds are divided by 1000; the single status
        // update is dated at creation and marks the request submitted.
        r.created = System.currentTimeMillis() / 1000;
        Store.StatusUpdate submitted = new Store.StatusUpdate();
        submitted.to = Store.SUBMITTED;
        submitted.date = r.created;
        r.statusUpdates.add(submitted);
        server.store.requests.put(r.id, r);
        return r;
    }

    /**
     * Posts a comment as the given user by switching the app's key, lets home settle, then puts
     * the watcher's key back so every caller ends as the watcher.
     */
    private void comment(String apiKey, Store.Request r, String text) {
        app.setUserApiKey(apiKey);
        CommentService.postComment(app, r.id, text, null);
        StartApp.settle(home);
        app.setUserApiKey(watcher);
    }

    /**
     * Checks that drawer item 3 opens FragmentAlerts, clicks the tab with the given title and
     * returns the view of the pager page now selected.
     */
    private View tab(String title) {
        assertEquals(FragmentAlerts.class, HomeOfCity.drawer(home, 3).getClass());
        HomeOfCity.click(home, title);
        FragmentAlerts alerts = (FragmentAlerts) HomeOfCity.shown(home);
        return alerts.pagerAdapter.getItem(alerts.myViewPager.getCurrentItem()).getView();
    }

    @Test
    public void aCommentAndAStatusChangeOnAFollowedRequestReachTheActivityTab() {
        // The watcher follows the pothole before the neighbour comments and the status changes, so
        // both events must show in the watcher's activity tab.
        RequestService.requestFollow(app, pothole.id);
        StartApp.settle(home);
        comment(neighbour, pothole, "Still there this morning");
        server.store.updateStatus(pothole.id, "in progress");

        View activity = tab("ACTIVITY");
        HomeOfCity.assertShows(activity, "New comment on request #" + pothole.id + ": Still there this morning");
        HomeOfCity.assertShows(activity, "Request #" + pothole.id + " is now in progress");

        Activity details = HomeOfCity.tap(home, "Request #" + pothole.id + " is now in progress");
        assertEquals(RequestDetailsActivityV4.class, details.getClass());
        // The details screen gets the request id as the request_id extra; the 0 default would show
        // if the extra were absent.
        assertEquals(pothole.id, details.getIntent().getIntExtra("request_id", 0));
    }

    @Test
    public void submittedTabShowsTheUsersRequests() {
        request(server.store.user("watcher").id, "Streetlight out on Manatee Ave");
        View submitted = tab("SUBMITTED");
        HomeOfCity.assertShows(submitted, "Streetlight out on Manatee Ave");
        // The pothole belongs to the neighbour, so it must not appear among the watcher's
        // submitted requests.
        assertFalse(HomeOfCity.texts(submitted, new StringBuilder()).toString().contains("Pothole on 3rd Ave"));
    }

    @Test
    public void commentedTabShowsTheRequestsTheUserCommentedOn() {
        comment(watcher, pothole, "Me too");
        HomeOfCity.assertShows(tab("COMMENTED"), "Pothole on 3rd Ave");
    }

    @Test
    public void followedTabShowsTheFollowedRequests() {
        View followed = tab("FOLLOWED");
        HomeOfCity.assertShows(followed, home.getString(R.string.blanksubmitted));
        RequestService.requestFollow(app, pothole.id);
        StartApp.settle(home);
        // Going back and opening the tab again makes it load anew, now listing the followed
        // request instead of the blanksubmitted text.
        home.onBackPressed();
        HomeOfCity.assertShows(tab("FOLLOWED"), "Pothole on 3rd Ave");
    }

    @Test
    public void draftsTabShowsItsEmptyViewWhoseLinkOpensSubmit() {
        View drafts = tab("DRAFTS");
        HomeOfCity.assertShows(drafts, home.getString(R.string.blankdrafts));
        drafts.findViewById(R.id.empty_link).performClick();
        assertEquals(FragmentCreateRequest.class, HomeOfCity.shown(home).getClass());
    }

    @Test
    public void unreadActivityHeadsItsNewAndRecentAlertsOnceEachAfterARefresh() {
        RequestService.requestFollow(app, pothole.id);
        StartApp.settle(home);
        comment(neighbour, pothole, "Still there this morning");
        // A day is 86400 seconds, so the first notification moves 172800 seconds back, which puts
        // it under Recent while the later status change stays New.
        server.store.notifications.get(0).date -= 2 * 86400; // older than a day
        app.setIsNotificationRead(false);
        View activity = tab("ACTIVITY");
        server.store.updateStatus(pothole.id, "in progress");
        Activity details = HomeOfCity.tap(home, "New comment on request #" + pothole.id + ": Still there this morning");
        details.onBackPressed();
        StartApp.follow(details); // home resumes and reloads the alerts
        // Only headings and alert lines are kept, trimmed; the expected list has each heading
        // once, each above its own alert.
        List<String> shown = HomeOfCity.texts(activity, new StringBuilder()).toString().lines().map(String::trim)
                .filter(t -> t.equals("New") || t.equals("Recent") || t.startsWith("Request #") || t.startsWith("New comment")).toList();
        assertEquals(List.of("New", "Request #" + pothole.id + " is now in progress",
                "Recent", "New comment on request #" + pothole.id + ": Still there this morning"), shown);
    }

    @Test
    public void anActivityListThatFailsToLoadStopsItsSpinnerAndSaysSo() {
        server.stop(); // the phone loses its connection
        View activity = tab("ACTIVITY");
        assertTrue(((ViewGroup) activity.findViewById(R.id.fragmentAlertContent)).getChildAt(0) instanceof ProfileEmptyView); // not the spinning list
        String dialog = HomeOfCity.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()).toString();
        assertTrue(dialog, dialog.contains(home.getString(R.string.an_error_occured)));
    }
}
