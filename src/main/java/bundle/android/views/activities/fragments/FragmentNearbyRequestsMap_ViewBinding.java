/*
 * Stores the map fragment's main layout and centre icon, and sends icon clicks to
 * onMapCenterClicked. The class is not final, and unbind carries @CallSuper. A binding for a
 * subclass can extend it and must call this unbind to clear these fields.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentNearbyRequestsMap_ViewBinding implements Unbinder {
  private FragmentNearbyRequestsMap target;

  private View mapCenteredIconView;

  @UiThread
  public FragmentNearbyRequestsMap_ViewBinding(final FragmentNearbyRequestsMap target, View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mMainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.map_centered_icon, "field 'mapCenteredIcon' and method 'onMapCenterClicked'");
    target.mapCenteredIcon = Utils.castView(view, R.id.map_centered_icon, "field 'mapCenteredIcon'", AccelaIcon.class);
    mapCenteredIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced like every DebouncingOnClickListener, so a quick double tap recentres once.
        target.onMapCenterClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNearbyRequestsMap target = this.target;
    // A second unbind, including through a subclass, throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mapCenteredIcon = null;

    mapCenteredIconView.setOnClickListener(null);
    mapCenteredIconView = null;
  }
}
