/*
 * Hosts two child fragments, one holding the registration or the login form and one holding a
 * social login button, and toggles the first between the two forms. When either form finishes, the
 * device is registered again for the signed-in user and the host activity is told. A base fragment
 * activity gets its login-success callback; any other activity finishes with an OK result.
 */
package bundle.android.views.activities.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bundle.android.PublicStuffApplication;
import bundle.android.model.events.BackPressedLoginEvent;
import bundle.android.network.legacy.services.RegisterDeviceService;
import bundle.android.views.activity.base.BaseFragmentActivity;

import com.lornenex.psmobile.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts the registration form (or, once swapped, the login form) and the Facebook login button.
 */
public class FragmentRegistrationAndLogin extends AbstractFragment {

    private boolean swapped;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_and_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on first creation; after recreation the child fragment manager restores the
        // children itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.registration_login_fragment_layout, new FragmentRegistrationV3())
                    .replace(R.id.facebook_fragment_layout, new FragmentFacebookV3())
                    .commit();
        }
    }

    public boolean isSwapped() {
        return swapped;
    }

    public boolean enableSkip() {
        // False when there are no arguments or the flag is absent.
        return getArguments() != null && getArguments().getBoolean("allowAnonymous", false);
    }

    public void swapRegistrationLoginFragments() {
        // Each call flips the flag, so two calls return to the registration form.
        swapped = !swapped;
        // Allowing state loss keeps a swap after the state is saved from throwing, but such a swap
        // can be lost on restore.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.registration_login_fragment_layout, swapped ? new FragmentLogin() : new FragmentRegistrationV3())
                .commitAllowingStateLoss();
    }

    public void registrationOrLoginCompleted() {
        Activity activity = getActivity();
        // Runs only with an activity attached; the same id is passed for both token arguments.
        if (activity != null) { // the device registered before login is now the user's
            PublicStuffApplication app = (PublicStuffApplication) activity.getApplication();
            RegisterDeviceService.registerDevice(app, app.getUserGCM(), app.getUserGCM());
        }
        if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onLoginSuccess();
        } else if (activity != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BackPressedLoginEvent event) {
        // Each back-press event toggles the form, whichever one is showing.
        swapRegistrationLoginFragments();
    }
}
