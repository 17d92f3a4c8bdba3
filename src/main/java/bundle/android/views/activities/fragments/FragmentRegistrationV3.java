/*
 * Shows a sign-up form inside a parent FragmentRegistrationAndLogin and checks the username,
 * email, password and agreement checkbox locally. Only when all four pass does it show a progress
 * dialog and ask UserService to register the account. The answer comes back later as a
 * UserProfileEvent on the main thread, which closes the dialog and either tells the parent that
 * registration finished or shows a failure response; an unauthorized ErrorEvent only closes the
 * dialog. Every tappable view shares one click listener that drops taps coming too close together
 * before routing them by view id.
 */
package bundle.android.views.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.events.UserProfileEvent;
import bundle.android.network.legacy.services.UserService;
import bundle.android.utils.Utils;
import bundle.android.views.activity.base.RegistrationLauncherV3;
import bundle.android.views.dialogs.CustomProgressDialog;
import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRegistrationV3 extends AbstractFragment implements View.OnClickListener
{
    /**
     * Minimum gap, in SystemClock.elapsedRealtime milliseconds, that must separate two taps for
     * the later one to be acted on.
     */
    private static final long THRESHOLD_MILLIS = 1000;
    /**
     * Time of the most recent tap, whether it was acted on or dropped; starts at 0.
     */
    private long lastClickMillis;

    /**
     * Bound form views, created in onViewCreated; every click and validation path reads them, so
     * they must not be used before the view exists.
     */
    private ViewHolder vh;

    private PublicStuffApplication app;

    /**
     * Progress dialog for the pending registration request, created anew for each request and
     * closed by either event handler.
     */
    private CustomProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.v3registration, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The application object serves both for the city-coloured register button and as the
        // context UserService needs for the request.
        app = (PublicStuffApplication) getActivity().getApplication();
        vh = new ViewHolder(view);
        vh.mMyViewEditpassword.setTypeface(Typeface.SANS_SERIF);
        vh.mRegisterButton.setOnClickListener(this);
        Utils.setCityBackgroundView(app, vh.mRegisterButton);
        vh.mMyViewTextPolicy.setOnClickListener(this);
        vh.mMyViewTextPolicy.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        vh.mMyViewTextaccountexists.setOnClickListener(this);
        vh.mMyViewTextaccountexists.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        // The cast assumes the parent is a FragmentRegistrationAndLogin; any other parent throws
        // ClassCastException. The skip link gets a listener and becomes visible only when the
        // parent allows skipping.
        final FragmentRegistrationAndLogin fragment = (FragmentRegistrationAndLogin) getParentFragment();
        if (fragment.enableSkip())
        {
            vh.mMyViewTextskip.setOnClickListener(this);
            vh.mMyViewTextskip.setVisibility(View.VISIBLE);
            vh.mMyViewTextskip.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
        }
    }

    @Override
    public void onClick(View v)
    {
        // The stamp is updated even for dropped taps, so rapid tapping keeps extending the block:
        // taps at 5000, 5600 and 6400 ms act only on the first, because the gaps of 600 and 800
        // are not over 1000, while a next tap at 7500 (gap 1100) goes through.
        final long currentMillis = SystemClock.elapsedRealtime();
        if (currentMillis - lastClickMillis > THRESHOLD_MILLIS)
        {
            onClicked(v);
        }
        lastClickMillis = currentMillis;
    }

    private void onClicked(View v)
    {
        switch (v.getId())
        {
            case R.id.registerButton:
                createAccount();
                break;

            case R.id.my_view_textaccountexists:
                // Same parent-type assumption as in onViewCreated; the parent swaps this form for
                // the login form.
                final FragmentRegistrationAndLogin fragment = (FragmentRegistrationAndLogin) getParentFragment();
                fragment.swapRegistrationLoginFragments();
                break;

            case R.id.my_view_textskip:
            {
                // Skipping is left to the hosting activity and does nothing if that activity is
                // not a RegistrationLauncherV3.
                Activity activity = getActivity();
                if (activity instanceof RegistrationLauncherV3)
                {
                    ((RegistrationLauncherV3) activity).actionSkip();
                }
            }
            break;

            case R.id.my_view_textpolicy:

                // Any failure to build or start the browser intent, such as no app handling
                // ACTION_VIEW, is only logged, so tapping the policy link cannot crash the form.
                try
                {
                    String url = getString(R.string.urlPrivacyPolicy);
                    Intent policyIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(policyIntent);
                }
                catch (Exception e)
                {
                    Log.w(TAG, e.getMessage());
                }

            default:
                break;
        }
    }

    private void createAccount()
    {
        final String username = vh.mMyViewEditusername.getText().toString();
        final String email = vh.mMyViewEditemail.getText().toString();
        final String password = vh.mMyViewEditpassword.getText().toString();
        final Boolean isChecked = vh.mMyViewCheckbox.isChecked();
        // Messages are collected, not reported one at a time, and joined by a blank line only
        // after the first: a short username plus an unticked box gives the username message,
        // "\n\n", then the agreement message.
        String errorList = "";

        // Usernames need at least 4 characters.
        if (TextUtils.isEmpty(username) || username.length() < 4)
        {
            errorList = errorList + getString(R.string.usernameErrorMessage);
        }
        // The email check only requires an '@' and a '.' anywhere in the text, in any order, so
        // "a.b@c" passes.
        if (TextUtils.isEmpty(email) || !email.contains("@") || !email.contains("."))
        {
            errorList = errorList + ((!TextUtils.isEmpty(errorList)) ? "\n\n" : "") + getString(R.string.emailErrorMessage);
        }
        // Passwords need at least 6 characters.
        if (TextUtils.isEmpty(password) || password.length() < 6)
        {
            errorList = errorList + ((!TextUtils.isEmpty(errorList)) ? "\n\n" : "") + getString(R.string.passwordErrorMessage);
        }
        if (!isChecked)
        {
            errorList = errorList + ((!TextUtils.isEmpty(errorList)) ? "\n\n" : "") + getString(R.string.agreeErrorMessage);
        }

        if (!TextUtils.isEmpty(errorList))
        {
            Utils.showInfoDialog(getActivity(), getString(R.string.errorSignUp), errorList);
        }
        else
        {
            // All checks passed. The progress dialog needs a live activity window, so no request
            // is sent when the activity is gone or finishing.
            if (getActivity() == null || getActivity().isFinishing())
            {
                return;
            }
            this.dialog = new CustomProgressDialog(getActivity(), getString(R.string.creatingAccount));
            dialog.show();
            // The outcome is not returned here; it is delivered to
            // onEventMainThread(UserProfileEvent).
            UserService.userRegister(app, username, email, password);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserProfileEvent event)
    {
        // Events arriving after the activity has gone or started finishing are ignored, because
        // the parent fragment and the failure dialog need a live activity.
        if (getActivity() == null || getActivity().isFinishing())
        {
            return;
        }
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        // Event types other than these two only close the dialog.
        if (event.getType() == UserProfileEvent.Type.USER_REGISTER_SUCCESS)
        {
            final FragmentRegistrationAndLogin fragment = (FragmentRegistrationAndLogin) getParentFragment();
            fragment.registrationOrLoginCompleted();
        }
        else if (event.getType() == UserProfileEvent.Type.USER_REGISTER_FAILED)
        {
            Utils.responseFail(getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event)
    {
        // An unauthorized error ends the pending request, so only the dialog is closed; other
        // error types are ignored here.
        if (event.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED)
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
        }
    }

    /**
     * Groups the form's views, bound by ButterKnife to the ids in the inflated layout when
     * constructed.
     */
    static class ViewHolder
    {
        @BindView(R.id.my_view_editusername)
        AccelaInputView mMyViewEditusername;
        @BindView(R.id.my_view_editemail)
        AccelaInputView mMyViewEditemail;
        @BindView(R.id.my_view_editpassword)
        AccelaInputView mMyViewEditpassword;
        @BindView(R.id.registerButton)
        LinearLayout mRegisterButton;
        @BindView(R.id.my_view_textaccountexists)
        TextView mMyViewTextaccountexists;
        @BindView(R.id.my_view_textskip)
        TextView mMyViewTextskip;
        @BindView(R.id.my_view_checkbox)
        CheckBox mMyViewCheckbox;
        @BindView(R.id.my_view_textpolicy)
        TextView mMyViewTextPolicy;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
