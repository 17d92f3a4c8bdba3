/*
 * Tests how the app's messaging service turns a push payload into a notification and the screen
 * its tap opens, and that a new token reaches the server. Before each test a server starts, home
 * is opened so the app has a city, and the service is created directly. push hands the service a
 * message of a given type, route URL and title and checks the single notification it posts. It
 * returns the last intent in the notification's tap stack and keeps the PendingIntent in tap for
 * StartApp.tap.
 */
package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import bundle.android.CityWithRequests;
import bundle.android.PublicStuffApplication;

import com.google.firebase.messaging.RemoteMessage;
import com.lornenex.psmobile.MyGcmListenerService;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;

/** FCM delivery is a host that can't run here: each message is built as FCM builds it and handed to the service. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private PublicStuffServer server;
    private PublicStuffApplication app;
    private MyGcmListenerService service;
    private BaseFragmentActivity home;
    /**
     * Holds the content intent of the notification push checked last; each test uses it right
     * after calling push.
     */
    private PendingIntent tap;

    @Before
    public void startAppAndService() {
        server = PublicStuffServer.start().pointApp();
        home = HomeOfCity.open(0);
        app = (PublicStuffApplication) home.getApplication();
        // The service is only created, not started, and the tests call its callbacks directly.
        service = Robolectric.buildService(MyGcmListenerService.class).create().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Intent push(String type, String routeUrl, String title) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("route_url", routeUrl);
        data.putString("title", title);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing earlier notifications and marking them read first means the single posted
        // notification and the unread flag come from this message alone.
        manager.cancelAll();
        app.setIsNotificationRead(true);
        service.onMessageReceived(new RemoteMessage(data));
        assertFalse(app.getIsNotificationRead());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification last = posted.get(0);
        assertNotNull(manager.getNotificationChannel(last.getChannelId())); // Android 8 shows none without its channel
        assertEquals(title, last.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        tap = last.contentIntent;
        // The tap may start a stack of intents, and the last one is the screen shown on top: for a
        // stack of home then details, details is returned.
        Intent[] stack = shadowOf(last.contentIntent).getSavedIntents();
        return stack[stack.length - 1];
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        String base = server.baseUrl();
        // A real request is submitted so the route URL points at an id the server knows.
        int id = new CityWithRequests(server).register("annie").submit(1030, 0, "Deep hole", Map.of("custom_field_1041", "12", "custom_field_1043", "High"), false);
        // Both request types route to the details screen, with the id taken from the end of the
        // route URL.
        for (String type : new String[]{"request_comment", "request_status"}) {
            Intent open = push(type, base + "/requests/show/" + id, "Request #" + id + " changed");
            assertEquals(RequestDetailsActivityV4.class.getName(), open.getComponent().getClassName());
            assertEquals(id, open.getIntExtra("request_id", 0));
            assertEquals(RequestDetailsActivityV4.class, StartApp.tap(tap).getClass());
        }
        // These three types open home with the page URL as an extra, and tapping then yields the
        // web screen, whose intent carries that URL under url.
        for (String type : new String[]{"announcement", "message", "url"}) {
            Intent open = push(type, base + "/pages/1013", "City News");
            assertEquals(BaseFragmentActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(base + "/pages/1013", open.getStringExtra(MyGcmListenerService.WEB_VIEW_URL_EXTRA));
            assertEquals(base + "/pages/1013", StartApp.tap(tap).getIntent().getStringExtra("url")); // the web screen over home
        }
        // For an interest, the number after /interests/ becomes the interest id extra, 1080 here.
        Intent interest = push("interest", base + "/interests/1080", "Public Safety");
        assertEquals(IONActivity.class.getName(), interest.getComponent().getClassName());
        assertEquals(1080, interest.getIntExtra(MyGcmListenerService.INTEREST_ID_EXTRA, 0));
        Intent widget = push("widget", base + "/widgets/1013", "City News");
        assertEquals(BaseFragmentActivity.class.getName(), widget.getComponent().getClassName());
        // For a widget, the number after /widgets/ becomes the widget id extra, and the widget is
        // resolved against the city's widgets.
        assertEquals(1013, widget.getIntExtra(MyGcmListenerService.WIDGET_ID_EXTRA, 0));
        assertEquals(WebViewNavigationActivityV3.class, StartApp.tap(tap).getClass()); // City News: its page
    }

    @Test
    public void aNewTokenIsRegisteredWithTheServer() {
        service.onNewToken("token-2");
        // Settling lets the token's registration request reach the server before the store is
        // checked.
        StartApp.settle(home);
        assertTrue(server.store.devices.containsKey("token-2"));
        assertEquals("token-2", app.getUserGCM());
    }
}
