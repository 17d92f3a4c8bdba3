/*
 * Connects each ButterKnife-annotated field of CustomAlertDialog to its view in the dialog's
 * layout, and later clears them. The one-argument constructor searches from the window's decor
 * view, while the two-argument one fills all seven fields from the given root. unbind nulls every
 * field and the stored target, so it can run only once.
 */
package bundle.android.views.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {
  private CustomAlertDialog target;

  @UiThread
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target) {
    // The decor view is the window's root, so views added by setContentView are found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or has the wrong type. The description
    // string names the field in that error.
    target.mAlertTitle = Utils.findRequiredViewAsType(source, R.id.alertTitle, "field 'mAlertTitle'", TextView.class);
    target.mAlertMessage = Utils.findRequiredViewAsType(source, R.id.alertMessage, "field 'mAlertMessage'", TextView.class);
    target.mAlertCancel = Utils.findRequiredViewAsType(source, R.id.alertCancel, "field 'mAlertCancel'", Button.class);
    target.mAlertConfirm = Utils.findRequiredViewAsType(source, R.id.alertConfirm, "field 'mAlertConfirm'", Button.class);
    target.mVerticalDivider = Utils.findRequiredView(source, R.id.alertButtonVerticalDivider, "field 'mVerticalDivider'");
    target.mMessagePadding = Utils.findRequiredView(source, R.id.alertMessagePadding, "field 'mMessagePadding'");
    target.mAlertButtonsLayout = Utils.findRequiredViewAsType(source, R.id.alertButtonsLayout, "field 'mAlertButtonsLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialog target = this.target;
    // Clearing target first makes any second call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAlertTitle = null;
    target.mAlertMessage = null;
    target.mAlertCancel = null;
    target.mAlertConfirm = null;
    target.mVerticalDivider = null;
    target.mMessagePadding = null;
    target.mAlertButtonsLayout = null;
  }
}
