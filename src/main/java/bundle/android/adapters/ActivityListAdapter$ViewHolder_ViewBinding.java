/*
 * Binds the child views of an activity list row to the fields of an ActivityListAdapter.ViewHolder
 * when the holder is created, and later clears them. The constructor fills the fields and unbind()
 * empties them, which is allowed only once.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class ActivityListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActivityListAdapter.ViewHolder target;

    /**
     * Each required child is looked up in view by its resource ID and cast to the expected class.
     * If a view is missing, the quoted field name is what the resulting error reports.
     */
    public ActivityListAdapter$ViewHolder_ViewBinding(ActivityListAdapter.ViewHolder target, View view) {
        this.target = target;
        target.headerLayout = Utils.findRequiredViewAsType(view, R.id.activity_item_header_layout, "field 'headerLayout'", LinearLayout.class);
        target.notificationType = Utils.findRequiredViewAsType(view, R.id.activity_item_type, "field 'notificationType'", TextView.class);
        target.date = Utils.findRequiredViewAsType(view, R.id.activity_item_date, "field 'date'", TextView.class);
        target.requestTitle = Utils.findRequiredViewAsType(view, R.id.activity_item_request_title, "field 'requestTitle'", TextView.class);
        target.messege = Utils.findRequiredViewAsType(view, R.id.activity_item_messege, "field 'messege'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityListAdapter.ViewHolder target = this.target;
        // A second unbind() finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binder drops its own reference before clearing the holder's fields, so the holder's
        // view references are all released.
        this.target = null;

        target.headerLayout = null;
        target.notificationType = null;
        target.date = null;
        target.requestTitle = null;
        target.messege = null;
    }
}
