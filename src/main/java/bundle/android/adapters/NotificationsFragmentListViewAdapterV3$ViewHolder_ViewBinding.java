/*
 * Looks up the icon, title, date and content views of a notification row inside the source view
 * and stores them in the holder's fields. The constructor does every lookup at once; unbind clears
 * target first, so a second unbind call finds it null and throws IllegalStateException instead of
 * touching the holder again.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class NotificationsFragmentListViewAdapterV3$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsFragmentListViewAdapterV3.ViewHolder target;

  public NotificationsFragmentListViewAdapterV3$ViewHolder_ViewBinding(
      NotificationsFragmentListViewAdapterV3.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is the text used in the error raised when a required view is missing.
    target.mNotificationIcon = Utils.findRequiredViewAsType(source, R.id.notificationIcon, "field 'mNotificationIcon'", ImageView.class);
    target.mNotificationTitle = Utils.findRequiredViewAsType(source, R.id.notificationTitle, "field 'mNotificationTitle'", TextView.class);
    target.mNotificationDate = Utils.findRequiredViewAsType(source, R.id.notificationDate, "field 'mNotificationDate'", TextView.class);
    target.mNotificationContent = Utils.findRequiredViewAsType(source, R.id.notificationContent, "field 'mNotificationContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationsFragmentListViewAdapterV3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationIcon = null;
    target.mNotificationTitle = null;
    target.mNotificationDate = null;
    target.mNotificationContent = null;
  }
}
