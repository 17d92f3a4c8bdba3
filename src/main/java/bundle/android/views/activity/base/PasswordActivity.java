/*
 * Lets a signed-in user change their password from three bound input fields: the action-bar done
 * item runs validation, and a valid form shows a progress dialog and passes the old, new and
 * confirmation values to UserService. The outcome arrives later as EventBus events handled on the
 * main thread. A UserProfileEvent dismisses the progress dialog and, by its type, shows an alert,
 * a snackbar or a retry dialog. An unauthorized ErrorEvent sends the user to the registration
 * launcher. The dialog field is shared by the submit path, the retry path and both handlers, which
 * dismiss it only while it is still showing.
 */
package bundle.android.views.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import bundle.android.PublicStuff;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.model.vo.Model;
import bundle.android.network.legacy.services.UserService;
import bundle.android.utils.Utils;
import bundle.android.views.dialogs.CustomAlertDialog;
import bundle.android.views.dialogs.CustomProgressDialog;
import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PasswordActivity extends AbstractMainActivity {

    @BindView(R.id.newPassword)
    AccelaInputView mNewPassword;

    @BindView(R.id.newPasswordConfirmation)
    AccelaInputView mNewPasswordConfirmation;

    @BindView(R.id.oldPassword)
    AccelaInputView mOldPassword;
    @BindView(R.id.passwordRootLayout)
    LinearLayout rootLayout;
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_change);
        // Binding must follow setContentView so the ids of activity_password_change exist; until
        // this call the annotated fields are null.
        ButterKnife.bind(this);
        // The action bar is dereferenced without a null check, so the activity's theme must supply
        // one.
        getSupportActionBar().setTitle(getString(R.string.changepassword));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.v3menufilters, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only action_done is handled here; any other item, including the up arrow enabled in
        // onCreate, falls through to the superclass.
        switch (id){
            case R.id.action_done:{
                submit();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public String getOldPassword() {
        return mOldPassword.getText().toString();
    }

    public String getNewPassword() {
        return mNewPassword.getText().toString();
    }

    public String getNewPasswordConfirmation() {
        return mNewPasswordConfirmation.getText().toString();
    }

    private void submit(){
        updatePassword();
    }

    private void updatePassword(){
        // Every failing rule is collected into one newline-separated message instead of stopping
        // at the first. For example, new "abcd", confirmation "abc" and an empty old password give
        // three lines: mismatch, too short (4 < 6) and missing old password.
        String errorMessage = "";

        String oldP = getOldPassword();
        String newP = getNewPassword();
        String newConf = getNewPasswordConfirmation();
        if (!newConf.equals(newP)) {
            mNewPassword.setError("1");
            mNewPasswordConfirmation.setError("1");
            errorMessage += getString(R.string.passwordMatch) + "";
        }
        // Counts characters, so a 5-character password fails and a 6-character one passes.
        if (newP.length() < 6) {
            mNewPassword.setError("1");
            errorMessage += ((TextUtils.isEmpty(errorMessage)) ? "" : "\n") + getString(R.string.passwordErrorMessage);
        }
        if (TextUtils.isEmpty(oldP)) {
            mOldPassword.setError("1");
            errorMessage += ((TextUtils.isEmpty(errorMessage)) ? "" : "\n") + getString(R.string.passwordSecurity);
        }

        // Nothing is sent if any rule failed; the isFinishing check keeps a dialog from being
        // shown on a closing window.
        if (!TextUtils.isEmpty(errorMessage))
            Utils.showSnackBar(this, rootLayout, errorMessage, PublicStuff.Delegate.Error());
        else if(!isFinishing()){
            dialog = new CustomProgressDialog(this, getString(R.string.savingSettings));
            dialog.show();
            // The result is not returned here; it comes back as a UserProfileEvent handled below.
            UserService.userPasswordUpdate(app, oldP, newP, newConf);
        }
    }

    /**
     * Error types other than unauthorized are ignored by this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent errorEvent) {
        // The session is no longer authorized: send the user back to login.
        if (errorEvent.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Unregistering before launching stops this activity from receiving further events.
            EventBus.getDefault().unregister(this);
            startActivity(new Intent(context, RegistrationLauncherV3.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent userProfileEvent) {
        // Events that arrive while finishing are ignored entirely, including the dialog dismissal.
        if (!isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // Four event types get their own handling; any other type only dismisses the progress
            // dialog.
            if (userProfileEvent.getType() == UserProfileEvent.Type.USER_UPDATE_SUCCESS) {
                final CustomAlertDialog alert = new CustomAlertDialog(this, getString(R.string.thankyou), getString(R.string.settingsSaved), getString(R.string.OkButton), null);

                alert.setListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirm button refreshes the user view, closes the alert and
                        // finishes the activity; other clicks leave the alert open.
                        if (v.getId() == R.id.alertConfirm) {
                            UserService.getUserView(app);
                            alert.dismiss();
                            PasswordActivity.this.finish();
                        }
                    }
                });
                alert.show();
            } else if (userProfileEvent.getType() == UserProfileEvent.Type.USER_UPDATE_FAILED) {
                // The first runnable retries through updateUser, and the second closes the screen.
                Utils.showRetryDialog(this, null, new Runnable() {
                    @Override
                    public void run() {
                        updateUser();
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        PasswordActivity.this.finish();
                    }
                });
            } else if (userProfileEvent.getType() == UserProfileEvent.Type.USER_UPDATE_PW_SUCCESS) {
                // On password success the activity stays open and only a snackbar confirms it.
                Utils.showSnackBar(this, rootLayout, getString(R.string.saved), PublicStuff.Delegate.Success());
            } else if (userProfileEvent.getType() == UserProfileEvent.Type.USER_UPDATE_PW_FAILED) {
                // Marks the old-password field because this failure is reported against it.
                mOldPassword.setError("1");
                Utils.showSnackBar(this, rootLayout, getString(R.string.oldpasswordbad), PublicStuff.Delegate.Error());
            }
        }
    }

    /**
     * Rebuilds the full profile from the static Model objects. The notification flags are nested
     * as adminSettings {emailSettings, pushSettings}, each with the same three keys, and sent as a
     * string. Those Model objects must be populated, or a NullPointerException is thrown.
     */
    private void updateUser(){
        if(!isFinishing()) {
            dialog = new CustomProgressDialog(this, getString(R.string.savingSettings));
            dialog.show();
            JSONObject emailSettings, pushSettings, adminSettings;

            try {
                emailSettings = new JSONObject();
                emailSettings.put("requests_all_changes", Model.userEmailSettings.getRequestsAllChanges());
                emailSettings.put("requests_only_completed", Model.userEmailSettings.getRequestsOnlyCompleted());
                emailSettings.put("requests_comments", Model.userEmailSettings.getRequestsComments());

                pushSettings = new JSONObject();
                pushSettings.put("requests_all_changes", Model.userPushSettings.getRequestsAllChanges());
                pushSettings.put("requests_only_completed", Model.userPushSettings.getRequestsOnlyCompleted());
                pushSettings.put("requests_comments", Model.userPushSettings.getRequestsComments());

                adminSettings = new JSONObject();
                adminSettings.put("emailSettings", emailSettings);
                adminSettings.put("pushSettings", pushSettings);

                UserService.userUpdate(app, Model.userInfo.getUserName(), Model.userInfo.getFirstName(), Model.userInfo.getLastName(), Model.userInfo.getEmail(),
                        Model.userInfo.getPhone(), Model.userInfo.getTimezone(), adminSettings.toString());
            } catch (JSONException e) {
                // A JSON failure is only logged, and no request is sent.
                Log.e(TAG, e.getMessage());
            }
        }
    }

}
