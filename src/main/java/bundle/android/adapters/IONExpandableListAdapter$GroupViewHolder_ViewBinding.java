/*
 * Binds a group row's indicator icon and category title text from the source view onto the group
 * holder, and nulls both fields on unbind.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.TextView;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class IONExpandableListAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private IONExpandableListAdapter.GroupViewHolder target;

  public IONExpandableListAdapter$GroupViewHolder_ViewBinding(
      IONExpandableListAdapter.GroupViewHolder target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing ID or a view of another class fails during
    // construction.
    target.groupIndicator = Utils.findRequiredViewAsType(source, R.id.group_indicator, "field 'groupIndicator'", AccelaIcon.class);
    target.categoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'categoryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    IONExpandableListAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields marks this binding spent; a repeated unbind throws instead
    // of clearing again.
    this.target = null;

    target.groupIndicator = null;
    target.categoryTitle = null;
  }
}
