/*
 * Binds the eight view fields of a registration ViewHolder to views found under a source view by
 * resource id, and clears them again on unbind. The constructor needs an inflated layout that
 * holds every listed id. Unbind may run only once per binding, because the stored target doubles
 * as the "still bound" flag.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentRegistrationV3$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Set only until unbind; null afterwards marks this binding as cleared.
     */
    private FragmentRegistrationV3.ViewHolder target;

    @UiThread
    public FragmentRegistrationV3$ViewHolder_ViewBinding(FragmentRegistrationV3.ViewHolder target, View source)
    {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.mMyViewEditusername = Utils.findRequiredViewAsType(source, R.id.my_view_editusername, "field 'mMyViewEditusername'", AccelaInputView.class);
        target.mMyViewEditemail = Utils.findRequiredViewAsType(source, R.id.my_view_editemail, "field 'mMyViewEditemail'", AccelaInputView.class);
        target.mMyViewEditpassword = Utils.findRequiredViewAsType(source, R.id.my_view_editpassword, "field 'mMyViewEditpassword'", AccelaInputView.class);
        target.mRegisterButton = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'mRegisterButton'", LinearLayout.class);
        target.mMyViewTextaccountexists = Utils.findRequiredViewAsType(source, R.id.my_view_textaccountexists, "field 'mMyViewTextaccountexists'", TextView.class);
        target.mMyViewTextskip = Utils.findRequiredViewAsType(source, R.id.my_view_textskip, "field 'mMyViewTextskip'", TextView.class);
        target.mMyViewCheckbox = Utils.findRequiredViewAsType(source, R.id.my_view_checkbox, "field 'mMyViewCheckbox'", CheckBox.class);
        target.mMyViewTextPolicy = Utils.findRequiredViewAsType(source, R.id.my_view_textpolicy, "field 'mMyViewTextPolicy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FragmentRegistrationV3.ViewHolder target = this.target;
        // A second unbind call fails here, so a double release shows up as an error rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the views, so the holder does not
        // keep the old view tree alive.
        target.mMyViewEditusername = null;
        target.mMyViewEditemail = null;
        target.mMyViewEditpassword = null;
        target.mRegisterButton = null;
        target.mMyViewTextaccountexists = null;
        target.mMyViewTextskip = null;
        target.mMyViewCheckbox = null;
        target.mMyViewTextPolicy = null;
    }
}
