/*
 * Looks up the request description layout and its body text under a source view, stores them on
 * the fragment, and nulls them on unbind. Each binding instance can be unbound once.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentRequestDescription_ViewBinding implements Unbinder
{
    private FragmentRequestDescription target;

    @UiThread
    public FragmentRequestDescription_ViewBinding(FragmentRequestDescription target, View source)
    {
        this.target = target;

        // Fails with an exception naming 'layout' if the id is absent under source or the view is
        // not a ConstraintLayout.
        target.layout = Utils.findRequiredViewAsType(source, R.id.requestDescriptionLayout, "field 'layout'", ConstraintLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.requestDescriptionBody, "field 'description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The local copy lets the fields be cleared after this.target is nulled to mark the
        // binding released.
        FragmentRequestDescription target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.description = null;
    }
}
