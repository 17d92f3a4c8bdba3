/*
 * Finds the title TextView of a CustomProgressDialog by id, stores it in the dialog's field, and
 * clears it on unbind; the binding holds its dialog only until unbind.
 */
package bundle.android.views.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomProgressDialog_ViewBinding implements Unbinder {
  private CustomProgressDialog target;

  @UiThread
  public CustomProgressDialog_ViewBinding(CustomProgressDialog target) {
    // The decor view is the search root, so the dialog's content view has to be set before this
    // runs, as the CustomProgressDialog constructor does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomProgressDialog_ViewBinding(CustomProgressDialog target, View source) {
    this.target = target;

    // Throws if progressDialogTitle is absent or is not a TextView, and the message names
    // mProgressDialogTitle.
    target.mProgressDialogTitle = Utils.findRequiredViewAsType(source, R.id.progressDialogTitle, "field 'mProgressDialogTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomProgressDialog target = this.target;
    // The target is cleared before the field, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressDialogTitle = null;
  }
}
