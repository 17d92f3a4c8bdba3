/*
 * Drives the profile, notification-settings and ION interest screens under Robolectric against a
 * stub server, with a test user already logged in. Setup puts that user and its API key into the
 * stub store and gives the app that key and a push token; each test ends by stopping the server.
 * Each test works the screens the way a user would, by opening, typing, clicking switches and
 * chips and saving from the menu. It then checks what reached the server by reading the same user
 * object, or the device record, from the stub store.
 */
package bundle.android.views.activities.fragments;

import static bundle.android.views.activities.fragments.FromDrawer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.IONActivity;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.activity.base.TimezoneActivity;

import com.lornenex.psmobile.MyGcmListenerService;
import com.lornenex.psmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private PublicStuffServer server;
    /**
     * The stub store holds this same object once setup puts it in, so tests read its fields after
     * a save to see what the app sent.
     */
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
        // The key maps to id 77, the user's own id, so every request the app signs with it acts as
        // this user; the push token set next is the key the logout test looks up in the device
        // store.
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
        // shown returns the fragment of the given class on the home screen; the describe text is
        // also the failure message, so a miss prints what was on screen.
        FragmentProfile profile = shown(home, FragmentProfile.class);
        assertTrue(StartApp.describe(home), StartApp.describe(home).contains("annmaria"));

        ((TextView) profile.getView().findViewById(R.id.profile_et_firstname)).setText("Ann");
        profile.getView().findViewById(R.id.profile_mobile_new_comment_switch).performClick();
        // tap returns the activity it opened; filtering by city must leave exactly one row, and
        // clicking that row and following leads back with the zone chosen.
        Activity zones = tap(profile.getView().findViewById(R.id.profile_timezone_layout));
        assertEquals(TimezoneActivity.class, zones.getClass());
        ((TextView) zones.findViewById(R.id.editCity)).setText("Chicago");
        StartApp.settle(zones);
        ListView list = zones.findViewById(R.id.cityListView);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).performClick();
        StartApp.follow(zones);

        // Saving from the menu sends all edits at once; afterwards the stored push comment setting
        // is 0 while the email one is 1.
        shadowOf(home).clickMenuItem(R.id.action_done);
        StartApp.settle(home);
        assertEquals("Ann", ann.firstname);
        assertEquals("America/Chicago", ann.timezone);
        assertEquals(0, (int) ann.pushSettings.get("requests_comments"));
        assertEquals(1, (int) ann.emailSettings.get("requests_comments"));
        assertTrue(StartApp.describe(home).contains(home.getString(R.string.saved)));
    }

    /**
     * Finds the first CustomAlertDialog still showing among all dialogs shown so far and returns
     * its decor view; with none, orElseThrow raises NoSuchElementException, which the Later test
     * expects after relaunching.
     */
    private static View ionPrompt() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CustomAlertDialog && d.isShowing())
                .findFirst().orElseThrow().getWindow().getDecorView();
    }

    @Test
    public void laterIsRememberedAndAnInterestPushOrAlertOpensIONAtItsCategory() {
        FromDrawer.open(BaseFragmentActivity.MENU_HOME);
        // Choosing Later must mark ION as configured; the dialog list is then reset so the
        // relaunch is judged only by the dialogs it shows itself.
        ionPrompt().findViewById(R.id.alertCancel).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && app.isIONConfigured());
        ShadowDialog.reset();
        StartApp.launch();
        assertThrows(NoSuchElementException.class, ProfileTest::ionPrompt);

        // The push intent is built for an interest URL; the ION screen must open with group 1
        // expanded and group 0 collapsed.
        Activity ion = Robolectric.buildActivity(IONActivity.class, MyGcmListenerService.getIONIntent(app, server.baseUrl() + "/interests/1084")).setup().get();
        StartApp.settle(ion);
        ExpandableListView list = ion.findViewById(R.id.expandable_list_view);
        assertTrue(list.isGroupExpanded(1) && !list.isGroupExpanded(0));
    }

    @Test
    public void aUserWithoutSettingsSavesASwitchAndChoosesAnInterestFromTheProfile() {
        // With both settings maps emptied, the comments switch starts off and the save must write
        // all three push keys, the comment one as 1 and the other two as 0.
        ann.emailSettings.clear();
        ann.pushSettings.clear();
        ann.interests.add(1083);
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        View profile = shown(home, FragmentProfile.class).getView();
        CompoundButton comments = profile.findViewById(R.id.profile_mobile_new_comment_switch);
        assertFalse(comments.isChecked());
        comments.performClick();
        shadowOf(home).clickMenuItem(R.id.action_done);
        StartApp.settle(home);
        assertEquals(Map.of("requests_all_changes", 0, "requests_only_completed", 0, "requests_comments", 1), ann.pushSettings);

        Activity ion = tap(profile.findViewById(R.id.profile_interest_layout));
        assertEquals(IONActivity.class, ion.getClass());
        ExpandableListView list = ion.findViewById(R.id.expandable_list_view);
        list.getExpandableListAdapter().getChildView(1, 0, true, null, list).findViewById(R.id.subscribe).performClick(); // Community left: its interests stay unchosen
        ((ViewGroup) list.getExpandableListAdapter().getChildView(2, 0, true, null, list).findViewById(R.id.chip_view)).getChildAt(0).performClick();
        shadowOf(ion).clickMenuItem(R.id.action_done);
        StartApp.settle(ion);
        // Set.of compares exactly, so the starting interest 1083 must be gone and nothing from the
        // Community group added.
        assertEquals(Set.of(1086), ann.interests);
    }

    @Test
    public void ionPromptSubscribesACategoryAndDropsAnEarlierInterest() {
        ann.interests.add(1086);
        Activity home = FromDrawer.open(BaseFragmentActivity.MENU_HOME);
        View prompt = ionPrompt();
        // The prompt's message must be the ionSetupMsg string; confirming it leads to the ION
        // screen, which must list three groups.
        assertEquals(home.getString(R.string.ionSetupMsg), ((TextView) prompt.findViewById(R.id.alertMessage)).getText().toString());
        prompt.findViewById(R.id.alertConfirm).performClick();
        Activity ion = StartApp.follow(home);
        assertEquals(IONActivity.class, ion.getClass());

        ExpandableListView list = ion.findViewById(R.id.expandable_list_view);
        ExpandableListAdapter interests = list.getExpandableListAdapter();
        assertEquals(3, interests.getGroupCount());
        interests.getChildView(0, 0, true, null, list).findViewById(R.id.subscribe).performClick();
        View community = interests.getChildView(1, 0, true, null, list).findViewById(R.id.subscribe);
        community.performClick();
        community.performClick(); // and taken back: none of its interests is chosen
        ((ViewGroup) interests.getChildView(2, 0, true, null, list).findViewById(R.id.chip_view)).getChildAt(0).performClick();
        shadowOf(ion).clickMenuItem(R.id.action_done);
        StartApp.settle(ion);

        // The interest held before, 1086, is dropped and only 1080 remains, and the save marks ION
        // configured.
        assertEquals(Set.of(1080), ann.interests);
        assertTrue(app.isIONConfigured());
    }

    @Test
    public void logoutForgetsTheKeyRegistersTheDeviceAnewAndShowsTheLogin() {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        // Logging out from the profile clears the API key, replaces the profile with the
        // registration fragment and leaves the device record under the same push token with userId
        // 0 instead of 77.
        tap(shown(home, FragmentProfile.class).getView().findViewById(R.id.profile_logout_button_layout));

        assertEquals("", app.getUserApiKey());
        assertNotNull(shown(home, FragmentRegistrationV3.class));
        assertEquals(0, server.store.devices.get("fcm-token-1").userId);
    }
}
