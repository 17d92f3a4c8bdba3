/*
 * Butter Knife binding of CustomScrollDialog: the constructor looks up ten views by id in the
 * given tree, by default the dialog window's decor view, and stores each in the dialog's field,
 * while unbind nulls the same ten fields. The class is open and unbind is @CallSuper, so a
 * subclass binding adds its own fields and must call this unbind too.
 */
package bundle.android.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomScrollDialog_ViewBinding implements Unbinder {
  private CustomScrollDialog target;

  @UiThread
  public CustomScrollDialog_ViewBinding(CustomScrollDialog target) {
    // The decor view holds the dialog's content only once the content view is set, so binding
    // earlier fails on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomScrollDialog_ViewBinding(CustomScrollDialog target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of another type throws, with the quoted field
    // name in the message.
    target.mAlertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'mAlertTitle'", TextView.class);
    target.mRequiredOptionalLayout = Utils.findRequiredViewAsType(source, R.id.alert_required_option_layout, "field 'mRequiredOptionalLayout'", LinearLayout.class);
    target.mGroupRequired = Utils.findRequiredViewAsType(source, R.id.alert_group_required, "field 'mGroupRequired'", LinearLayout.class);
    target.mGroupOptional = Utils.findRequiredViewAsType(source, R.id.alert_group_optional, "field 'mGroupOptional'", LinearLayout.class);
    target.mAlertCancel = Utils.findRequiredViewAsType(source, R.id.alertCancel, "field 'mAlertCancel'", Button.class);
    target.mAlertConfirm = Utils.findRequiredViewAsType(source, R.id.alertConfirm, "field 'mAlertConfirm'", Button.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.alertDescription, "field 'mDescription'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.alertButtonsLayout, "field 'mButtonLayout'", ConstraintLayout.class);
    target.mAlertBodyLayout = Utils.findRequiredViewAsType(source, R.id.alertBodyLayout, "field 'mAlertBodyLayout'", LinearLayout.class);
    // CustomFieldDialog sets a navigation icon on this toolbar right after the superclass
    // constructor returns, so binding must be done by then.
    target.dialogToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar, "field 'dialogToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomScrollDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertTitle = null;
    target.mRequiredOptionalLayout = null;
    target.mGroupRequired = null;
    target.mGroupOptional = null;
    target.mAlertCancel = null;
    target.mAlertConfirm = null;
    target.mDescription = null;
    target.mButtonLayout = null;
    target.mAlertBodyLayout = null;
    target.dialogToolbar = null;
  }
}
