/*
 * Looks up the fragment's layout and grid views in the inflated source view by id and assigns them
 * to its fields. The lookup fails if a view is missing or of the wrong type. unbind clears both
 * fields again.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNearbyRequestsGallery_ViewBinding implements Unbinder {
  private FragmentNearbyRequestsGallery target;

  public FragmentNearbyRequestsGallery_ViewBinding(FragmentNearbyRequestsGallery target, View source) {
    this.target = target;

    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", FrameLayout.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.galleryGridView, "field 'mGridView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FragmentNearbyRequestsGallery target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mGridView = null;
  }
}
