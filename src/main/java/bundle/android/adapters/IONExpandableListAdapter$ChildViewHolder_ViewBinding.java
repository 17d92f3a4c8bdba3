/*
 * Looks up a child row's description text, subscribe chip, chip view and divider by ID in the
 * source view, stores them on the child holder, and clears them again on unbind, which may run
 * only once per binding.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.TextView;

import bundle.android.views.elements.extendedviews.IONCategoryChipView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.plumillonforge.android.chipview.ChipView;
import com.lornenex.psmobile.R;

public class IONExpandableListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private IONExpandableListAdapter.ChildViewHolder target;

  public IONExpandableListAdapter$ChildViewHolder_ViewBinding(
      IONExpandableListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.categoryDescription = Utils.findRequiredViewAsType(source, R.id.category_description, "field 'categoryDescription'", TextView.class);
    target.subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'subscribe'", IONCategoryChipView.class);
    target.chipView = Utils.findRequiredViewAsType(source, R.id.chip_view, "field 'chipView'", ChipView.class);
    // Stored as a plain View, so unlike the lines above no type cast is checked.
    target.childDivider = Utils.findRequiredView(source, R.id.child_divider, "field 'childDivider'");
  }

  @Override
  public void unbind() {
    IONExpandableListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above and throw.
    this.target = null;

    target.categoryDescription = null;
    target.subscribe = null;
    target.chipView = null;
    target.childDivider = null;
  }
}
