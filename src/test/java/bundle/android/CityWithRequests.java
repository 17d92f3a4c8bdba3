package bundle.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import bundle.android.model.vo.Model;
import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.legacy.models.request_type.RequestTypeNode;
import bundle.android.network.legacy.services.RequestTypeService;
import bundle.android.network.legacy.services.UserService;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.network.mobileapi.models.events.FileRefEvent;
import bundle.android.network.mobileapi.services.FileRefService;
import bundle.android.service.SubmitRequestServiceV3;
import bundle.android.views.activity.base.HomeOfCity;

import com.lornenex.psmobile.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

/** From the start to Bradenton's home; a user registered and requests submitted as the create screen hands them. */
public final class CityWithRequests {

    public final PublicStuffServer server;
    public final PublicStuffApplication app;
    public Activity home;

    public CityWithRequests(PublicStuffServer server) {
        this.server = server;
        home = StartApp.launch();
        if (home.findViewById(R.id.cityListView) != null) home = HomeOfCity.pick(home, 0); // else the city picked before is remembered
        app = (PublicStuffApplication) home.getApplication();
    }

    public CityWithRequests register(String name) {
        app.setUserApiKey("");
        UserService.userRegister(app, name, name + "@example.org", "secret1");
        await(() -> !TextUtils.isEmpty(app.getUserApiKey()));
        return this;
    }

    /** Submits a request of the type at the street address (Store's seed order); returns its id. */
    public int submit(int typeId, int street, String description, Map<String, String> answers, boolean photo) throws Exception {
        if (Model.requestTypes.isEmpty()) {
            RequestTypeService.getRequestTypeList(app, app.getCityClientId());
            await(() -> !Model.requestTypes.isEmpty());
        }
        RequestDraftVO draft = new RequestDraftVO();
        for (List<RequestTypeNode> nodes : Model.requestTypes.values())
            for (RequestTypeNode node : nodes) if (node.getRequestType().getId() == typeId) draft.setRequestType(node.getRequestType());
        Store.Address a = server.store.addresses.get(street);
        draft.setAddress(a.full());
        draft.setZipcode(a.zip);
        draft.setLatitude(a.lat);
        draft.setLongitude(a.lon);
        draft.setDescription(description);
        draft.getCustomFieldValues().putAll(answers);
        if (photo) draft.getAttachments().add(upload("photo.png", "image/png"));
        int before = server.store.requests.size();
        StartApp.runService(new Intent(app, SubmitRequestServiceV3.class).putExtra("requestDraft", draft));
        await(() -> server.store.requests.size() > before);
        return server.store.requests.keySet().stream().max(Integer::compare).get();
    }

    /** Uploads a small file to file_refs as the app's attachment step does. */
    public FileRef upload(String name, String mime) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        Upload upload = new Upload();
        EventBus.getDefault().register(upload);
        FileRefService.uploadFile(app, file, mime);
        await(() -> upload.event != null);
        EventBus.getDefault().unregister(upload);
        return upload.event.getModel();
    }

    public static class Upload {
        FileRefEvent event;

        @Subscribe
        public void on(FileRefEvent event) {
            this.event = event;
        }
    }

    public static void await(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
