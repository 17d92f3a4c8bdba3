/*
 * Binds the custom-fields screen's three constraint layouts, for the request description, privacy
 * and general question, and its privacy switch, all by id under the screen's root view. Unbind
 * nulls them on the fragment and fails if called a second time.
 */
package bundle.android.views.activities.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNewRequestCustomFields_ViewBinding implements Unbinder {
  private FragmentNewRequestCustomFields target;

  @UiThread
  public FragmentNewRequestCustomFields_ViewBinding(FragmentNewRequestCustomFields target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at construction, and the message names the field.
    target.requestDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.request_description_layout, "field 'requestDescriptionLayout'", ConstraintLayout.class);
    target.privacyLayout = Utils.findRequiredViewAsType(source, R.id.privacyLayout, "field 'privacyLayout'", ConstraintLayout.class);
    target.generalQuestionLayout = Utils.findRequiredViewAsType(source, R.id.general_question_layout, "field 'generalQuestionLayout'", ConstraintLayout.class);
    target.privacySwitch = Utils.findRequiredViewAsType(source, R.id.privacySwitch, "field 'privacySwitch'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNewRequestCustomFields target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target gone, a repeated unbind throws instead of nulling the fields again.
    this.target = null;

    target.requestDescriptionLayout = null;
    target.privacyLayout = null;
    target.generalQuestionLayout = null;
    target.privacySwitch = null;
  }
}
