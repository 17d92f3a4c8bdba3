/*
 * Binds the six views shared by every custom-field row holder, which it looks up by id under the
 * row view, and clears them again on unbind. Holders for specific row kinds run this constructor
 * first and end their own unbind by calling this one, so the shared fields are set before and
 * cleared after the subclass fields.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNewRequestCustomFields$BaseViewHolder_ViewBinding implements Unbinder {
  private FragmentNewRequestCustomFields.BaseViewHolder target;

  @UiThread
  public FragmentNewRequestCustomFields$BaseViewHolder_ViewBinding(FragmentNewRequestCustomFields.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the asked type,
    // and the quoted string names the field in that error.
    target.customFieldTextTitle = Utils.findRequiredViewAsType(source, R.id.custom_field_title, "field 'customFieldTextTitle'", TextView.class);
    target.customFieldRequiredAsteric = Utils.findRequiredViewAsType(source, R.id.custom_field_required_asteric, "field 'customFieldRequiredAsteric'", TextView.class);
    target.customFieldOptionalLabel = Utils.findRequiredViewAsType(source, R.id.custom_field_optional_label, "field 'customFieldOptionalLabel'", TextView.class);
    target.customFieldRequiredLabelGroup = Utils.findRequiredViewAsType(source, R.id.custom_field_required_label_group, "field 'customFieldRequiredLabelGroup'", Group.class);
    // Typed as a plain View, so the element can be any widget type.
    target.customFieldElement = Utils.findRequiredView(source, R.id.custom_field_element, "field 'customFieldElement'");
    target.customFieldDescription = Utils.findRequiredViewAsType(source, R.id.custom_field_description, "field 'customFieldDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewRequestCustomFields.BaseViewHolder target = this.target;
    // A second unbind fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields is what makes the check above catch a repeat call.
    this.target = null;

    target.customFieldTextTitle = null;
    target.customFieldRequiredAsteric = null;
    target.customFieldOptionalLabel = null;
    target.customFieldRequiredLabelGroup = null;
    target.customFieldElement = null;
    target.customFieldDescription = null;
  }
}
