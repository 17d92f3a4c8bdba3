/*
 * Links the gallery adapter's row holder to its request image view. The constructor finds the
 * required image view in the item and stores it on the holder. unbind clears the field so the
 * holder no longer refers to that view.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class AdapterNearbyRequestsGallery$ViewHolder_ViewBinding implements Unbinder {

    private AdapterNearbyRequestsGallery.ViewHolder target;

    @UiThread
    public AdapterNearbyRequestsGallery$ViewHolder_ViewBinding(
            AdapterNearbyRequestsGallery.ViewHolder target, View source) {
        this.target = target;

        target.mRequestImage = Utils.findRequiredViewAsType(
                source, R.id.request_image, "field 'mRequestImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AdapterNearbyRequestsGallery.ViewHolder target = this.target;
        // Calling unbind twice throws here, since the first call already set the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRequestImage = null;
    }
}
