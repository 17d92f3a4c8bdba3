/*
 * Links the filter adapter's row holder to its text view and breaks that link again. The
 * constructor finds the required text view in the row and stores it on the holder. unbind clears
 * it, so the holder stops pointing at the view.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterNearbyRequestsFilters$ViewHolder_ViewBinding implements Unbinder {

    private AdapterNearbyRequestsFilters.ViewHolder target;

    @UiThread
    public AdapterNearbyRequestsFilters$ViewHolder_ViewBinding(
            AdapterNearbyRequestsFilters.ViewHolder target, View source) {
        this.target = target;

        target.mItem = Utils.findRequiredViewAsType(
                source, android.R.id.text1, "field 'mItem'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterNearbyRequestsFilters.ViewHolder target = this.target;
        // A second unbind fails here with an exception rather than passing silently, because the
        // first call already cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mItem = null;
    }
}
