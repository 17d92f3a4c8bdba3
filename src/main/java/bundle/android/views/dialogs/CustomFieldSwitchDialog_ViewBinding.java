/*
 * Finds the six views of a CustomFieldSwitchDialog by id, assigns them to its annotated fields,
 * and clears them again on unbind. The binding keeps its dialog until unbind. After that, a second
 * unbind call fails instead of doing nothing.
 */
package bundle.android.views.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class CustomFieldSwitchDialog_ViewBinding implements Unbinder {
  private CustomFieldSwitchDialog target;

  @UiThread
  public CustomFieldSwitchDialog_ViewBinding(CustomFieldSwitchDialog target) {
    // Looks up views under the window's decor view, so the dialog must already have its content
    // view set, as CustomFieldSwitchDialog does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomFieldSwitchDialog_ViewBinding(CustomFieldSwitchDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the message names the field that failed.
    target.switchComponent = Utils.findRequiredViewAsType(source, R.id.custom_field_switch, "field 'switchComponent'", SwitchCompat.class);
    target.dialogToolbar = Utils.findRequiredViewAsType(source, R.id.dialog_toolbar, "field 'dialogToolbar'", Toolbar.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.custom_field_text_description, "field 'descriptionText'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_field_text_title, "field 'titleText'", TextView.class);
    target.requiredText = Utils.findRequiredViewAsType(source, R.id.custom_field_text_required, "field 'requiredText'", LinearLayout.class);
    target.optionalText = Utils.findRequiredViewAsType(source, R.id.custom_field_text_optional, "field 'optionalText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomFieldSwitchDialog target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException, so a double
    // release shows up instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the dialog's references to its views.
    target.switchComponent = null;
    target.dialogToolbar = null;
    target.descriptionText = null;
    target.titleText = null;
    target.requiredText = null;
    target.optionalText = null;
  }
}
