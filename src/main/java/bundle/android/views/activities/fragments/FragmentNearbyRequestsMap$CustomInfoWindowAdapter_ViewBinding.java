/*
 * Connects the seven view fields of an info-window adapter to child views found under a given
 * view, and clears them again on unbind. The constructor must run first. After that, unbind may be
 * called only once, because it clears the stored target before nulling each field.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNearbyRequestsMap$CustomInfoWindowAdapter_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the adapter's fields; null means the bindings were already cleared.
   */
  private FragmentNearbyRequestsMap.CustomInfoWindowAdapter target;

  @UiThread
  public FragmentNearbyRequestsMap$CustomInfoWindowAdapter_ViewBinding(FragmentNearbyRequestsMap.CustomInfoWindowAdapter target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not the given class, and
    // the quoted text names the field in that error.
    target.mRequestCaseViewLayout = Utils.findRequiredViewAsType(source, R.id.request_caseview_layout, "field 'mRequestCaseViewLayout'", RelativeLayout.class);
    target.mRequestImage = Utils.findRequiredViewAsType(source, R.id.requestImage, "field 'mRequestImage'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'mTextTitle'", TextView.class);
    target.mTextAddress = Utils.findRequiredViewAsType(source, R.id.textAddress, "field 'mTextAddress'", TextView.class);
    target.mTextStatus = Utils.findRequiredViewAsType(source, R.id.textStatus, "field 'mTextStatus'", TextView.class);
    target.mTextNumThumbs = Utils.findRequiredViewAsType(source, R.id.textNumThumbs, "field 'mTextNumThumbs'", TextView.class);
    target.mTextNumComments = Utils.findRequiredViewAsType(source, R.id.textNumComments, "field 'mTextNumComments'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNearbyRequestsMap.CustomInfoWindowAdapter target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling lets the adapter drop its view references.
    target.mRequestCaseViewLayout = null;
    target.mRequestImage = null;
    target.mTextTitle = null;
    target.mTextAddress = null;
    target.mTextStatus = null;
    target.mTextNumThumbs = null;
    target.mTextNumComments = null;
  }
}
