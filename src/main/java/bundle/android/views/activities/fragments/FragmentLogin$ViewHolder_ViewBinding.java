/*
 * Looks up eight required views of the login layout by id, casts each to its expected type and
 * stores it on the login view holder, then clears them all on unbind. The constructor does every
 * lookup, so a layout that lacks any of these ids fails when the binding is built. unbind can run
 * only once, because it nulls target before clearing the fields.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentLogin$ViewHolder_ViewBinding implements Unbinder {
  private FragmentLogin.ViewHolder target;

  public FragmentLogin$ViewHolder_ViewBinding(FragmentLogin.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field when the id is absent or
    // the view has another type. The field string is used only for that message.
    target.mMyViewEditUsername = Utils.findRequiredViewAsType(source, R.id.my_view_editusername, "field 'mMyViewEditUsername'", AccelaInputView.class);
    target.mMyViewEditpassword = Utils.findRequiredViewAsType(source, R.id.my_view_editpassword, "field 'mMyViewEditpassword'", AccelaInputView.class);
    target.mMyViewLinearlogin = Utils.findRequiredViewAsType(source, R.id.my_view_linearlogin, "field 'mMyViewLinearlogin'", LinearLayout.class);
    target.mMyViewTextforgotpwd = Utils.findRequiredViewAsType(source, R.id.my_view_textforgotpwd, "field 'mMyViewTextforgotpwd'", TextView.class);
    target.mMyViewTextskip = Utils.findRequiredViewAsType(source, R.id.my_view_textskip, "field 'mMyViewTextskip'", TextView.class);
    // Here the field name differs from the id: mSignupRedirect is bound to
    // my_view_textSignupRedirect.
    target.mSignupRedirect = Utils.findRequiredViewAsType(source, R.id.my_view_textSignupRedirect, "field 'mSignupRedirect'", TextView.class);
    target.mMyViewCheckbox = Utils.findRequiredViewAsType(source, R.id.my_view_checkbox, "field 'mMyViewCheckbox'", CheckBox.class);
    target.mMyViewTextPolicy = Utils.findRequiredViewAsType(source, R.id.my_view_textpolicy, "field 'mMyViewTextPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentLogin.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMyViewEditUsername = null;
    target.mMyViewEditpassword = null;
    target.mMyViewLinearlogin = null;
    target.mMyViewTextforgotpwd = null;
    target.mMyViewTextskip = null;
    target.mSignupRedirect = null;
    target.mMyViewCheckbox = null;
    target.mMyViewTextPolicy = null;
  }
}
