/*
 * Looks up the four child views of a navigation drawer row inside the given source view and stores
 * them in the holder's fields, then nulls them again on unbind. All lookups happen once in the
 * constructor, and unbind may run only once, since a second call finds target already null and
 * throws.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class NavDrawerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavDrawerListAdapter.ViewHolder target;

  public NavDrawerListAdapter$ViewHolder_ViewBinding(NavDrawerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'mItemLayout'", LinearLayout.class);
    target.mIcon = Utils.findRequiredViewAsType(source, butterknife.R.id.icon, "field 'mIcon'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'mTitle'", TextView.class);
    // The notification dot is kept as a plain View, so this lookup makes no type check.
    target.mNotificationDot = Utils.findRequiredView(source, R.id.notification_dot, "field 'mNotificationDot'");
  }

  @Override
  public void unbind() {
    NavDrawerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLayout = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mNotificationDot = null;
  }
}
