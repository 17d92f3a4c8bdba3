package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;

import bundle.android.CityWithRequests;
import bundle.android.network.legacy.services.UserService;

import com.lornenex.psmobile.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class RequestDetailsActivityV4Test {

    private PublicStuffServer server;
    private CityWithRequests city;
    private int id;

    @Before
    public void start() throws Exception {
        server = PublicStuffServer.start().pointApp();
        city = new CityWithRequests(server).register("annie");
        id = city.submit(1030, 0, "Deep hole", Map.of("custom_field_1041", "12", "custom_field_1043", "High"), true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity deepLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("publicstuff://com.lornenex.psmobile/requests/show/" + id));
        assertEquals(RequestDetailsActivityV4.class.getName(),
                city.app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Activity details = Robolectric.buildActivity(RequestDetailsActivityV4.class, link).setup().get();
        StartApp.settle(details);
        return details;
    }

    @Test
    public void aDeepLinkShowsTheRequestWithItsFieldsAndFeed() {
        String screen = StartApp.describe(deepLink());
        for (String shown : new String[]{"Pothole", "#" + id, "Submitted", "Deep hole", "Approximate size", "12", "High"})
            assertTrue(shown + " in " + screen, screen.contains(shown));
    }

    @Test
    public void followAsksForLoginFirstThenFollows() {
        city.app.setUserApiKey("");
        Activity details = deepLink();
        details.findViewById(R.id.requestDetailFollowIcon).performClick();
        Intent login = shadowOf(details).getNextStartedActivity();
        assertEquals(RegistrationLauncherV3.class.getName(), login.getComponent().getClassName());
        UserService.userLogin(city.app, "annie@example.org", "secret1");
        CityWithRequests.await(() -> !city.app.getUserApiKey().isEmpty());
        shadowOf(details).receiveResult(login, Activity.RESULT_OK, null);
        StartApp.settle(details);
        assertTrue(server.store.requests.get(id).followers.contains(server.store.user("annie").id));
    }

    @Test
    public void closingTheOwnRequestStoresTheReason() {
        Activity details = deepLink();
        shadowOf(details).clickMenuItem(R.id.action_more);
        ListView actions = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        actions.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirm).performClick();
        ListView reasons = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        reasons.performItemClick(null, 0, 0);
        StartApp.settle(details);
        Store.Request request = server.store.requests.get(id);
        assertEquals(Store.COMPLETED, request.status);
        assertEquals(details.getString(R.string.closeRequestResolved), request.closeReason);
    }
}
