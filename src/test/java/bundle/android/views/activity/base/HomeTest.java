/*
 * Robolectric tests of the city home screen against a server started before each test and stopped
 * after it. They check that home lists the city's widgets and each widget opens its screen, that
 * the drawer routes its items, and that cached widgets survive a restart. They also check that
 * changing the municipality reloads home, and that the web page screen handles sharing, mail,
 * dial, PDF, location and offline links. Results are read from StartApp.describe, from the
 * fragment in the main content area, or from activities the Robolectric shadows record as started.
 */
package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;

import bundle.android.CityWithRequests;
import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.Model;
import bundle.android.network.internalobserver.NotificationEvent;
import bundle.android.views.activities.fragments.FragmentCreateRequest;
import bundle.android.views.activities.fragments.FragmentHomeV3;
import bundle.android.views.activities.fragments.FragmentProfile;
import bundle.android.views.activities.fragments.FragmentRegistrationAndLogin;
import bundle.android.views.activities.fragments.NearbyRequestFragment;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private PublicStuffServer server;

    @Before
    public void startServer() {
        // The server is kept so a test can change its store before the app loads and read the
        // store afterwards.
        server = PublicStuffServer.start().pointApp();
    }

    @After
    public void stopServer() {
        // Stopping in @After runs even when a test fails, so each test gets its own server.
        server.stop();
    }

    @Test
    public void homeShowsTheCitysActiveWidgetsAndEachOpensItsScreen() {
        // This widget is added to those the store already holds, and it carries both an app link
        // and a store link.
        Store.Widget cityApp = new Store.Widget();
        cityApp.id = 1019;
        cityApp.clientId = 1;
        cityApp.typeId = 18;
        cityApp.name = "City App";
        cityApp.description = "Our own app";
        cityApp.glyph = "\uf10b";
        cityApp.fields.put("Android App URL", "cityapp://open");
        cityApp.fields.put("Android Store URL", "market://details?id=gov.city.app");
        server.store.widgets.add(cityApp);
        server.store.widgets.get(1).fields.put("category_id", " 1020 "); // Report a Street Problem, its id typed with spaces
        BaseFragmentActivity home = HomeOfCity.open(0);
        String screen = StartApp.describe(home);
        // The whole screen dump is the assertion message, so a failure shows what was listed; City
        // News must appear and Old Survey must not.
        assertTrue(screen, screen.contains("SUBMIT A REQUEST") && screen.contains("City News") && !screen.contains("Old Survey"));

        // This widget opens its screen as a fragment inside home, not as a new activity, so the
        // check reads the main content fragment.
        HomeOfCity.tap(home, "Report a Street Problem");
        assertEquals(FragmentCreateRequest.class, HomeOfCity.shown(home).getClass());
        screen = StartApp.describe(home);
        // With category_id on that widget set to 1020, the form is expected to offer Pothole and
        // Streetlight Out but not Graffiti.
        assertTrue(screen, screen.contains("Pothole") && screen.contains("Streetlight Out") && !screen.contains("Graffiti"));

        // Returning to drawer item 0 brings back the home fragment that the previous widget
        // replaced, so the next widget can be found.
        HomeOfCity.drawer(home, 0);
        HomeOfCity.click(home, "Nearby Requests");
        assertEquals(NearbyRequestFragment.class, HomeOfCity.shown(home).getClass());

        HomeOfCity.drawer(home, 0);
        // City News starts a separate activity, which tap returns through StartApp.follow.
        Activity web = HomeOfCity.tap(home, "City News");
        assertEquals(WebViewNavigationActivityV3.class, web.getClass());
        // The extra asks the web screen for its navigation bar; the web page test checks that bar
        // is visible.
        assertTrue(web.getIntent().getBooleanExtra("NAVIGATION_KEY", false));

        Intent storeLink = handled(home, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=gov.city.app")));
        ((ListView) home.findViewById(R.id.widgetsListView)).setSelection(5);
        // The selection above scrolls the widget list to row 5 so that the added widget's row is
        // laid out and visible to find.
        HomeOfCity.click(home, "City App");
        assertEquals(storeLink.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    /** An app on the phone that answers the intent (the store, the dialer). */
    private static Intent handled(Activity activity, Intent intent) {
        // Registers a resolver entry for exactly this intent in the shadow package manager, so a
        // lookup the app makes for it finds an app. The package and class names are arbitrary, and
        // the intent is returned so callers can compare its data with what was started.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.handler";
        app.activityInfo.name = "Handler";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(intent, app);
        return intent;
    }

    @Test
    public void aRestartShowsTheCachedWidgetsWithoutTheServersList() {
        // The first open loads the widgets from the server into the app.
        HomeOfCity.open(0);
        // The store is emptied after that load, so any widgets shown on relaunch must come from
        // what the app kept.
        server.store.widgets.clear();
        Model.widgets.clear(); // a new process starts with an empty model
        Activity home = StartApp.launch();
        HomeOfCity.shown((BaseFragmentActivity) home);
        String screen = StartApp.describe(home);
        assertTrue(screen, screen.contains("SUBMIT A REQUEST") && screen.contains("City News"));
    }

    @Test
    public void drawerOpensItsItemsAsksForLoginAndShowsTheUnreadDot() {
        BaseFragmentActivity home = HomeOfCity.open(0);
        // Item 1 opens nearby requests, and item 3 opens the login form because nobody has signed
        // in during this test.
        assertEquals(NearbyRequestFragment.class, HomeOfCity.drawer(home, 1).getClass());
        assertEquals(FragmentRegistrationAndLogin.class, HomeOfCity.drawer(home, 3).getClass());
        // Back closes the login form and leaves the home fragment in the content area.
        home.onBackPressed();
        assertEquals(FragmentHomeV3.class, HomeOfCity.shown(home).getClass());

        ((PublicStuffApplication) home.getApplication()).setIsNotificationRead(false);
        EventBus.getDefault().post(new NotificationEvent(NotificationEvent.TYPE.NOT_READ, ""));
        StartApp.settle(home);
        assertEquals(View.VISIBLE, drawerRow(home, 3).findViewById(R.id.notification_dot).getVisibility());
    }

    @Test
    public void anEmptyWidgetListLeavesTheDrawerWithoutNearbyAndSubmit() {
        // With no widgets, items 1 and 2 are hidden while item 4 stays visible.
        server.store.widgets.clear();
        BaseFragmentActivity home = HomeOfCity.open(0);
        assertEquals(View.GONE, drawerRow(home, 1).findViewById(R.id.itemLayout).getVisibility());
        assertEquals(View.GONE, drawerRow(home, 2).findViewById(R.id.itemLayout).getVisibility());
        assertEquals(View.VISIBLE, drawerRow(home, 4).findViewById(R.id.itemLayout).getVisibility());
    }

    /**
     * Asks the adapter for a new view of the row, with a null convertView and the same item + 1
     * offset HomeOfCity.drawer uses, so the result doesn't depend on which rows the list has laid
     * out.
     */
    private static View drawerRow(BaseFragmentActivity home, int item) {
        ListView list = home.findViewById(R.id.drawerListView);
        return list.getAdapter().getView(item + 1, null, list);
    }

    @Test
    public void profileMunicipalityChangesTheCityAndHomeShowsItsWidgets() {
        BaseFragmentActivity home = HomeOfCity.open(0);
        // Registering first makes drawer item 4 open the profile rather than the login form.
        HomeOfCity.register(home, "resident");
        assertEquals(FragmentProfile.class, HomeOfCity.drawer(home, 4).getClass());

        home.findViewById(R.id.profile_municipal_layout).performClick();
        Activity cities = StartApp.follow(home);
        // Picking the second city is expected to open a fresh home carrying new_city_refresh and
        // to load that city's widgets, whose client id is 2.
        Activity newHome = HomeOfCity.pick(cities, 1);
        assertEquals(BaseFragmentActivity.class, newHome.getClass());
        assertTrue(newHome.getIntent().getBooleanExtra("new_city_refresh", false));
        assertTrue(StartApp.describe(newHome).contains("Anna Maria"));
        // Model.widgets is static and shared by every screen, so its first entry shows which
        // city's widgets were loaded last.
        assertEquals(2, Model.widgets.get(0).getClient_id());
    }

    @Test
    public void webPageLoadsFromTheServerItsNavigationBarWorksAndItsLinksOpenTheirApps() {
        WebViewNavigationActivityV3 web = (WebViewNavigationActivityV3) HomeOfCity.tap(HomeOfCity.open(0), "City News");
        assertEquals("City News", web.getSupportActionBar().getTitle());
        // The page is loaded from the server's base URL plus /pages/1013.
        assertEquals(server.baseUrl() + "/pages/1013", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.navigation).getVisibility());

        web.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        // Sharing wraps the share intent in a chooser rather than starting it directly.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        WebView page = web.findViewById(R.id.web);
        // Calling the WebViewClient directly acts as the page following a link; true means the app
        // handled the URL itself instead of letting the WebView load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:clerk@example.com"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        // The mail intent carries a fixed signature line as its body text.
        assertEquals("- via Bradenton Connect", mail.getStringExtra(Intent.EXTRA_TEXT));

        // A dialer must be resolvable for the tel link to be started, so one is registered first.
        Intent dial = handled(web, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:9415551234")));
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:9415551234"));
        assertEquals(dial.getData(), shadowOf(web).getNextStartedActivity().getData());
        String pdf = server.baseUrl() + "/files/1/notice.pdf";
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, pdf));
        // A PDF link is not loaded as is: the same WebView loads an online viewer whose url
        // parameter is the file URL percent-encoded by Uri.encode.
        assertEquals("https://docs.google.com/viewer?url=" + Uri.encode(pdf), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aPdfAttachmentOfARequestOpensInTheViewerAndIsSaved() throws Exception {
        // A registered user submits a request with an attachment, and the store then relabels its
        // first attachment as a PDF so the details screen treats it as one.
        CityWithRequests city = new CityWithRequests(server).register("annie");
        Store.Request request = server.store.requests.get(city.submit(1030, 0, "Notice", Map.of("custom_field_1041", "12", "custom_field_1043", "High"), true));
        Store.FileRef file = server.store.files.get(request.attachments.get(0));
        file.contentType = "application/pdf";
        file.name = "notice.pdf";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("publicstuff://com.lornenex.psmobile/requests/show/" + request.id));
        // The details screen is built straight from the deep link intent, without launching home
        // first.
        Activity details = Robolectric.buildActivity(RequestDetailsActivityV4.class, link).setup().get();
        StartApp.settle(details);
        ((ViewGroup) details.findViewById(R.id.image_slider)).getChildAt(0).performClick();
        Activity viewer = StartApp.follow(details);

        assertEquals(PdfWebView.class, viewer.getClass());
        String url = server.baseUrl() + "/files/" + file.id + "/notice.pdf";
        // This viewer URL differs from the one the web page screen uses for a PDF link.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url),
                shadowOf((WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl());
        shadowOf(viewer).clickMenuItem(R.id.action_save);
        // Saving queues one DownloadManager request whose URI is the file's server URL.
        assertEquals(Uri.parse(url), shadowOf(shadowOf(viewer.getSystemService(DownloadManager.class)).getRequest(0)).getUri());
    }

    @Test
    public void aWebPageAsksForTheLocationHearsOfACanceledUploadAndLoadsALinkRetriedOffline() {
        WebViewNavigationActivityV3 web = (WebViewNavigationActivityV3) HomeOfCity.tap(HomeOfCity.open(0), "City News");
        WebView page = web.findViewById(R.id.web);
        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        List<Object> answers = new ArrayList<>();
        // The callback records only the allow flag, so the list shows which answers arrived and in
        // what order.
        chrome.onGeolocationPermissionsShowPrompt(server.baseUrl(), (origin, allow, retain) -> answers.add(allow));
        // The callback records only the allow flag, so the list shows which answers arrived and in
        // what order.
        assertTrue(answers.isEmpty()); // the user is asked first
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog button's handler, which is what delivers false to the callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The file chooser's callback is added to the same list, so the expected order is the
        // location answer first and then the chooser result.
        chrome.onShowFileChooser(page, answers::add, null);
        // The activity the chooser started for a result returns RESULT_CANCELED with no data,
        // which must reach the callback as null.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(false, null), answers);

        ConnectivityManager network = web.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be restored before the retry.
        NetworkInfo online = network.getActiveNetworkInfo();
        // No active network puts the screen offline.
        shadowOf(network).setActiveNetworkInfo(null);
        // Offline, the client returns false and a dialog is shown instead of the page; the network
        // is restored before the retry so that the retry can load the link.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server.baseUrl() + "/pages/1014"));
        shadowOf(network).setActiveNetworkInfo(online);
        ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirm).performClick(); // retry
        assertEquals(server.baseUrl() + "/pages/1014", shadowOf(page).getLastLoadedUrl());
    }
}
