/*
 * Looks up the empty view's message, link and icon views by id in the source and stores them in
 * its fields, then nulls them on unbind. A second unbind throws.
 */
package bundle.android.views.elements.extendedviews;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class ProfileEmptyView_ViewBinding implements Unbinder {
  private ProfileEmptyView target;

  public ProfileEmptyView_ViewBinding(ProfileEmptyView target) {
    this(target, target);
  }

  /**
   * source is the view searched; the one-argument constructor passes the target itself.
   */
  public ProfileEmptyView_ViewBinding(ProfileEmptyView target, View source) {
    this.target = target;

    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyLink = Utils.findRequiredViewAsType(source, R.id.empty_link, "field 'mEmptyLink'", TextView.class);
    // The icon must be an AccelaIcon in the layout, or the typed lookup fails.
    target.mEmptyIcon = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyIcon'", AccelaIcon.class);
  }

  @Override
  public void unbind() {
    ProfileEmptyView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyText = null;
    target.mEmptyLink = null;
    target.mEmptyIcon = null;
  }
}
