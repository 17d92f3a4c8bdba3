/*
 * Drives the app's startup screen under Robolectric against a stub PublicStuffServer, which is
 * started before each test and stopped after it. The first test picks the second of two listed
 * cities and expects BaseFragmentActivity to open with that city's home and only its widgets. The
 * second removes a client and expects launch to open home directly, in the remaining city's
 * colour. The third makes every legacy call return a body without a status and expects a dialog to
 * be showing.
 */
package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.Model;
import bundle.android.model.vo.WidgetVO;

import com.lornenex.psmobile.R;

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
public class StartupActivityTest {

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
    public void aCityPickedInTheListOpensHomeWithThatCitysWidgets() {
        Activity startup = StartApp.launch();
        ListView cities = startup.findViewById(R.id.cityListView);
        assertEquals(2, cities.getCount());

        // Position 1 is the second row; the widget loop below ties that row to client id 2.
        cities.performItemClick(null, 1, cities.getItemIdAtPosition(1));
        Activity home = StartApp.follow(startup);

        assertEquals(BaseFragmentActivity.class, home.getClass());
        String screen = StartApp.describe(home);
        assertTrue(screen, screen.contains("Anna Maria Connect"));
        assertTrue(screen, screen.contains("Nearby Requests"));
        // This loop passes on its own when Model.widgets is empty, so the home-screen text checks
        // above are what prove that widgets loaded.
        for (WidgetVO widget : Model.widgets) assertEquals(2, widget.getClient_id());
    }

    @Test
    public void aOneCityBundleOpensItsHomeInTheCitysColour() {
        server.store.clients.remove(2);
        // With one client left, launch is expected to land on home rather than on the city list.
        Activity home = StartApp.launch();
        assertEquals(BaseFragmentActivity.class, home.getClass());
        // The expected colour is the client's hex colour in upper case with "#FF" prepended as a
        // fully opaque alpha: for example, "1a2b3c" gives "#FF1A2B3C".
        assertEquals("#FF" + server.store.clients.get(1).color.toUpperCase(), ((PublicStuffApplication) home.getApplication()).getCityBaseColor());
    }

    @Test
    public void aCityAnswerWithoutAStatusOffersARetry() {
        Store.FileRef answer = new Store.FileRef(); // the server answers every legacy call with this body, which has no status
        answer.contentType = "application/json";
        answer.data = "{\"response\":{\"client_id\":1}}".getBytes();
        server.store.files.put(99, answer);
        // The property is set before launch so the app's legacy calls fetch stored file 99 from
        // the stub server.
        System.setProperty("publicstuff.legacy.url", server.baseUrl() + "/files/99/");
        Activity startup = StartApp.launch();
        ListView cities = startup.findViewById(R.id.cityListView);
        cities.performItemClick(null, 0, cities.getItemIdAtPosition(0));
        StartApp.settle(startup);
        // If no dialog was ever shown, getLatestDialog gives null and the test fails with a
        // NullPointerException rather than an assertion message.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
