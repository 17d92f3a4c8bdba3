/*
 * Binds a text-only row: after the parent binds the shared row views, it looks up the answer text
 * and the next-action icon by id, and it clears them in unbind before calling the parent's unbind.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNewRequestCustomFields$TextOnlyViewHolder_ViewBinding extends FragmentNewRequestCustomFields$BaseViewHolder_ViewBinding {
  private FragmentNewRequestCustomFields.TextOnlyViewHolder target;

  @UiThread
  public FragmentNewRequestCustomFields$TextOnlyViewHolder_ViewBinding(FragmentNewRequestCustomFields.TextOnlyViewHolder target,
      View source) {
    super(target, source);

    // Stored again with the subclass type, so unbind can null the fields that only this holder
    // has.
    this.target = target;

    target.customFieldTextAnswer = Utils.findRequiredViewAsType(source, R.id.custom_field_answer, "field 'customFieldTextAnswer'", TextView.class);
    // Fails at construction if the layout has no icon with this id or the view is of another type.
    target.customFieldActionNext = Utils.findRequiredViewAsType(source, R.id.actionNext, "field 'customFieldActionNext'", AccelaIcon.class);
  }

  @Override
  public void unbind() {
    FragmentNewRequestCustomFields.TextOnlyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customFieldTextAnswer = null;
    target.customFieldActionNext = null;

    // Runs after the subclass fields are cleared; the parent then does its own repeat-call check.
    super.unbind();
  }
}
