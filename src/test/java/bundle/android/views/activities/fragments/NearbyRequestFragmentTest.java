/*
 * Exercises the nearby-requests screen against a stub server and a registered test city. It covers
 * the list with paging, the photo gallery, map clusters with their overlay, filtering by dates,
 * own requests, status and type, and the request-type picker across rotation and search intents.
 * Each test submits requests through CityWithRequests, opens the screen from the drawer, drives
 * widgets directly and checks adapter counts and the shared Model.requestsList. The screen's
 * ViewPager holds the map at index 1 and the gallery at index 2.
 */
package bundle.android.views.activities.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.maps.model.Marker;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bundle.android.CityWithRequests;
import bundle.android.model.vo.Model;
import bundle.android.views.activity.base.FilterActivityV3;
import bundle.android.views.activity.base.FilterRequestActivity;
import bundle.android.views.activity.base.RequestDetailsActivityV4;

import com.lornenex.psmobile.R;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.GoogleMapStandIn;
import publicstuff.stub.StartApp;

@RunWith(RobolectricTestRunner.class)
public class NearbyRequestFragmentTest {

    private PublicStuffServer server;
    private CityWithRequests city;

    @Before
    public void start() {
        server = PublicStuffServer.start().pointApp();
        // Registers a user in the stub; submitted requests belong to it unless a test changes
        // their owner, which the "my requests" filter relies on.
        city = new CityWithRequests(server).register("annie");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Clicks every drawer row whose item id is 1 rather than a fixed position, then returns the
     * activity that follows.
     */
    private Activity openNearby() {
        ListView drawer = city.home.findViewById(R.id.drawerListView);
        for (int i = 0; i < drawer.getCount(); i++)
            if (drawer.getItemIdAtPosition(i) == 1) drawer.performItemClick(null, i, 1);
        return StartApp.follow(city.home);
    }

    /**
     * Submits a type 1030 request without a photo on the given street, with two custom fields, the
     * second carrying the severity, and returns the new request's id.
     */
    private int pothole(int street, String severity) throws Exception {
        return city.submit(1030, street, "Deep hole", Map.of("custom_field_1041", "12", "custom_field_1043", severity), false);
    }

    @Test
    public void theListShowsTheNearestRequestsAndLoadsTheNextPageAtItsEnd() throws Exception {
        // 31 requests spread over six streets, one more than the 30 the list first shows.
        for (int i = 0; i < 31; i++) pothole(i % 6, "Low");
        Activity home = openNearby();
        RecyclerView list = home.findViewById(R.id.requestsListView);
        assertEquals(30, list.getAdapter().getItemCount());
        String screen = StartApp.describe(home);
        assertTrue(screen, screen.contains("Pothole") && screen.contains("1 City Hall Plaza, Bradenton, FL 34205"));

        // Scrolling to the last of the first 30 rows is expected to load the 31st.
        list.scrollToPosition(29);
        StartApp.settle(home);
        assertEquals(31, list.getAdapter().getItemCount());
        // Scrolls so the new row is laid out; findViewHolderForAdapterPosition gives null for a
        // row that is not attached.
        list.scrollToPosition(30);
        StartApp.settle(home);
        list.findViewHolderForAdapterPosition(30).itemView.performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(RequestDetailsActivityV4.class.getName(), details.getComponent().getClassName());
        // The intent must carry the id of the request at that position in the shared Model list.
        assertEquals(Model.requestsList.get(30).getId(), details.getIntExtra("request_id", 0));
    }

    @Test
    public void theGalleryShowsOnlyRequestsWithAPhoto() throws Exception {
        pothole(0, "Low");
        // A type 1031 request with a photo; the pothole without one must not appear in the
        // gallery.
        int withPhoto = city.submit(1031, 1, "", Map.of(), true);
        Activity home = openNearby();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        StartApp.settle(home);
        RecyclerView gallery = home.findViewById(R.id.galleryGridView);
        assertEquals(1, gallery.getAdapter().getItemCount());
        gallery.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(withPhoto, shadowOf(home).getNextStartedActivity().getIntExtra("request_id", 0));
    }

    @Test
    public void aClusterTappedOnTheMapListsItsRequestsInTheOverlay() throws Exception {
        // Four requests on the same street share one address and are expected to form a single
        // marker.
        for (int i = 0; i < 4; i++) pothole(5, "Low");
        Activity home = openNearby();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        StartApp.settle(home);
        List<Marker> pins = GoogleMapStandIn.markers(home);
        assertEquals(1, pins.size()); // four requests at one address: one cluster
        GoogleMapStandIn.tap(home, pins.get(0));
        StartApp.settle(home);
        // The overlay is looked up by container id, and the tap on the cluster must have un-hidden
        // it.
        Fragment overlay = ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.fragmentNearbyRequestsMapOverlay);
        assertFalse(overlay.isHidden());
        assertEquals(4, ((RecyclerView) overlay.getView().findViewById(R.id.mapOverlayRecyclerView)).getAdapter().getItemCount());
    }

    /**
     * Clicks a view that opens the filter and returns the activity followed from the view's own
     * activity.
     */
    private FilterActivityV3 filters(View button) {
        button.performClick();
        return (FilterActivityV3) StartApp.follow((Activity) button.getContext());
    }

