/*
 * Binds the profile screen's views under a source view onto a FragmentProfileViewModel and wires
 * its input events back to the target. Five input fields each get a TextWatcher that forwards the
 * edited text to a matching change handler. Five layouts get debounced click listeners that call
 * matching handlers. The six switches and the remaining labels and layouts are only assigned. The
 * constructor keeps each listened-to view, paired with its watcher where it has one, and unbind
 * uses those pairs to detach every listener after clearing the target's view fields; a repeat
 * unbind throws.
 */
package bundle.android.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentProfileViewModel_ViewBinding implements Unbinder {
    private FragmentProfileViewModel target;

    /**
     * Each input view is stored beside the watcher added to it so unbind can remove exactly that
     * instance from exactly that view.
     */
    private View usernameView;
    private TextWatcher usernameTextWatcher;
    private View firstNameView;
    private TextWatcher firstNameTextWatcher;
    private View lastNameView;
    private TextWatcher lastNameTextWatcher;
    private View emailView;
    private TextWatcher emailTextWatcher;
    private View phoneView;
    private TextWatcher phoneTextWatcher;
    /**
     * Views that got click listeners; the timezone, password and interest layouts are referenced
     * only here, because the target has no field for them.
     */
    private View municipalLayoutView;
    private View logoutLayoutView;
    private View timezoneLayoutView;
    private View passwordLayoutView;
    private View interestLayoutView;

    /**
     * Each lookup throws through the helper if the id is missing under source, and each cast
     * throws if the view has another type. A layout lacking any of these views therefore fails
     * here rather than at first use. The description strings only feed those error messages.
     */
    public FragmentProfileViewModel_ViewBinding(final FragmentProfileViewModel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.profile_display_name, "field 'tvDisplayName'");
        target.tvDisplayName = Utils.castView(view, R.id.profile_display_name, "field 'tvDisplayName'", TextView.class);
        // The description names both a field and a handler because this one view is assigned to
        // the target and also gets a watcher.
        view = Utils.findRequiredView(source, R.id.profile_et_username, "field 'etUserName' and method 'onUsernameChanged$PublicStuff_bradentonRelease'");
        target.etUserName = Utils.castView(view, R.id.profile_et_username, "field 'etUserName'", AccelaInputView.class);
        usernameView = view;
        // Only afterTextChanged forwards, so the handler sees the full text after each change,
        // whether it came from typing or from setText on the view.
        usernameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The Editable passed is the view's own editable text, so if the handler retains
                // it, it keeps changing with later edits.
                target.onUsernameChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(usernameTextWatcher);
        // The first-name, last-name, email and phone inputs below repeat the username wiring, each
        // with its own watcher instance, so removing one in unbind leaves the others untouched.
        view = Utils.findRequiredView(source, R.id.profile_et_firstname, "field 'etFirstName' and method 'onFirstnameChanged$PublicStuff_bradentonRelease'");
        target.etFirstName = Utils.castView(view, R.id.profile_et_firstname, "field 'etFirstName'", AccelaInputView.class);
        firstNameView = view;
        firstNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onFirstnameChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(firstNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.profile_et_lastname, "field 'etLastName' and method 'onLastnameChanged$PublicStuff_bradentonRelease'");
        target.etLastName = Utils.castView(view, R.id.profile_et_lastname, "field 'etLastName'", AccelaInputView.class);
        lastNameView = view;
        lastNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onLastnameChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(lastNameTextWatcher);
        view = Utils.findRequiredView(source, R.id.profile_et_email, "field 'etEmail' and method 'onEmailChanged$PublicStuff_bradentonRelease'");
        target.etEmail = Utils.castView(view, R.id.profile_et_email, "field 'etEmail'", AccelaInputView.class);
        emailView = view;
        emailTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onEmailChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);
        view = Utils.findRequiredView(source, R.id.profile_et_phone, "field 'etPhone' and method 'onPhoneChanged$PublicStuff_bradentonRelease'");
        target.etPhone = Utils.castView(view, R.id.profile_et_phone, "field 'etPhone'", AccelaInputView.class);
        phoneView = view;
        phoneTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.onPhoneChanged$PublicStuff_bradentonRelease(s);
            }
        };
        ((TextView) view).addTextChangedListener(phoneTextWatcher);
        view = Utils.findRequiredView(source, R.id.profile_municipal_label, "field 'tvMunicipality'");
        target.tvMunicipality = Utils.castView(view, R.id.profile_municipal_label, "field 'tvMunicipality'", TextView.class);
        // The six notification switches are assigned without listeners, so toggling them triggers
        // nothing through this binding.
        view = Utils.findRequiredView(source, R.id.profile_mobile_status_changes_switch, "field 'switchMobileStatus'");
        target.switchMobileStatus = Utils.castView(view, R.id.profile_mobile_status_changes_switch, "field 'switchMobileStatus'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_mobile_closure_changes_switch, "field 'switchMobileClosure'");
        target.switchMobileClosure = Utils.castView(view, R.id.profile_mobile_closure_changes_switch, "field 'switchMobileClosure'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_mobile_new_comment_switch, "field 'switchMobileComment'");
        target.switchMobileComment = Utils.castView(view, R.id.profile_mobile_new_comment_switch, "field 'switchMobileComment'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_email_status_changes_switch, "field 'switchEmailStatus'");
        target.switchEmailStatus = Utils.castView(view, R.id.profile_email_status_changes_switch, "field 'switchEmailStatus'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_email_closure_changes_switch, "field 'switchEmailClosure'");
        target.switchEmailClosure = Utils.castView(view, R.id.profile_email_closure_changes_switch, "field 'switchEmailClosure'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.profile_email_new_comment_switch, "field 'switchEmailComment'");
        target.switchEmailComment = Utils.castView(view, R.id.profile_email_new_comment_switch, "field 'switchEmailComment'", SwitchCompat.class);
        // The municipal and logout layouts are both a target field and a click source, so the same
        // view is stored twice: on the target for its use and here for unbind.
        view = Utils.findRequiredView(source, R.id.profile_municipal_layout, "field 'municipalLayout' and method 'onMunicipalLayoutClicked$PublicStuff_bradentonRelease'");
        target.municipalLayout = Utils.castView(view, R.id.profile_municipal_layout, "field 'municipalLayout'", ConstraintLayout.class);
        municipalLayoutView = view;
        // The debouncing listener ignores a click that arrives before its posted re-enable runs,
        // so a quick double tap calls the handler once. The library keeps that flag static, so one
        // click briefly blocks the other debounced views here too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMunicipalLayoutClicked$PublicStuff_bradentonRelease();
            }
        });
        // The click handler is attached to this layout, while profileLogout just below is bound
        // only as a field with no listener of its own.
        view = Utils.findRequiredView(source, R.id.profile_logout_button_layout, "field 'profileLogoutButtonLayout' and method 'onLogoutClicked$PublicStuff_bradentonRelease'");
        target.profileLogoutButtonLayout = Utils.castView(view, R.id.profile_logout_button_layout, "field 'profileLogoutButtonLayout'", LinearLayout.class);
        logoutLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogoutClicked$PublicStuff_bradentonRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_logout, "field 'profileLogout'");
        target.profileLogout = Utils.castView(view, R.id.profile_logout, "field 'profileLogout'", TextView.class);
        // interestLayout binds profile_interest_section_linearlayout, while the click handler
        // further down listens on profile_interest_layout, a different id.
        view = Utils.findRequiredView(source, R.id.profile_interest_section_linearlayout, "field 'interestLayout'");
        target.interestLayout = Utils.castView(view, R.id.profile_interest_section_linearlayout, "field 'interestLayout'", LinearLayout.class);
        // These three layouts are looked up only to attach click handlers, so the description
        // names just the method and no target field is set.
        view = Utils.findRequiredView(source, R.id.profile_timezone_layout, "method 'onTimezoneClicked$PublicStuff_bradentonRelease'");
        timezoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimezoneClicked$PublicStuff_bradentonRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_password_layout, "method 'onPasswordLayoutClicked$PublicStuff_bradentonRelease'");
        passwordLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPasswordLayoutClicked$PublicStuff_bradentonRelease();
            }
        });
        view = Utils.findRequiredView(source, R.id.profile_interest_layout, "method 'onInterestLayoutClicked$PublicStuff_bradentonRelease'");
        interestLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInterestLayoutClicked$PublicStuff_bradentonRelease();
            }
        });
    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field first makes a second call throw above instead
        // of repeating the cleanup on view references that are already null.
        FragmentProfileViewModel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these drops the target's references to the bound views; any read of them after
        // unbind sees null.
        target.tvDisplayName = null;
        target.etUserName = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.etEmail = null;
        target.etPhone = null;
        target.tvMunicipality = null;
        target.switchMobileStatus = null;
        target.switchMobileClosure = null;
        target.switchMobileComment = null;
        target.switchEmailStatus = null;
        target.switchEmailClosure = null;
        target.switchEmailComment = null;
        target.municipalLayout = null;
        target.profileLogoutButtonLayout = null;
        target.profileLogout = null;
        target.interestLayout = null;

        ((TextView) usernameView).removeTextChangedListener(usernameTextWatcher);
        // Each watcher is removed from the view it was added to before both references are
        // dropped, so the view field has to be cleared after the removal, not before.
        usernameTextWatcher = null;
        usernameView = null;
        ((TextView) firstNameView).removeTextChangedListener(firstNameTextWatcher);
        firstNameTextWatcher = null;
        firstNameView = null;
        ((TextView) lastNameView).removeTextChangedListener(lastNameTextWatcher);
        lastNameTextWatcher = null;
        lastNameView = null;
        ((TextView) emailView).removeTextChangedListener(emailTextWatcher);
        emailTextWatcher = null;
        emailView = null;
        ((TextView) phoneView).removeTextChangedListener(phoneTextWatcher);
        phoneTextWatcher = null;
        phoneView = null;

        // Setting the click listener to null detaches the debounced listener, whose anonymous
        // class holds the target, so later clicks on these layouts no longer reach it.
        municipalLayoutView.setOnClickListener(null);
        municipalLayoutView = null;
        logoutLayoutView.setOnClickListener(null);
        logoutLayoutView = null;
        timezoneLayoutView.setOnClickListener(null);
        timezoneLayoutView = null;
        passwordLayoutView.setOnClickListener(null);
        passwordLayoutView = null;
        interestLayoutView.setOnClickListener(null);
        interestLayoutView = null;
    }
}
