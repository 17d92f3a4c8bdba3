/*
 * Robolectric tests of the request details screen and the screens it opens. Each test runs against
 * a fresh server where a user has registered and submitted one request with three custom fields
 * and an attachment. Most tests reach the screen through deepLink, which also checks that the
 * manifest routes the link to RequestDetailsActivityV4. They act through clicks, menu items and
 * dialogs, then check both the screen dump and the server's stored state. more, open and
 * downloaded wrap the more-actions dialog, the attachment slider and the download manager.
 */
package bundle.android.views.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import bundle.android.CityWithRequests;
import bundle.android.adapters.RequestDetailsActivityFeedAdapter;
import bundle.android.model.vo.ActivityFeedComment;
import bundle.android.network.legacy.services.CommentService;
import bundle.android.network.legacy.services.UserService;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.views.activities.fragments.FragmentAddComment;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.maps.model.LatLng;

import com.lornenex.psmobile.R;

import io.reactivex.plugins.RxJavaPlugins;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowSystemClock;

import publicstuff.stub.GoogleMapStandIn;
import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class RequestDetailsActivityV4Test {

    private PublicStuffServer server;
    private CityWithRequests city;
    /**
     * Id of the request submitted in start, which deepLink() opens.
     */
    private int id;

    @Before
    public void start() throws Exception {
        server = PublicStuffServer.start().pointApp();
        city = new CityWithRequests(server).register("annie");
        id = city.submit(1030, 0, "Deep hole", Map.of("custom_field_1041", "12", "custom_field_1042", "1", "custom_field_1043", "High"), true);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Activity deepLink() {
        return deepLink(id);
    }

    private Activity deepLink(int id) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("publicstuff://com.lornenex.psmobile/requests/show/" + id));
        // Resolving through the package manager first checks that the manifest's intent filter
        // maps this URI to the details screen, whatever way the test then starts it.
        assertEquals(RequestDetailsActivityV4.class.getName(),
                city.app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return StartApp.follow(StartApp.start(link)); // a link tapped in another app: the phone opens it over the screen shown
    }

    @Test
    public void aDeepLinkShowsTheRequestWithItsFieldsAndFeed() {
        String screen = StartApp.describe(deepLink());
        // Each text is asserted on its own so a failure names the one missing; "1 of 2" counts the
        // single attachment plus the location page, as the later slider tests also show.
        for (String text : new String[]{"Pothole", "#" + id, "Submitted", "Deep hole", "Approximate size", "12", "In a traffic lane?", "Yes", "High", "1 of 2"})
            assertTrue(text + " in " + screen, screen.contains(text));
    }

    @Test
    public void followAsksForLoginFirstThenFollows() {
        // An empty API key leaves the app signed out, so following must first go through login.
        city.app.setUserApiKey("");
        Activity details = deepLink();
        details.findViewById(R.id.requestDetailFollowIcon).performClick();
        Activity login = StartApp.follow(details);
        assertEquals(RegistrationLauncherV3.class, login.getClass());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // the form ignores taps in the clock's first second
        // Switches the registration form to its existing-account login.
        login.findViewById(R.id.my_view_textaccountexists).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserService.userLogin(city.app, "annie@example.org", "secret1"); // as the login form sends it
        // After login the app comes back to the same details activity, not a new one, and the
        // follow is then sent to the server.
        assertSame(details, StartApp.follow(login));
        assertTrue(server.store.requests.get(id).followers.contains(server.store.user("annie").id));
    }

    @Test
    public void closingTheOwnRequestStoresTheReason() {
        Activity details = deepLink();
        more(details, R.string.completeRequest);
        ListView reasons = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Reason 0 is the one stored as the closeRequestResolved text, and the status shown
        // changes to Completed.
        reasons.performItemClick(null, 0, 0);
        StartApp.settle(details);
        Store.Request request = server.store.requests.get(id);
        assertEquals(Store.COMPLETED, request.status);
        assertEquals(details.getString(R.string.closeRequestResolved), request.closeReason);
        assertEquals("Completed", ((TextView) details.findViewById(R.id.requestDetailStatus)).getText().toString());
    }

    /** Picks an item of the more menu and confirms it; returns whether the menu offered it. */
    private boolean more(Activity details, int item) {
        // Opens the more dialog and looks for a row whose text equals the item's string. A match
        // is clicked, its confirmation is accepted and the screen settles so the action reaches
        // the server. With no match the dialog is dismissed so the next call opens a fresh one.
        shadowOf(details).clickMenuItem(R.id.action_more);
        ListView actions = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        for (int i = 0; i < actions.getCount(); i++)
            if (details.getString(item).equals(actions.getItemAtPosition(i))) {
                actions.performItemClick(null, i, i);
                ShadowDialog.getLatestDialog().findViewById(R.id.alertConfirm).performClick();
                StartApp.settle(details);
                return true;
            }
        ShadowDialog.getLatestDialog().dismiss();
        return false;
    }

    /** The screen a click on slider page i starts (null when it starts none). */
    private Intent open(Activity details, int page) {
        // Moves to the page without animation and idles so the pager has created its views.
        ViewPager slider = details.findViewById(R.id.image_slider);
        slider.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Page labels are numbered from 1, so page 2 is the view described as the attachment label
        // followed by 3; the children are searched because a ViewPager doesn't keep them in page
        // order.
        String name = details.getString(R.string.requestAttachment) + " " + (page + 1);
        for (int i = 0; i < slider.getChildCount(); i++)
            if (name.contentEquals(slider.getChildAt(i).getContentDescription())) slider.getChildAt(i).performClick();
        // Returns the intent the click started, or null when it started none.
        return shadowOf(details).getNextStartedActivity();
    }

    private static String downloaded(Activity activity) {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Returns the URI of the most recent download request.
        return shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
    }

    @Test
    public void attachmentsOpenFullScreenAndTheMapItsLocation() throws Exception {
        List<FileRef> files = new ArrayList<>();
        // Four files of different types join the request's first attachment, so the slider has
        // five attachment pages plus the location page, "1 of 6".
        for (String[] f : new String[][]{{"b.jpg", "image/jpeg"}, {"v.mp4", "video/mp4"}, {"d.pdf", "application/pdf"}, {"n.txt", "text/plain"}})
            files.add(city.upload(f[0], f[1]));
        files.forEach(f -> server.store.requests.get(id).attachments.add(f.getId()));
        Activity details = deepLink();
        assertEquals("1 of 6", ((TextView) details.findViewById(R.id.paging)).getText().toString());

        // The full-screen pager holds only the image attachments, two here, so its item 1 is the
        // uploaded b.jpg.
        Activity images = Robolectric.buildActivity(RequestDetailsFullScreenImgActivity.class, open(details, 1)).setup().get();
        ViewPager pages = images.findViewById(R.id.fullScreenImgPager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.setCurrentItem(1);
        shadowOf(images).clickMenuItem(R.id.action_save);
        assertEquals(files.get(0).getUrl(), downloaded(images));

        ActivityController<RequestDetailsFullScreenVideoActivity> video = Robolectric.buildActivity(RequestDetailsFullScreenVideoActivity.class, open(details, 2)).setup();
        PlayerView player = video.get().findViewById(R.id.fullScreenVideo);
        assertEquals(files.get(1).getUrl(), player.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        video.pause().stop().restart().resume(); // left and come back to: it plays again
        assertNotEquals(com.google.android.exoplayer2.Player.STATE_IDLE, player.getPlayer().getPlaybackState());
        // Pausing at the end leaves the player not playing once the test is over.
        video.pause();

        Activity pdf = Robolectric.buildActivity(PdfWebView.class, open(details, 3)).setup().get();
        String shown = shadowOf((WebView) pdf.findViewById(R.id.webview)).getLastLoadedUrl();
        // Only the end of the URL is checked: the encoded file URL appended to the viewer's
        // address.
        assertTrue(shown, shown.endsWith(Uri.encode(files.get(2).getUrl())));

        // A plain text file opens no screen and is downloaded from the details screen instead.
        assertNull(open(details, 4));
        assertEquals(files.get(3).getUrl(), downloaded(details));

        // The page after the attachments is the location, and clicking it starts the map with the
        // request's coordinates.
        Intent location = open(details, 5);
        Store.Request r = server.store.requests.get(id);
        // The coordinates must match within 1e-5 degrees.
        assertEquals(r.lat, location.getDoubleExtra("latitude", 0), 1e-5);
        assertEquals(r.lon, location.getDoubleExtra("longitude", 0), 1e-5);
        Activity map = StartApp.follow(StartApp.start(location));
        assertEquals(new LatLng(r.lat, r.lon), GoogleMapStandIn.markers(map).get(0).getPosition());
    }

    @Test
    public void theFeedMergesCommentsAndStatusesByDateAndItsLinkOpensThatRequest() throws Exception {
        // A second request is moved to key 12345 in the store, so the comment text "#12345" links
        // to it.
        Store.Request linked = server.store.requests.remove(city.submit(1030, 1, "Second hole", Map.of("custom_field_1041", "3", "custom_field_1043", "Low"), false));
        server.store.requests.put(linked.id = 12345, linked); // the feed links ids of five to seven digits
        Store.Request r = server.store.requests.get(id);
        // Back-dating the first status by 3 × 86400 seconds makes it show as 3 days ago, while the
        // new status update made next stays recent.
        r.statusUpdates.get(0).date -= 3 * 86400;
        server.store.updateStatus(id, "received");
        CommentService.postComment(city.app, id, "Same as #12345", new ArrayList<>());
        CityWithRequests.await(() -> !server.store.comments.isEmpty());
        // Back-dating the comment by one day makes it show as Yesterday, which puts it between the
        // two statuses.
        server.store.comments.get(0).date -= 86400;
        Activity details = deepLink();
        String screen = StartApp.describe(details);
        // (?s) lets .* span lines; the pattern expects the entries oldest first, with comments and
        // statuses merged by date.
        assertTrue(screen, screen.matches("(?s).*annie\\s+3 days ago\\s+Submitted\\s+annie\\s+Yesterday\\s+Same as #12345"
                + "\\s+Bradenton\\s+.+ ago\\s+Moved from Submitted > Received.*"));
        ViewGroup feed = details.findViewById(R.id.activityFeedListView);
        // Row 0 is the submitted status and row 1 is the comment holding the link.
        TextView link = feed.getChildAt(1).findViewById(R.id.comment);
        // Clicking the first URL span of the comment acts as a tap on "#12345".
        link.getUrls()[0].onClick(link);
        Activity other = StartApp.follow(details);
        assertEquals(RequestDetailsActivityV4.class, other.getClass());
        assertTrue(StartApp.describe(other), StartApp.describe(other).contains("Second hole"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCommentAsksForLoginThenPostsItsUploadedPhoto() throws Exception {
        city.app.setUserApiKey("");
        Activity details = deepLink();
        details.findViewById(R.id.addCommentLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) details.findViewById(R.id.fragment_add_comment_input)).setText("Still there");
        details.findViewById(R.id.fragment_add_comment_post).performClick();
        assertEquals(RegistrationLauncherV3.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        UserService.userLogin(city.app, "annie@example.org", "secret1");
        // Login completes asynchronously, so the test waits until the API key is stored.
        CityWithRequests.await(() -> !city.app.getUserApiKey().isEmpty());

        StartApp.takePhoto(details, details.findViewById(R.id.fragment_add_comment_camera));
        // The second post happens while signed in and sends the text together with the photo.
        details.findViewById(R.id.fragment_add_comment_post).performClick();
        StartApp.settle(details);
        Store.Comment comment = server.store.comments.get(0);
        assertEquals("Still there", comment.text);
        assertEquals("image/jpeg", server.store.files.get(comment.attachments.get(0)).contentType);
        String screen = StartApp.describe(details);
        assertTrue(screen, screen.contains("Still there") && screen.contains("1 of 3")); // feed reloaded, its photo in the slider
    }

    @Test
    public void othersFlagItTheOwnerMakesItPrivateAndSharesIt() throws Exception {
        // The first user's key is kept so that user can act again after the second one registers.
        String annie = city.app.getUserApiKey();
        // Registering the second user makes that user the signed-in one.
        city.register("bobby");
        Activity details = deepLink();
        assertTrue(more(details, R.string.markInappropriate));
        assertTrue(server.store.requests.get(id).flaggedBy.contains(server.store.user("bobby").id));
        // After the flag is stored, the more menu no longer offers the flag action, so more
        // returns false.
        assertFalse(more(details, R.string.markInappropriate));

        city.app.setUserApiKey(annie);
        details = deepLink();
        assertTrue(more(details, R.string.markPrivate));
        assertTrue(server.store.requests.get(id).isPrivate);
        // Once the request is private, the menu no longer offers the private action.
        assertFalse(more(details, R.string.markPrivate));

        details.findViewById(R.id.requestDetailShareIcon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Share row 1 starts a chooser, and the send intent is read from inside it.
        Intent send = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/requests/show/" + id));
        shadowOf(city.app).grantPermissions(Manifest.permission.INTERNET); // a normal permission the phone grants at install
        details.findViewById(R.id.requestDetailShareIcon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // After the grant, share row 0 starts the third-party share activity named here.
        assertEquals("com.facebook.FacebookActivity", shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void othersSeeOnlyPublicFieldsAndARequestWithoutExtrasOnlyItsMap() throws Exception {
        city.register("bobby");
        String screen = StartApp.describe(deepLink());
        // Another user sees the public custom field but not the one kept for the owner.
        assertTrue(screen, screen.contains("Approximate size") && !screen.contains("In a traffic lane?"));
        // A request with no description, no fields and no attachment shows only its location page,
        // "1 of 1", and no custom field table.
        Activity bare = deepLink(city.submit(1031, 1, "", Map.of(), false));
        assertEquals("1 of 1", ((TextView) bare.findViewById(R.id.paging)).getText().toString());
        assertNull(bare.findViewById(R.id.requestDetailCustomFieldTable));
    }

    @Test
    public void aCommentSendsEveryFileAttached() throws Exception {
        CommentService.postComment(city.app, id, "Two views", List.of(city.upload("a.png", "image/png"), city.upload("b.png", "image/png")));
        CityWithRequests.await(() -> !server.store.comments.isEmpty());
        assertEquals(2, server.store.comments.get(0).attachments.size());
    }

    @Test
    public void aRecycledFeedRowKeepsNoEarlierTextForAPhotoOnlyComment() {
        // The adapter is built directly with two comments, and the second has empty text, as a
        // photo-only comment does.
        RequestDetailsActivityFeedAdapter feed = new RequestDetailsActivityFeedAdapter(deepLink(), List.of(
                new ActivityFeedComment(null, null, 1, "Still there", 0, "annie", true, false),
                new ActivityFeedComment(null, null, 2, "", 0, "annie", true, false))); // a photo only
        // The first row's view is passed back as convertView for the second row, so the second row
        // must clear the text the first one set.
        View row = feed.getView(0, null, null);
        assertEquals("", ((TextView) feed.getView(1, row, null).findViewById(R.id.comment)).getText().toString());
    }

    /** The comment bar closes cleanly: at a touch outside it before its scroll (300 ms), and when opened without its request. */
    @Test
    public void theCommentBarClosesCleanlyAtOnceAndWithoutItsRequest() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors that RxJava reports after a subscription ends are collected here instead of going
        // to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        Activity details = deepLink();
        details.findViewById(R.id.addCommentLinearLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A touch down at (1, 1), outside the bar, arrives right after it opens and before its 300
        // ms scroll.
        details.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        StartApp.settle(details);
        // The handler is reset before the assertions so a failing check can't leave it installed.
        RxJavaPlugins.reset();
        assertNull(details.findViewById(R.id.fragment_add_comment_input));
        assertEquals(List.of(), crashes);

        // The comment bar lives in the child fragment manager of the fragment shown in the details
        // frame.
        FragmentManager bar = ((FragmentActivity) details).getSupportFragmentManager().findFragmentById(R.id.requestDetailActivityFrame).getChildFragmentManager();
        // A FragmentAddComment made with no arguments has no request to comment on, and it is
        // expected to remove itself once added.
        bar.beginTransaction().add(R.id.addCommentFragment, new FragmentAddComment()).addToBackStack(FragmentAddComment.class.getSimpleName()).commit();
        StartApp.settle(details);
        assertNull(bar.findFragmentById(R.id.addCommentFragment));
    }
}