    /**
     * Opens the date picker behind the given view, sets 1 January of the given year and confirms;
     * the dialog is returned so that its theme can be inspected.
     */
    private static DatePickerDialog pick(Activity filter, int picker, int year) {
        filter.findViewById(picker).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, 0, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /**
     * Presses the done menu item and follows to whichever activity comes next, so the list reloads
     * with the chosen filters.
     */
    private static void done(Activity home, Activity filter) {
        shadowOf(filter).clickMenuItem(R.id.action_done);
        StartApp.follow(filter);
    }

    @Test
    public void myRequestsAndDatesNarrowTheListItsEmptyViewLeadsToTheFiltersAndResetShowsAll() throws Exception {
        // Three requests: one dated before the chosen start date, one moved to user 0 so it no
        // longer belongs to the registered user, and one that passes both filters.
        int old = pothole(0, "Low"), others = pothole(1, "Low"), mine = pothole(2, "Low");
        server.store.requests.get(old).created = 1577836800; // 2020-01-01
        server.store.requests.get(others).userId = 0;
        Activity home = openNearby();
        RecyclerView list = home.findViewById(R.id.requestsListView);
        FilterActivityV3 filter = filters(home.findViewById(R.id.viewpagerFilter));
        // Turning on "my requests" removes the request owned by user 0.
        filter.findViewById(R.id.filterMyRequest).performClick();
        TypedValue accent = new TypedValue();
        // A start date of 1 January 2021 removes the older request; the accent colour is read from
        // the picker dialog's own theme.
        pick(filter, R.id.startDatePicker, 2021).getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        assertEquals(home.getColor(R.color.ps_blue), accent.data); // datepicker_default: the app keeps its own colour
        done(home, filter);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(mine, Model.requestsList.get(0).getId());

        // Adding an end date in 2021 is expected to leave no rows, so the empty view appears.
        pick(filter = filters(home.findViewById(R.id.viewpagerFilter)), R.id.endDatePicker, 2021);
        done(home, filter);
        // The empty view is the list parent's second child.
        View empty = ((ViewGroup) list.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        filter = filters(empty.findViewById(R.id.empty_link));
        // Reset clears every filter, so all three requests return.
        filter.findViewById(R.id.resetButtonLayout).performClick();
        done(home, filter);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void aFilterNarrowsTheListByStatusAndType() throws Exception {
        int open = pothole(0, "Low"), closed = pothole(1, "High");
        // A third request of type 1031 gives the type filter something to remove.
        city.submit(1031, 2, "", Map.of(), false);
        // One request is marked completed in the stub; with the closed switch turned off it must
        // drop out.
        server.store.updateStatus(closed, "completed");
        Activity home = openNearby();
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.requestsListView)).getAdapter().getItemCount());

        home.findViewById(R.id.viewpagerFilter).performClick();
        FilterActivityV3 filter = (FilterActivityV3) StartApp.follow(home);
        ((android.widget.CompoundButton) filter.findViewById(R.id.filterCloseSwitch)).setChecked(false);
        filter.findViewById(R.id.filterRequestTypeSection).performClick();
        FilterRequestActivity types = (FilterRequestActivity) StartApp.follow(filter);
        ((android.widget.EditText) types.findViewById(R.id.searchbar_search_input)).setText("Pothole");
        StartApp.settle(types);
        ListView typeList = types.findViewById(R.id.requestTypesListView);
        typeList.performItemClick(null, 0, typeList.getItemIdAtPosition(0));
        // Picking a type returns to the same filter instance, which must then show the choice.
        assertSame(filter, StartApp.follow(types));
        assertTrue(StartApp.describe(filter), StartApp.describe(filter).contains("Pothole"));
        done(home, filter);
        RecyclerView list = home.findViewById(R.id.requestsListView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(open, Model.requestsList.get(0).getId());
    }

    @Test
    public void theTypeListSurvivesARotationAndASearchIntentOpensIt() {
        // Started with no intent extras, as a plain screen.
        ActivityController<FilterRequestActivity> types = Robolectric.buildActivity(FilterRequestActivity.class).setup();
        StartApp.settle(types.get());
        types.recreate(); // a rotation
        StartApp.settle(types.get());
        // After recreation the container must hold one view, not one per creation.
        assertEquals(1, ((ViewGroup) types.get().findViewById(R.id.fragment_container)).getChildCount());
        ((android.widget.EditText) types.get().findViewById(R.id.searchbar_search_input)).setText("Pothole");
        ListView typeList = types.get().findViewById(R.id.requestTypesListView);
        typeList.performItemClick(null, 0, typeList.getItemIdAtPosition(0));
        // Selecting a type must set RESULT_OK for the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(types.get()).getResultCode());

        // Launched by a search intent carrying a query, the screen is expected to show "Streets &
        // Sidewalks" among its text.
        Activity search = Robolectric.buildActivity(FilterRequestActivity.class,
                new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Pothole")).setup().get();
        StartApp.settle(search);
        assertTrue(StartApp.describe(search), StartApp.describe(search).contains("Streets & Sidewalks"));
    }
}
