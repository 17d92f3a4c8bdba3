/*
 * Runs legacy service calls against a local stub server and reads their results from the default
 * EventBus and the shared Model. Before each test the app is pointed at a fresh server and this
 * instance registers for ErrorEvent posts; after each test both are undone. The calls finish
 * asynchronously, so tests poll with idleUntil, which drains the main looper between short sleeps.
 */
package bundle.android.network.legacy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class LegacyServicesTest {

    private PublicStuffServer server;
    private final PublicStuffApplication app = (PublicStuffApplication) RuntimeEnvironment.getApplication();
    /**
     * Filled by onError; JUnit creates a new test instance per test, so each test starts with an
     * empty list.
     */
    private final List<ErrorEvent> errors = new ArrayList<>();

    @Subscribe
    public void onError(ErrorEvent event) {
        errors.add(event);
    }

    @Before
    public void start() {
        server = PublicStuffServer.start().pointApp();
        // The default bus is process-wide, so stop must unregister or earlier test instances would
        // keep receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /** Runs the main looper until the app's answer has arrived (10 s at most). */
    static void idleUntil(BooleanSupplier arrived) throws InterruptedException {
        // 500 rounds of 20 ms give the ten seconds in the doc comment; on timeout it returns
        // quietly and the next assertion fails instead.
        for (int i = 0; i < 500 && !arrived.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void anExpiredApiKeyPostsTheUnauthorizedError() throws Exception {
        // A key that was never put into the stub's store, so the notifications call is expected to
        // come back unauthorized.
        app.setUserApiKey("expired");
        NotificationService.getUserNotifications(app);
        idleUntil(() -> !errors.isEmpty());

        assertEquals(ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED, errors.get(0).getType());
    }

    @Test
    public void theRequestTypeTreeKeepsCategoriesInOrderAndDropsEmptyOnes() throws Exception {
        // Adds a category with no children and links it first, at order index 0, under key 1 of
        // the relation store; the expected names below leave it out, showing that an empty
        // category is dropped even when ordered first.
        Store.Category empty = new Store.Category();
        empty.id = 1099;
        empty.clientId = 1;
        empty.name = "Empty";
        server.store.categories.add(empty);
        Store.Relation atRoot = new Store.Relation();
        atRoot.id = 1199;
        atRoot.childType = "RequestTypeGroup";
        atRoot.childId = 1099;
        atRoot.orderIndex = 0;
        server.store.typeRelations.get(1).add(atRoot);

        // Cleared first so that the wait below ends only once this call has filled the map again.
        Model.requestTypes.clear();
        RequestTypeService.getRequestTypeList(app, 1);
        idleUntil(() -> !Model.requestTypes.isEmpty());

        // Key 0 is expected to hold the top level in this order, with the first node a category;
        // key 1020 holds another node's children.
        assertEquals(List.of("Streets & Sidewalks", "Parks", "Graffiti"), names(Model.requestTypes.get(0)));
        assertTrue(Model.requestTypes.get(0).get(0).getRequestType().isCategory());
        assertEquals(List.of("Pothole", "Streetlight Out"), names(Model.requestTypes.get(1020)));
    }

    private static List<String> names(List<RequestTypeNode> nodes) {
        List<String> names = new ArrayList<>();
        for (RequestTypeNode node : nodes) names.add(node.getRequestType().getName());
        return names;
    }
}
