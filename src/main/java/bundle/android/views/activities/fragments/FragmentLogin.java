/*
 * Provides the email-and-password login screen inside the registration-and-login parent. Input is
 * checked locally, then passed to the legacy UserService while a progress dialog is shown. The
 * outcome returns as a UserProfileEvent on the main thread, which dismisses the dialog and then
 * completes login, reports a failure or reports a password-reset result. One click handler serves
 * the login button and the text links behind a one-second debounce. The password-reset dialog
 * reuses the same progress-dialog field and the same email rule. All views come from a ButterKnife
 * ViewHolder bound in onViewCreated, so anything that touches vh depends on that having run.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.network.legacy.services.UserService;
import bundle.android.utils.Utils;
import bundle.android.views.activity.base.RegistrationLauncherV3;
import bundle.android.views.dialogs.CustomFieldDialogWithOptionMenu;
import bundle.android.views.dialogs.CustomProgressDialog;
import bundle.android.views.dialogs.CustomScrollDialog;
import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.ForgotPasswordView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLogin extends AbstractFragment implements View.OnClickListener {

    private static final long THRESHOLD_MILLIS = 1000;       //for click listeners
    /**
     * Starts at 0, so the first click passes as long as elapsedRealtime already exceeds the
     * threshold.
     */
    private long lastClickMillis;                           //for click listeners
    private CustomProgressDialog dialog;
    private PublicStuffApplication app;
    /**
     * Background alpha on the 0–255 scale. The dimmed state is only visual: taps on the login
     * button still reach login(), which validates the input.
     */
    private final int ALPHA_DISABLED = 85;
    private final int ALPHA_ENABLED = 255;

    private ViewHolder vh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v3login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both app and vh are assigned here rather than in onCreate, so login and the event
        // handler rely on the view having been created.
        app = (PublicStuffApplication) getActivity().getApplication();
        vh = new ViewHolder(view);
        // The username field is prefilled with the email the application has stored.
        vh.mMyViewEditUsername.setText(app.getUserEmail());

        vh.mMyViewLinearlogin.setOnClickListener(this);
        Utils.setCityBackgroundView(app, vh.mMyViewLinearlogin);
        // The button starts dimmed because the password field starts empty; the TextWatcher below
        // keeps the alpha in step with it.
        vh.mMyViewLinearlogin.getBackground().setAlpha(ALPHA_DISABLED);

        //set click listeners
        vh.mMyViewTextforgotpwd.setOnClickListener(this);
        vh.mMyViewTextforgotpwd.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        vh.mMyViewTextPolicy.setOnClickListener(this);
        vh.mMyViewTextPolicy.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        vh.mSignupRedirect.setOnClickListener(this);
        vh.mSignupRedirect.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));

        // The cast assumes the parent is a FragmentRegistrationAndLogin. When skipping is not
        // enabled, the skip link keeps its layout visibility and gets no listener.
        if (((FragmentRegistrationAndLogin) getParentFragment()).enableSkip()) {
            vh.mMyViewTextskip.setOnClickListener(this);
            vh.mMyViewTextskip.setVisibility(View.VISIBLE);
            vh.mMyViewTextskip.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        }

        vh.mMyViewEditpassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Go action calls login directly, outside the click debounce.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    login();
                    handled = true;
                }
                return handled;
            }
        });

        vh.mMyViewEditpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password restores full alpha; clearing the field dims the button
                // again.
                if (!s.toString().isEmpty()) {
                    vh.mMyViewLinearlogin.getBackground().setAlpha(ALPHA_ENABLED);
                }
                else vh.mMyViewLinearlogin.getBackground().setAlpha(ALPHA_DISABLED);
            }
        });
    }

    @Override
    public void onClick(View view) {

        long clickMillis = SystemClock.elapsedRealtime();       //for click listeners
        // A click is handled only if more than a second has passed since the previous one.
        if (clickMillis - lastClickMillis > THRESHOLD_MILLIS) { //for click listeners
            onClicked(view);                                    //for click listeners
        }                                                       //for click listeners
        // The timestamp is updated even for ignored clicks, so rapid tapping keeps extending the
        // block. For example, with the last click at 5000, a click at 5600 is ignored and moves
        // the mark to 5600, so a click at 6400 is ignored too.
        lastClickMillis = clickMillis;                          //for click listeners
    }

    private void onClicked(View view) {
        switch (view.getId()) {
            case R.id.my_view_linearlogin: {
                login();
                break;
            }
            case R.id.my_view_textforgotpwd: {
                showChangePasswordView();
                break;
            }
            case R.id.my_view_textskip: {
                // Skip works only when the host activity is a RegistrationLauncherV3; otherwise
                // the tap does nothing.
                if (getActivity() instanceof RegistrationLauncherV3) {
                    ((RegistrationLauncherV3) getActivity()).actionSkip();
                }
                break;
            }
            case R.id.my_view_textSignupRedirect: {
                // The sign-up link just navigates back instead of opening a new screen.
                getActivity().onBackPressed();
                break;
            }
            case R.id.my_view_textpolicy:
                // Any failure to open the policy page, such as having no activity to handle the
                // URL, is logged and the tap otherwise ignored.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.urlPrivacyPolicy)));
                    startActivity(browserIntent);
                } catch (Exception e) {
                    Log.w(TAG, e.getMessage());
                }
                break;
        }
    }

    private void login() {
        String username = vh.mMyViewEditUsername.getText().toString();
        String password = vh.mMyViewEditpassword.getText().toString();
        String error = "";
        // All three checks run before anything is shown, so the user sees every problem in one
        // dialog.
        Boolean isChecked = vh.mMyViewCheckbox.isChecked();

        //do input validation
        if (TextUtils.isEmpty(username) || !username.contains("@") || !username.contains(".")) {
            // The email rule only looks for "@" and "." anywhere in the text: "a@b" fails, while
            // "a.b@c" passes.
            error += getString(R.string.emailErrorMessage);
            // The error text "1" only marks the field; the readable message goes into the combined
            // dialog.
            vh.mMyViewEditUsername.setError("1");
        }

        // Passwords need at least six characters, so "12345" fails.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            // A blank line is inserted only when an earlier message exists, so a single error has
            // no leading gap.
            error += (TextUtils.isEmpty(error)) ? "" : "\n\n";
            error += getString(R.string.passwordErrorMessage);
            vh.mMyViewEditpassword.setError("1");
        }

        if (!isChecked) {
            error += (TextUtils.isEmpty(error)) ? "" : "\n\n";
            error += getString(R.string.agreeErrorMessage);
        }

        if (!TextUtils.isEmpty(error)) {
            Utils.showInfoDialog(getActivity(), getString(R.string.errorSignUp), error);
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // A new progress dialog replaces the field each time. The UserProfileEvent handler
                // dismisses whichever one is current.
                dialog = new CustomProgressDialog(getActivity(), getString(R.string.loggingIn));
                dialog.show();

                // The result arrives later as a UserProfileEvent handled in onEventMainThread.
                UserService.userLogin(app, username, password);
            }
        }
    }

    private void showChangePasswordView() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            final ForgotPasswordView forgotPasswordView = new ForgotPasswordView(getActivity());
            final CustomScrollDialog forgotPasswordDialog = new CustomFieldDialogWithOptionMenu(getActivity(),
                    getString(R.string.resetPassword), "", null, null);
            forgotPasswordDialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.alertConfirm:
                            // The reset dialog closes only after a valid email with a live
                            // activity. An invalid email leaves it open behind the info dialog.
                            if (validateEmail(forgotPasswordView) && getActivity() != null && !getActivity()
                                    .isFinishing()) {
                                dialog = new CustomProgressDialog(getActivity(), getString(R.string.passReset));
                                dialog.show();
                                UserService.userPasswordReset(app, forgotPasswordView.getEmail());
                                forgotPasswordDialog.dismiss();
                            }
                            break;
                        // Any button other than confirm simply closes the reset dialog.
                        default:
                            forgotPasswordDialog.dismiss();
                            break;
                    }
                }
            });
            // The ForgotPasswordView is placed in the dialog's scroll container, and that
            // container's scroll view is made visible so the view can be seen.
            FrameLayout forgotPasswordViewHolder = (FrameLayout) forgotPasswordDialog
                    .findViewById(R.id.alertInsideScrollLayout);
            forgotPasswordViewHolder.addView(forgotPasswordView);
            forgotPasswordDialog.findViewById(R.id.alertScrollView).setVisibility(View.VISIBLE);
            forgotPasswordDialog.show();
        }
    }

    private boolean validateEmail(final ForgotPasswordView forgotPasswordView) {
        String forgotPasswordEmail = forgotPasswordView.getEmail();
        String error = "";
        // Uses the same "@" and "." rule as login, applied to the reset view's email field.
        if (TextUtils.isEmpty(forgotPasswordEmail) || !forgotPasswordEmail.contains("@") || !forgotPasswordEmail
                .contains(".")) {
            error += getString(R.string.emailErrorMessage);
            ((TextView) forgotPasswordView.findViewById(R.id.email)).setError("1");
        }

        if (!TextUtils.isEmpty(error)) {
            Utils.showInfoDialog(getActivity(), getString(R.string.errorSignUp), error);
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            // Event types other than these four only dismiss the dialog.
            if (event.getType() == UserProfileEvent.Type.USER_LOGIN_SUCCESS) {
                ((FragmentRegistrationAndLogin) getParentFragment()).registrationOrLoginCompleted();
            } else if (event.getType() == UserProfileEvent.Type.USER_LOGIN_FAILED) {
                // A server message becomes the dialog title with no body; without a message, the
                // generic failure helper is used.
                if (event.getMessage() != null && !event.getMessage().isEmpty()) {
                    Utils.showInfoDialog(getActivity(), event.getMessage(), null);
                } else {
                    Utils.responseFail(getActivity());
                }
            } else if (event.getType() == UserProfileEvent.Type.USER_RESET_PW_SUCCESS) {
                Utils.showInfoDialog(getActivity(), getString(R.string.resetPasswordSuccess), null);
            } else if (event.getType() == UserProfileEvent.Type.USER_RESET_PW_FAILED) {
                Utils.responseFail(getActivity());
            }
        }
    }

    /**
     * The fields are filled by ButterKnife from the view IDs when the constructor runs on the
     * inflated v3login view.
     */
    static class ViewHolder {

        @BindView(R.id.my_view_editusername)
        AccelaInputView mMyViewEditUsername;
        @BindView(R.id.my_view_editpassword)
        AccelaInputView mMyViewEditpassword;
        @BindView(R.id.my_view_linearlogin)
        LinearLayout mMyViewLinearlogin;
        @BindView(R.id.my_view_textforgotpwd)
        TextView mMyViewTextforgotpwd;
        @BindView(R.id.my_view_textskip)
        TextView mMyViewTextskip;
        @BindView(R.id.my_view_textSignupRedirect)
        TextView mSignupRedirect;
        @BindView(R.id.my_view_checkbox)
        CheckBox mMyViewCheckbox;
        @BindView(R.id.my_view_textpolicy)
        TextView mMyViewTextPolicy;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
