/*
 * Binds five view fields of the activity feed fragment and wires a tap on the add-comment row to
 * the fragment's showCommentBar method. The clicked view is kept on this binding, not on the
 * fragment, because unbind needs it to detach the listener. Construction needs every listed id
 * under source, and unbind works once.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AdapterLinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentRequestDetailsActivityFeed_ViewBinding implements Unbinder
{
    private FragmentRequestDetailsActivityFeed target;

    /**
     * Kept only so unbind can remove the click listener, since the fragment has no field for this
     * view.
     */
    private View addCommentLinearLayoutView;

    @UiThread
    public FragmentRequestDetailsActivityFeed_ViewBinding(final FragmentRequestDetailsActivityFeed target, View source)
    {
        this.target = target;

        target.mActivityFeedListView = Utils.findRequiredViewAsType(source, R.id.activityFeedListView, "field 'mActivityFeedListView'", AdapterLinearLayout.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ImageView.class);
        target.addCommentConstraintLayout = Utils.findRequiredViewAsType(source, R.id.addCommentConstraintLayout, "field 'addCommentConstraintLayout'", ConstraintLayout.class);
        target.addCommentIcon = Utils.findRequiredViewAsType(source, R.id.addComment_add_icon, "field 'addCommentIcon'", AccelaIcon.class);
        target.addCommentText = Utils.findRequiredViewAsType(source, R.id.addComment_add_icon_text, "field 'addCommentText'", TextView.class);
        // Uses findRequiredView without a type check, because only View's setOnClickListener is
        // needed; the message names the method the click calls.
        addCommentLinearLayoutView = Utils.findRequiredView(source, R.id.addCommentLinearLayout, "method 'showCommentBar'");
        // The debouncing listener drops clicks that arrive before the main thread runs its
        // re-enable post, so a quick double tap calls showCommentBar once.
        addCommentLinearLayoutView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.showCommentBar();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FragmentRequestDetailsActivityFeed target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityFeedListView = null;
        target.mProgress = null;
        target.addCommentConstraintLayout = null;
        target.addCommentIcon = null;
        target.addCommentText = null;

        // Removing the listener stops the view from holding the anonymous listener, which captures
        // the fragment.
        addCommentLinearLayoutView.setOnClickListener(null);
        addCommentLinearLayoutView = null;
    }
}
