package bundle.android.views.activities.fragments;

import static bundle.android.views.activities.fragments.FromDrawer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.TimezoneActivity;

import com.lornenex.psmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private PublicStuffServer server;
    private Store.User ann;
    private final PublicStuffApplication app = (PublicStuffApplication) RuntimeEnvironment.getApplication();

    @Before
    public void startServerWithAnnLoggedIn() {
        server = PublicStuffServer.start().pointApp();
        ann = new Store.User();
        ann.id = 77;
        ann.username = "annmaria";
        ann.email = "ann@example.org";
        ann.password = "secret1";
        server.store.users.put(ann.id, ann);
        server.store.apiKeys.put("annkey", 77);
        app.setUserApiKey("annkey");
        app.setUserGCM("fcm-token-1");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void profileEditsFieldsSwitchAndTimezoneAndSavesThem() {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        FragmentProfile profile = shown(home, FragmentProfile.class);
        assertTrue(StartApp.describe(home), StartApp.describe(home).contains("annmaria"));

        ((TextView) profile.getView().findViewById(R.id.profile_et_firstname)).setText("Ann");
        profile.getView().findViewById(R.id.profile_mobile_new_comment_switch).performClick();
        Activity zones = tap(profile.getView().findViewById(R.id.profile_timezone_layout));
        assertEquals(TimezoneActivity.class, zones.getClass());
        ((TextView) zones.findViewById(R.id.editCity)).setText("Chicago");
        StartApp.settle(zones);
        ListView list = zones.findViewById(R.id.cityListView);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(home).receiveResult(zones.getIntent(), shadowOf(zones).getResultCode(), null);

        shadowOf(home).clickMenuItem(R.id.action_done);
        StartApp.settle(home);
        assertEquals("Ann", ann.firstname);
        assertEquals("America/Chicago", ann.timezone);
        assertEquals(0, (int) ann.pushSettings.get("requests_comments"));
        assertEquals(1, (int) ann.emailSettings.get("requests_comments"));
        assertTrue(StartApp.describe(home).contains(home.getString(R.string.saved)));
    }

    @Test
    public void logoutForgetsTheKeyRegistersTheDeviceAnewAndShowsTheLogin() {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        tap(shown(home, FragmentProfile.class).getView().findViewById(R.id.profile_logout_button_layout));

        assertEquals("", app.getUserApiKey());
        assertNotNull(shown(home, FragmentRegistrationV3.class));
        assertEquals(0, server.store.devices.get("fcm-token-1").userId);
    }
}
