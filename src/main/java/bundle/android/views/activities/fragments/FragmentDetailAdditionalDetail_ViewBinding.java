/*
 * Stores the custom-field table and its enclosing layout in the fragment's fields. unbind clears
 * them. A missing id or wrong type throws IllegalStateException while binding.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.TableLayout;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentDetailAdditionalDetail_ViewBinding implements Unbinder {
  private FragmentDetailAdditionalDetail target;

  @UiThread
  public FragmentDetailAdditionalDetail_ViewBinding(FragmentDetailAdditionalDetail target, View source) {
    this.target = target;

    target.table = Utils.findRequiredViewAsType(source, R.id.requestDetailCustomFieldTable, "field 'table'", TableLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.requestDetailCustomFieldLayout, "field 'layout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FragmentDetailAdditionalDetail target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.table = null;
    target.layout = null;
  }
}
