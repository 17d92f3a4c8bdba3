package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.Model;
import bundle.android.network.internalobserver.NotificationEvent;
import bundle.android.views.activities.fragments.FragmentCreateRequest;
import bundle.android.views.activities.fragments.FragmentHomeV3;
import bundle.android.views.activities.fragments.FragmentProfile;
import bundle.android.views.activities.fragments.FragmentRegistrationAndLogin;
import bundle.android.views.activities.fragments.NearbyRequestFragment;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private PublicStuffServer server;

    @Before
    public void startServer() {
        server = PublicStuffServer.start().pointApp();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void homeShowsTheCitysActiveWidgetsAndEachOpensItsScreen() {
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
        BaseFragmentActivity home = HomeOfCity.open(0);
        String screen = StartApp.describe(home);
        assertTrue(screen, screen.contains("SUBMIT A REQUEST") && screen.contains("City News") && !screen.contains("Old Survey"));

        HomeOfCity.tap(home, "Report a Street Problem");
        assertEquals(FragmentCreateRequest.class, HomeOfCity.shown(home).getClass());
        screen = StartApp.describe(home);
        assertTrue(screen, screen.contains("Pothole") && screen.contains("Streetlight Out") && !screen.contains("Graffiti"));

        HomeOfCity.drawer(home, 0);
        HomeOfCity.click(home, "Nearby Requests");
        assertEquals(NearbyRequestFragment.class, HomeOfCity.shown(home).getClass());

        HomeOfCity.drawer(home, 0);
        Activity web = HomeOfCity.tap(home, "City News");
        assertEquals(WebViewNavigationActivityV3.class, web.getClass());
        assertTrue(web.getIntent().getBooleanExtra("NAVIGATION_KEY", false));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.name = "Store";
        Intent storeLink = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=gov.city.app"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(storeLink, store);
        ((ListView) home.findViewById(R.id.widgetsListView)).setSelection(5);
        HomeOfCity.click(home, "City App");
        assertEquals(storeLink.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void drawerOpensItsItemsAsksForLoginAndShowsTheUnreadDot() {
        BaseFragmentActivity home = HomeOfCity.open(0);
        assertEquals(NearbyRequestFragment.class, HomeOfCity.drawer(home, 1).getClass());
        assertEquals(FragmentRegistrationAndLogin.class, HomeOfCity.drawer(home, 3).getClass());
        home.onBackPressed();
        assertEquals(FragmentHomeV3.class, HomeOfCity.shown(home).getClass());

        ((PublicStuffApplication) home.getApplication()).setIsNotificationRead(false);
        EventBus.getDefault().post(new NotificationEvent(NotificationEvent.TYPE.NOT_READ, ""));
        StartApp.settle(home);
        assertEquals(View.VISIBLE, drawerRow(home, 3).findViewById(R.id.notification_dot).getVisibility());
    }

    @Test
    public void anEmptyWidgetListLeavesTheDrawerWithoutNearbyAndSubmit() {
        server.store.widgets.clear();
        BaseFragmentActivity home = HomeOfCity.open(0);
        assertEquals(View.GONE, drawerRow(home, 1).findViewById(R.id.itemLayout).getVisibility());
        assertEquals(View.GONE, drawerRow(home, 2).findViewById(R.id.itemLayout).getVisibility());
        assertEquals(View.VISIBLE, drawerRow(home, 4).findViewById(R.id.itemLayout).getVisibility());
    }

    private static View drawerRow(BaseFragmentActivity home, int item) {
        ListView list = home.findViewById(R.id.drawerListView);
        return list.getAdapter().getView(item + 1, null, list);
    }

    @Test
    public void profileMunicipalityChangesTheCityAndHomeShowsItsWidgets() {
        BaseFragmentActivity home = HomeOfCity.open(0);
        HomeOfCity.register(home, "resident");
        assertEquals(FragmentProfile.class, HomeOfCity.drawer(home, 4).getClass());

        home.findViewById(R.id.profile_municipal_layout).performClick();
        Activity cities = StartApp.follow(home);
        Activity newHome = HomeOfCity.pick(cities, 1);
        assertEquals(BaseFragmentActivity.class, newHome.getClass());
        assertTrue(newHome.getIntent().getBooleanExtra("new_city_refresh", false));
        assertTrue(StartApp.describe(newHome).contains("Anna Maria"));
        assertEquals(2, Model.widgets.get(0).getClient_id());
    }

    @Test
    public void webPageLoadsFromTheServerAndItsNavigationBarWorks() {
        WebViewNavigationActivityV3 web = (WebViewNavigationActivityV3) HomeOfCity.tap(HomeOfCity.open(0), "City News");
        assertEquals("City News", web.getSupportActionBar().getTitle());
        assertEquals(server.baseUrl() + "/pages/1013", shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, web.findViewById(R.id.navigation).getVisibility());

        web.findViewById(R.id.shareButton).performClick();
        Intent share = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        WebView page = web.findViewById(R.id.web);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:clerk@example.com"));
        Intent mail = shadowOf(web).getNextStartedActivity();
        assertEquals("- via Bradenton Connect", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
