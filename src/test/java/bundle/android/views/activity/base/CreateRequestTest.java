package bundle.android.views.activity.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import org.robolectric.shadows.ShadowDialog;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import com.lornenex.psmobile.R;

import bundle.android.PublicStuffApplication;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import publicstuff.stub.GoogleMapStandIn;
import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class CreateRequestTest {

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
    public void aPotholeWithEveryKindOfFieldIsSubmittedFromTheDrawer() {
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        // Picking a category puts its name in the action bar; typing "hole" in the search box then
        // narrows the type list to one row.
        assertEquals("Streets & Sidewalks", ((androidx.appcompat.app.AppCompatActivity) home).getSupportActionBar().getTitle());
        ((android.widget.TextView) home.findViewById(R.id.searchbar_search_input)).setText("hole"); // a search inside the category
        StartApp.settle(home);
        assertEquals(1, ((ListView) home.findViewById(R.id.requestTypesListView)).getCount());
        Activity map = click(home, "Pothole");
        // locate returns home, not the map, once the address is accepted, and the search box then
        // holds the full geocoded address.
        assertSame(home, locate(map, "100 Main St"));
        assertEquals("100 Main St, Bradenton, FL 34205", ((AutoCompleteTextView) map.findViewById(R.id.searchbar_search_input)).getText().toString());
        View form = home.getWindow().getDecorView();
        ((android.widget.TextView) form.findViewWithTag("descriptionView")).setText("Deep hole by the curb");
        ((ViewGroup) form.findViewWithTag(1041)).findViewById(R.id.custom_field_edittext).requestFocus();
        // edit returns the field's first EditText, where the number is typed.
        edit(form.findViewWithTag(1041)).setText("12");
        // answer taps a field's element and returns the latest dialog, so each dialog is taken
        // right after its own tap.
        answer(form, 1042).findViewById(R.id.custom_field_switch).performClick();
        // The latest dialog is dismissed before the next field opens one, so answer does not pick
        // up a leftover.
        ShadowDialog.getLatestDialog().dismiss();
        row(answer(form, 1043), 2).performClick();
        Dialog hazards = answer(form, 1044);
        // Two rows of the choice list are ticked and confirmed; texts joins labels with newlines,
        // so both picks read "Standing water\nCracked curb".
        row(hazards, 0).performClick();
        row(hazards, 2).performClick();
        hazards.findViewById(R.id.alertConfirm).performClick();
        assertTrue(texts(form.findViewWithTag(1044)).contains("Standing water\nCracked curb"));
        form.findViewById(R.id.submitButtonLinearLayout).performClick();
        // With no account registered in this test, submitting leads to RegistrationLauncherV3, and
        // skipping it goes on to the request details.
        Activity login = StartApp.follow(home);
        assertEquals(RegistrationLauncherV3.class, login.getClass());
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2)); // a phone's clock runs since boot: the form ignores taps in its first second
        login.findViewById(R.id.my_view_textskip).performClick();
        Activity details = StartApp.follow(login);
        // The stub stored the request under key 1; answers are keyed custom_field_ plus the field
        // tag, and the switch was saved as "1".
        Store.Request r = server.store.requests.get(1);
        assertEquals(1030, r.typeId);
        assertEquals("100 Main St, Bradenton, FL 34205", r.address);
        assertEquals(27.4989, r.lat, 1e-6);
        assertEquals(-82.5788, r.lon, 1e-6);
        assertEquals("Deep hole by the curb", r.description);
        assertEquals("12", r.answers.get("custom_field_1041"));
        assertEquals("1", r.answers.get("custom_field_1042"));
        assertTrue(r.answers.get("custom_field_1043").contains("High"));
        assertTrue(r.answers.get("custom_field_1044").contains("Standing water"));
        assertEquals(RequestDetailsActivityV4.class, details.getClass());
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Street crews review potholes")); // its confirmation
        assertTrue(((PublicStuffApplication) home.getApplication()).getUserDrafts().isEmpty()); // a submitted request leaves no draft
    }

    @Test
    public void aStreetlightTakesATypedAddressFromThePhonesGeocoder() {
        Activity home = submitFromDrawer();
        // Registering first lets submit go straight to the details screen with no login step.
        HomeOfCity.register(home, "annie");
        click(home, "Streets & Sidewalks");
        Activity map = click(home, "Streetlight Out");
        assertFalse(GoogleMapStandIn.polygons(map).get(0).getHoles().isEmpty()); // the world greyed out around the city
        assertSame(home, locate(map, "20 Oak Ave"));
        home.findViewById(R.id.submitButtonLinearLayout).performClick();
        assertEquals(RequestDetailsActivityV4.class, StartApp.follow(home).getClass());
        Store.Request r = server.store.requests.get(1);
        assertEquals(1031, r.typeId);
        assertEquals("20 Oak Ave, Bradenton, FL 34205", r.address);
        assertEquals(27.5019, r.lat, 1e-6);
        assertEquals(-82.5748, r.lon, 1e-6);
    }

    /**
     * Depth-first search that returns the view with the id only if it and every view above it down
     * from v are VISIBLE; a hidden subtree is skipped, so null means absent or not visible.
     */
    static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (shown(((ViewGroup) v).getChildAt(i), id) != null) return shown(((ViewGroup) v).getChildAt(i), id);
        return null;
    }

    /**
     * Returns the first EditText in depth-first order, v itself included, or null if the tree has
     * none.
     */
    static android.widget.EditText edit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            if (edit(((ViewGroup) v).getChildAt(i)) != null) return edit(((ViewGroup) v).getChildAt(i));
        return null;
    }

    /**
     * Taps the element of the field with that tag and returns the most recently shown dialog.
     */
    static Dialog answer(View form, int field) {
        form.findViewWithTag(field).findViewById(R.id.custom_field_element).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Builds row i afresh from the dialog list's adapter with no recycled view, so it works
     * whether or not the list has laid out its children; the click then runs on that new view.
     */
    static View row(Dialog dialog, int i) {
        ListView options = dialog.findViewById(R.id.alertListView);
        return options.getAdapter().getView(i, null, options);
    }

    @Test
    public void anAddressOutsideTheGeoFenceIsRefused() {
        // Copies the fence stored under 1002 over 1001's, so the same address is now refused and
        // locate returns the map screen itself.
        server.store.fences.put(1001, server.store.fences.get(1002));
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        Activity map = click(home, "Pothole");
        assertSame(map, locate(map, "100 Main St"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("outside Bradenton Connect"));
    }

    @Test
    public void aRequiredFieldLeftEmptyBlocksTheSubmit() {
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        locate(click(home, "Pothole"), "100 Main St");
        // The submit is refused: a dialog names the empty required field and the stub holds no
        // request.
        home.findViewById(R.id.submitButtonLinearLayout).performClick();
        assertNull(StartApp.settle(home));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Approximate size"));
        assertTrue(server.store.requests.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDraftSurvivesARestartAndIsSubmittedWithAPhotoFromTheDraftsTab() throws Exception {
        Activity home = submitFromDrawer();
        HomeOfCity.register(home, "annie");
        Activity map = click(home, "Graffiti");
        // The skip action must be on screen; shown returns null when it or a view above it is
        // hidden.
        assertNotNull(shown(map.getWindow().getDecorView(), R.id.action_skip));
        shadowOf(map).clickMenuItem(R.id.action_skip);
        StartApp.follow(map);
        Field drafts = PublicStuffApplication.class.getDeclaredField("userDrafts"); // a new process reads them from the preferences
        // setAccessible lets the test write the field whatever its access; nulling it drops the
        // drafts held in memory before the relaunch.
        drafts.setAccessible(true);
        drafts.set(home.getApplication(), null);

        BaseFragmentActivity again = (BaseFragmentActivity) StartApp.launch();
        // The relaunched app reaches the drafts tab through drawer item 3, and the draft is opened
        // by its type name.
        HomeOfCity.drawer(again, 3);
        HomeOfCity.click(again, "DRAFTS");
        Activity draft = HomeOfCity.tap(again, "Graffiti");
        assertEquals(View.VISIBLE, draft.findViewById(R.id.deleteDraftButtonLayout).getVisibility());
        StartApp.takePhoto(draft, draft.findViewById(R.id.mLayoutCamera));
        StartApp.settle(draft);
        draft.findViewById(R.id.submitButtonLinearLayout).performClick();
        StartApp.settle(draft);
        // Only one request is submitted, so the first value is that one; it must be private with a
        // JPEG attachment, and the submit finishes the screen and empties the drafts.
        Store.Request r = server.store.requests.values().iterator().next();
        assertEquals(1033, r.typeId);
        assertEquals("", r.address);
        assertTrue(r.isPrivate);
        assertEquals("image/jpeg", server.store.files.get(r.attachments.get(0)).contentType);
        assertTrue(draft.isFinishing());
        assertTrue(((PublicStuffApplication) draft.getApplication()).getUserDrafts().isEmpty());
    }

    @Test
    public void aSuggestionPickedIsGeocodedAndAnIntersectionAtItsCorner() {
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        Activity map = click(home, "Pothole");
        AutoCompleteTextView where = map.findViewById(R.id.searchbar_search_input);
        where.requestFocus();
        where.setText("Main");
        // Waits until the suggestion adapter holds two entries, the second being 300 Main St.
        bundle.android.CityWithRequests.await(() -> where.getAdapter().getCount() == 2);
        assertEquals("300 Main St, Bradenton, FL 34205", where.getAdapter().getItem(1).toString());
        where.showDropDown(); // a host without window focus shows none itself
        // The latest popup's list is clicked at position 1 with id 1, picking that suggestion as a
        // user would.
        ListView list = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        StartApp.settle(map);
        // Confirming the picked suggestion sets the draft's longitude; the summary's location row
        // then reopens the map, where an intersection is located.
        map.findViewById(R.id.searchbar_checked_icon).performClick();
        assertEquals(-82.5688, located(map).getLongitude(), 1e-6);
        StartApp.follow(map);
        HomeOfCity.click(home, "300 Main St, Bradenton, FL 34205"); // the summary's location row
        locate(map = StartApp.follow(home), "Main St and Oak Ave");
        assertEquals("Main St & Oak Ave, Bradenton, FL", located(map).getAddress());
        assertEquals(27.5004, located(map).getLatitude(), 1e-6);
        assertEquals(-82.5768, located(map).getLongitude(), 1e-6);
    }

    /**
     * Reads the RequestDraftVO that the map screen set as its result under "requestDraft", so it
     * can be read only after the map has confirmed a location.
     */
    static bundle.android.model.vo.RequestDraftVO located(Activity map) {
        return (bundle.android.model.vo.RequestDraftVO) shadowOf(map).getResultIntent().getSerializableExtra("requestDraft");
    }

    /** The location step with an address typed and confirmed; returns the screen on top after it. */
    static Activity locate(Activity map, String address) {
        type(map, address);
        map.findViewById(R.id.searchbar_checked_icon).performClick();
        return StartApp.follow(map);
    }

    /** The user types the address and leaves the field, which geocodes it. */
    static void type(Activity map, String address) {
        AutoCompleteTextView where = map.findViewById(R.id.searchbar_search_input);
        where.requestFocus();
        where.setText(address);
        where.clearFocus();
        StartApp.settle(map);
    }

    /**
     * Launches the app, picks city 0 and clicks each drawer row whose item id is MENU_CREATE_NEW;
     * the loop has no break, so a repeated row would be clicked again.
     */
    static Activity submitFromDrawer() {
        Activity home = HomeOfCity.pick(StartApp.launch(), 0);
        ListView drawer = home.findViewById(R.id.drawerListView);
        for (int i = 0; i < drawer.getCount(); i++)
            if (drawer.getItemIdAtPosition(i) == BaseFragmentActivity.MENU_CREATE_NEW) drawer.performItemClick(null, i, 2);
        StartApp.settle(home);
        return home;
    }

    /**
     * Clicks the first row whose texts contain the label, so a label found inside an earlier row's
     * text picks that row, and returns the screen on top; with no match it fails and prints the
     * screen.
     */
    static Activity click(Activity activity, String row) {
        ListView list = activity.findViewById(R.id.requestTypesListView);
        for (int i = 0; i < list.getCount(); i++)
            if (texts(list.getAdapter().getView(i, null, list)).contains(row)) {
                list.performItemClick(null, i, list.getItemIdAtPosition(i));
                return StartApp.follow(activity);
            }
        throw new AssertionError("no row " + row + " in " + StartApp.describe(activity));
    }

    /**
     * Joins the text of every TextView in the tree, EditTexts included, depth-first, each followed
     * by a newline; a view with no text views gives an empty result.
     */
    static String texts(View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "\n";
        StringBuilder s = new StringBuilder();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) s.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void aGeocoderThatFailsFreesTheCheckAndAsksForAValidAddress() {
        server.store.requestTypes.get(1030).geocoder = java.util.Map.of("class", "Esri", "config",
                java.util.Map.of("endpoint", server.baseUrl() + "/arcgis/0/", "strict", true)); // a geocoder that answers 404
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        Activity map = click(home, "Pothole");
        type(map, "100 Main St");
        // A failed geocode must show the enterValidAddress dialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(map.getString(R.string.enterValidAddress)));
        ((com.google.android.gms.maps.SupportMapFragment) ((androidx.fragment.app.FragmentActivity) map).getSupportFragmentManager()
                .findFragmentById(R.id.map)).getMapAsync(m -> m.moveCamera(com.google.android.gms.maps.CameraUpdateFactory
                .newLatLng(new com.google.android.gms.maps.model.LatLng(27.4989, -82.5788)))); // the user pans the map
        StartApp.settle(map);
        assertTrue(map.findViewById(R.id.searchbar_checked_icon).isClickable()); // its spot found no address
    }

    @Test
    public void theFormsFieldsShowOnceWhenItsViewIsMadeAgain() {
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        locate(click(home, "Pothole"), "100 Main St");
        // Detaching and attaching the custom-fields fragment rebuilds its view; the row count
        // beside field 1041 must match before and after, so no field is added twice.
        androidx.fragment.app.FragmentManager detail = ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("FragmentRequestDetail").getChildFragmentManager();
        androidx.fragment.app.Fragment fields = detail.findFragmentByTag("FragmentNewRequestCustomFields");
        int rows = ((ViewGroup) fields.getView().findViewWithTag(1041).getParent()).getChildCount();
        detail.beginTransaction().detach(fields).commitNow();
        detail.beginTransaction().attach(fields).commitNow();
        assertEquals(rows, ((ViewGroup) fields.getView().findViewWithTag(1041).getParent()).getChildCount());
    }

    @Test
    public void aHomeWidgetWhoseCategoryIsGoneOpensTheTopCategories() {
        // Points every widget that has a category_id at 999.
        server.store.widgets.stream().filter(w -> w.fields.containsKey("category_id")).forEach(w -> w.fields.put("category_id", "999"));
        BaseFragmentActivity home = HomeOfCity.open(0);
        // The widget is tapped by its title, and the screen must then list the top category
        // Streets & Sidewalks.
        HomeOfCity.tap(home, "Report a Street Problem");
        assertTrue(StartApp.describe(home), StartApp.describe(home).contains("Streets & Sidewalks"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anEsriTypeWithoutItsEndpointTakesThePhonesGeocoderAndTheCenterIconWaitsForTheLocation() {
        ((java.util.Map<String, Object>) server.store.requestTypes.get(1030).geocoder.get("config")).remove("endpoint");
        // The endpoint key was just removed from type 1030's geocoder config, cast unchecked since
        // the config is stored as an Object; the address must still be found.
        Activity home = submitFromDrawer();
        click(home, "Streets & Sidewalks");
        Activity map = click(home, "Pothole");
        map.findViewById(R.id.map_centered_icon).performClick(); // no location service connected
        assertSame(home, locate(map, "100 Main St"));
        // The result's latitude shows the address was located although the center icon was tapped
        // first.
        assertEquals(27.4989, located(map).getLatitude(), 1e-6);
    }
}
