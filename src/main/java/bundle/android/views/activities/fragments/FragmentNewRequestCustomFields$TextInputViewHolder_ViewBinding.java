/*
 * Adds the text input view of a text-input row to the shared row binding: the parent binds the
 * common title, labels and description first, and then the input is looked up by id.
 */
package bundle.android.views.activities.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNewRequestCustomFields$TextInputViewHolder_ViewBinding extends FragmentNewRequestCustomFields$BaseViewHolder_ViewBinding {
  private FragmentNewRequestCustomFields.TextInputViewHolder target;

  @UiThread
  public FragmentNewRequestCustomFields$TextInputViewHolder_ViewBinding(FragmentNewRequestCustomFields.TextInputViewHolder target,
      View source) {
    super(target, source);

    // Kept apart from the parent's field and typed as the subclass holder, so unbind can reach the
    // input field.
    this.target = target;

    target.customFieldEditText = Utils.findRequiredViewAsType(source, R.id.custom_field_edittext, "field 'customFieldEditText'", AccelaInputView.class);
  }

  @Override
  public void unbind() {
    FragmentNewRequestCustomFields.TextInputViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFieldEditText = null;

    // The parent's unbind runs last and checks its own target field.
    super.unbind();
  }
}
