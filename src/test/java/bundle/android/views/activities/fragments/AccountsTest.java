/*
 * Drives the account screens through the real UI against a local stub server, covering login,
 * sign-up, password reset, Facebook sign-in, password change and rotation of the login screen.
 * Each test starts from a drawer item via FromDrawer, types into fields by id and taps with the
 * clock advanced. It then checks both the screen and the stub's store (users, API keys, devices,
 * password resets) to see what actually reached the server. Before every test a fixture user with
 * id 77 and password secret1 is created, and the server is stopped after each test.
 */
package bundle.android.views.activities.fragments;

import static bundle.android.views.activities.fragments.FromDrawer.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.views.activity.base.BaseFragmentActivity;
import bundle.android.views.activity.base.HomeOfCity;
import bundle.android.views.activity.base.PasswordActivity;
import bundle.android.views.activity.base.RegistrationLauncherV3;

import com.facebook.FacebookActivity;
import com.lornenex.psmobile.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import publicstuff.stub.FacebookStandIn;
import publicstuff.stub.PublicStuffServer;
import publicstuff.stub.StartApp;
import publicstuff.stub.Store;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private PublicStuffServer server;
    /**
     * The default fixture user; assertions read it again to see whether the server-side password
     * changed.
     */
    private Store.User ann;

    @Before
    public void startServer() {
        server = PublicStuffServer.start().pointApp();
        ann = user(77, "ann");
    }

    private Store.User user(int id, String name) {
        Store.User u = new Store.User();
        u.id = id;
        u.username = name;
        u.email = name + "@example.org";
        u.password = "secret1";
        server.store.users.put(id, u);
        return u;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static PublicStuffApplication app() {
        return (PublicStuffApplication) RuntimeEnvironment.getApplication();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /**
     * Expects the registration form to be showing; tapping its "account exists" link brings in the
     * login fragment, which is returned.
     */
    private FragmentLogin loginForm(BaseFragmentActivity home) {
        tap(shown(home, FragmentRegistrationV3.class).getView().findViewById(R.id.my_view_textaccountexists));
        return shown(home, FragmentLogin.class);
    }

    /**
     * Submits through tap so the clock moves on first and the form does not ignore the press.
     */
    private void logIn(View form, String email, String password) {
        type(form, R.id.my_view_editusername, email);
        type(form, R.id.my_view_editpassword, password);
        tap(form.findViewById(R.id.my_view_linearlogin));
    }

    @Test
    public void profileWithoutKeyLogsInShowingTheServersRefusalThenTheProfile() {
        // Opening the profile without a stored API key is expected to show the registration form
        // rather than the profile.
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        View form = loginForm(home).getView();
        ((android.widget.CheckBox) form.findViewById(R.id.my_view_checkbox)).setChecked(true);

        // A wrong password must show the server's message and leave the stub without any issued
        // key.
        logIn(form, "ann@example.org", "wrong12");
        assertTrue(dialogText(), dialogText().contains("The username or password is incorrect."));
        assertTrue(server.store.apiKeys.isEmpty());

        logIn(form, "ann@example.org", "secret1");
        // The key the app saved must map to the fixture user's id in the stub, which shows the
        // login went through the server.
        assertEquals(77, (int) server.store.apiKeys.get(app().getUserApiKey()));
        assertNotNull(shown(home, FragmentProfile.class));
        // The first argument is the failure message, so a failed run prints the whole described
        // screen.
        assertTrue(StartApp.describe(home), StartApp.describe(home).contains(ann.email)); // its fields filled
    }

    @Test
    public void signUpSwapsBackAShortPasswordNeverReachesTheServerAndASecondUserLogsInToAlerts() {
        Store.User bob = user(78, "bob");
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_NOTIFICATION);
        // From login, the sign-up link swaps the registration form back in; loginForm is called
        // again right after to return to login.
        tap(loginForm(home).getView().findViewById(R.id.my_view_textSignupRedirect));
        assertNotNull(shown(home, FragmentRegistrationV3.class));

        View form = loginForm(home).getView();
        ((android.widget.CheckBox) form.findViewById(R.id.my_view_checkbox)).setChecked(true);
        // A three-character password is expected to be rejected with the app's own message, and no
        // key appears in the stub.
        logIn(form, bob.email, "sec");
        assertTrue(dialogText().contains(home.getString(R.string.passwordErrorMessage)));
        assertTrue(server.store.apiKeys.isEmpty());

        logIn(form, bob.email, "secret1");
        assertEquals(78, (int) server.store.apiKeys.get(app().getUserApiKey()));
        assertNotNull(shown(home, FragmentAlerts.class));
    }

    @Test
    public void notificationsWithoutKeyRegistersANewUserAndShowsAlerts() {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_NOTIFICATION);
        // A push token is saved before registering; the last assertion expects the stub's device
        // entry for it to belong to the new user.
        app().setUserGCM("fcm-before-login");
        View form = shown(home, FragmentRegistrationV3.class).getView();
        type(form, R.id.my_view_editusername, "newbie");
        type(form, R.id.my_view_editemail, "newbie@example.org");
        type(form, R.id.my_view_editpassword, "newpass1");
        ((android.widget.CheckBox) form.findViewById(R.id.my_view_checkbox)).setChecked(true);
        tap(form.findViewById(R.id.registerButton));

        // The stub assigns the new user's id, so the checks compare against the looked-up record
        // rather than a constant.
        Store.User newbie = server.store.user("newbie");
        assertEquals("newbie@example.org", newbie.email);
        assertEquals(newbie.id, (int) server.store.apiKeys.get(app().getUserApiKey()));
        assertNotNull(shown(home, FragmentAlerts.class));
        assertEquals(newbie.id, server.store.devices.get("fcm-before-login").userId); // the city's pushes reach it now
    }

    @Test
    public void forgotPasswordSendsTheResetAndSaysSo() {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        tap(loginForm(home).getView().findViewById(R.id.my_view_textforgotpwd));
        // The reset prompt is a dialog, so its field is found under the latest dialog's decor view
        // instead of the fragment.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(dialog, R.id.email, "ann@example.org");
        // Clicked directly, without the clock advance that tap adds, and then settled before the
        // store is checked.
        dialog.findViewById(R.id.alertConfirm).performClick();
        StartApp.settle(home);

        assertEquals(java.util.List.of("ann@example.org"), server.store.passwordResets);
        assertTrue(dialogText().contains(home.getString(R.string.resetPasswordSuccess)));
    }

    /** "Continue with Facebook": the SDK's login screen, where the person signs in (Facebook's stand-in), then the app's own session. */
    @Test
    public void continueWithFacebookSignsInAndLinksTheServersUser() throws Exception {
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        assertTrue(StartApp.describe(home).contains("Continue with Facebook"));
        // tap returns the activity followed after the click, which here must be the Facebook SDK's
        // own login activity.
        Activity page = tap(shown(home, FragmentFacebookV3.class).getView().findViewById(R.id.fbLoginButtonLayout));
        assertEquals(FacebookActivity.class, page.getClass());
        assertSame(home, StartApp.signInToFacebook(FacebookStandIn.person("555", "Fay", "Book", null)));

        // The stub creates the linked user itself, so it is found by its Facebook id rather than
        // by a known user id.
        Store.User fay = server.store.users.values().stream().filter(u -> "555".equals(u.facebookId)).findFirst().orElseThrow();
        assertEquals("555@noemailprovidedfb.com", fay.email);
        assertEquals(fay.id, (int) server.store.apiKeys.get(app().getUserApiKey()));
        assertNotNull(shown(home, FragmentProfile.class));
    }

    @Test
    public void profilePasswordRowChangesThePassword() {
        // Seeds a key for the fixture user in both the stub and the app, so the profile opens as
        // logged in without the form.
        server.store.apiKeys.put("annkey", 77);
        app().setUserApiKey("annkey");
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        Activity password = tap(shown(home, FragmentProfile.class).getView().findViewById(R.id.profile_password_layout));
        assertEquals(PasswordActivity.class, password.getClass());

        type(password.getWindow().getDecorView(), R.id.newPassword, "better22");
        type(password.getWindow().getDecorView(), R.id.newPasswordConfirmation, "better22");
        // The wrong old password makes the first save fail: the screen shows the error and the
        // stub's password stays the same.
        type(password.getWindow().getDecorView(), R.id.oldPassword, "guess12");
        shadowOf(password).clickMenuItem(R.id.action_done);
        StartApp.settle(password);
        assertTrue(StartApp.describe(password).contains(password.getString(R.string.oldpasswordbad)));
        // ann.password is the stub's own record, so this reads what the server holds.
        assertEquals("secret1", ann.password);

        // Only the old password is typed again; the new passwords from above are still in their
        // fields.
        type(password.getWindow().getDecorView(), R.id.oldPassword, "secret1");
        shadowOf(password).clickMenuItem(R.id.action_done);
        StartApp.settle(password);

        assertEquals("better22", ann.password);
        assertTrue(StartApp.describe(password), StartApp.describe(password).contains(password.getString(R.string.saved)));
    }

    @Test
    public void aFacebookSessionEndedBeforeItsProfileLoadsSaysSo() throws Exception {
        // Clears any Facebook SDK session left over from earlier tests.
        com.facebook.login.LoginManager.getInstance().logOut(); // a phone where no one signed in to Facebook yet
        BaseFragmentActivity home = FromDrawer.open(BaseFragmentActivity.MENU_PROFILE);
        tap(shown(home, FragmentFacebookV3.class).getView().findViewById(R.id.fbLoginButtonLayout));
        FacebookStandIn.expireNextSession();
        assertSame(home, StartApp.signInToFacebook(FacebookStandIn.person("556", "Fay", "Book", null)));
        assertTrue(dialogText(), dialogText().contains(home.getString(R.string.an_error_occured)));
        assertTrue(server.store.apiKeys.isEmpty());
    }

    @Test
    public void theLoginScreenKeepsOneFormAcrossARotation() {
        // Picks the first city before the login screen is built on its own.
        HomeOfCity.pick(StartApp.launch(), 0);
        ActivityController<RegistrationLauncherV3> login = Robolectric.buildActivity(RegistrationLauncherV3.class).setup();
        // Recreating mimics a configuration change; the frame must still hold one child rather
        // than a second form stacked on the first.
        login.recreate();
        assertEquals(1, ((ViewGroup) login.get().findViewById(R.id.create_account_frameview)).getChildCount());
    }
}
