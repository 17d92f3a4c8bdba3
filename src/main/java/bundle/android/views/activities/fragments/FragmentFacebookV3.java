/*
 * Runs a Facebook sign-in inside the parent registration/login fragment. The SDK login button
 * reports through a callback manager that is fed by onActivityResult. A successful login starts a
 * Graph "me" request, and the profile fields it returns are packed into an FbUser that goes to
 * SessionService.fbLogin while a progress dialog is shown. The answer comes back as a SessionEvent
 * on the main thread, which dismisses the dialog, stores the session token on the application
 * object and tells the parent that login is complete. Failures along the way go to
 * Utils.responseFail.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import bundle.android.PublicStuffApplication;
import bundle.android.model.facebook.FbUser;
import bundle.android.model.facebook.FbUser_;
import bundle.android.model.facebook.JsonData;
import bundle.android.network.mobileapi.models.Session;
import bundle.android.network.mobileapi.models.events.SessionEvent;
import bundle.android.network.mobileapi.services.SessionService;
import bundle.android.utils.Utils;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.dialogs.CustomProgressDialog;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lornenex.psmobile.R;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentFacebookV3 extends AbstractFragment {
    private PublicStuffApplication app;
    /**
     * Created in onCreate and shared by the login button's callback registration and
     * onActivityResult. Without that forwarding, the FacebookCallback below never fires.
     */
    private CallbackManager callbackManager;
    private LoginButton fbLoginButton;
    private LinearLayout loginLayout;
    /**
     * Built once in onCreate and reused. It is shown just before the server login call and
     * dismissed by the SessionEvent handler.
     */
    private CustomProgressDialog dialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (PublicStuffApplication) getActivity().getApplication();
        // The SDK is initialized before the CallbackManager is created and before the view
        // inflates the LoginButton.
        FacebookSdk.sdkInitialize(getActivity().getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        dialog = new CustomProgressDialog(getActivity(),
                getString(R.string.loggingIn));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_facebook_login, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginLayout = (LinearLayout) view.findViewById(R.id.fbLoginButtonLayout);
        // The wrapper layout forwards taps to the real SDK button. fbLoginButton is assigned a few
        // lines later, which is fine because a click can only arrive after onViewCreated returns.
        loginLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fbLoginButton.performClick();
            }
        });

        fbLoginButton = (LoginButton) view.findViewById(R.id.fbLoginButton);
        fbLoginButton.setPermissions(Arrays.asList("public_profile", "email"));
        // Binding the button to this fragment makes the login result come back through this
        // fragment's onActivityResult, where it is passed to callbackManager.
        fbLoginButton.setFragment(this);

        fbLoginButton.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {

                    @Override
                    public void onSuccess(final LoginResult loginResult) {

                        final AccessToken accessToken;
                        // If the result carries no token, the process-wide current token is used
                        // instead. If both are null nothing happens: no profile load, no dialog
                        // and no error.
                        if (loginResult != null && loginResult.getAccessToken() != null) {
                            accessToken = loginResult.getAccessToken();
                            Log.d("FbAccess", " accessToken1   ");
                            loadProfile(accessToken);
                        } else {
                            accessToken = AccessToken.getCurrentAccessToken();
                            if (accessToken != null) {
                                Log.d("FbAccess", " accessToken2   ");
                                loadProfile(accessToken);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d("FbAccess", " Login cancelled   ");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        Log.d("FbAccess", " ERROR   " + e.getMessage());
                        // The alert is built with the application context rather than the
                        // activity. Its confirm button only dismisses it.
                        final CustomAlertDialog dialog = new CustomAlertDialog(getActivity().getApplicationContext(),
                                "Login Error", e.getMessage(), getString(R.string.OkButton), null);
                        dialog.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.alertConfirm:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
                        dialog.show();
                        Utils.responseFail(getActivity());
                    }
                });
    }

    public void setFbButtonText(String text) {
        if (fbLoginButton != null) {
            fbLoginButton.setText(text);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SessionEvent event) {

        // Events that arrive after the activity is gone or finishing are dropped entirely,
        // including dialog dismissal.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (event != null && event.isSuccessful()) {
                final Session session = event.getModel();
                // Success also requires a non-empty session token; an empty one is treated like a
                // failed response.
                if (null != session && !TextUtils.isEmpty(session.getToken())) {
                    Log.d(TAG, "fb login successful");
                    // This replaces the Facebook access token that loadProfile stored as the API
                    // key with the server's session token.
                    app.setUserApiKey(session.getToken());
                    ((FragmentRegistrationAndLogin) getParentFragment()).registrationOrLoginCompleted();
                } else {
                    Utils.responseFail(getActivity());
                }
            } else {
                Utils.responseFail(getActivity());
            }
        }

    }

    private void loadProfile(final AccessToken newAccessToken) {
        Log.d("FbAccess", " 6  loadProfile");
        GraphRequest request = GraphRequest.newMeRequest(newAccessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                Log.d("FbAccess", " 7  response: " + new Gson().toJson(object));
                // A null object, such as when the Graph request fails, ends the flow here before
                // any dialog is shown.
                if (object == null) {
                    Utils.responseFail(getActivity());
                    return;
                }
                try {
                    // "id" is required: getString throws JSONException if it is absent, and the
                    // catch below only logs. No dialog appears and no server call is made in that
                    // case.
                    String id = object.getString("id");
                    String firstname = "";
                    if (object.has("first_name")) {
                        firstname = object.getString("first_name");
                    }
                    String lastname = "";
                    if (object.has("last_name")) {
                        lastname = object.getString("last_name");
                    }
                    String email = id + "@noemailprovidedfb.com";
                    if (object.has("email")) {
                        email = object.getString("email");
                    }
                    String name = "";
                    if (object.has("name")) {
                        name = object.getString("name");
                    }

                    // The Facebook token is stored as the API key before the server exchange. A
                    // successful SessionEvent later overwrites it.
                    app.setUserApiKey(newAccessToken.getToken());

                    final String token = newAccessToken.getToken();
                    FbUser fbUser = new FbUser();

                    FbUser_ fbUser_ = new FbUser_();
                    JsonData jsonData = new JsonData();
                    fbUser_.setFirstName(firstname);
                    fbUser_.setLastName(lastname);
                    fbUser_.setEmail(email);
                    fbUser_.setId(id);
                    fbUser_.setName(name);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    gsonBuilder.create();

                    fbUser.setAccessToken(token);
                    jsonData.setFbUser(fbUser_);
                    fbUser.setJsonData(jsonData);

                    // The city client id is sent as a string so the server can record which client
                    // registered the user.
                    fbUser.setRegisteredThroughClientId(String.valueOf(app.getCityClientId()));
                    Log.d("FbAccess", " 8 created fbUser");

                    // The dialog is shown and the server call made only with a non-empty token and
                    // a live activity. Otherwise the profile is built and then dropped silently.
                    if (!TextUtils.isEmpty(token) && getActivity() != null && !getActivity().isFinishing()) {
                        if (dialog != null && !dialog.isShowing()) {
                            dialog.show();
                        }
                        SessionService.fbLogin(getActivity(), fbUser);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("FbAccess", " ERROR   " + e.getMessage());
                }
            }
        });
        Bundle parameters = new Bundle();
        // The button asks for "email", but the user may decline it, so the field is requested only
        // when the granted permissions include it.
        if (newAccessToken.getPermissions().contains("email")) {
            parameters.putString("fields", "first_name,last_name,email,id,name");
        } else {
            parameters.putString("fields", "first_name,last_name,id,name");
        }
        request.setParameters(parameters);
        // The request runs asynchronously, and onCompleted above receives the result later.
        request.executeAsync();
    }
}
