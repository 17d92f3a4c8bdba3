/*
 * Puts the home view holder's parallax list into its field from an inflated layout, and clears it
 * later. Binding happens once, in the constructor, and unbind can run only once before the field
 * is cleared.
 */
package bundle.android.views.activities.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.lornenex.psmobile.R;

public class FragmentHomeV3$ViewHolder_ViewBinding implements Unbinder {
  private FragmentHomeV3.ViewHolder target;

  public FragmentHomeV3$ViewHolder_ViewBinding(FragmentHomeV3.ViewHolder target, View source) {
    this.target = target;

    target.mWidgetsListView = Utils.findRequiredViewAsType(source, R.id.widgetsListView, "field 'mWidgetsListView'", ParallaxListView.class);
  }

  @Override
  public void unbind() {
    FragmentHomeV3.ViewHolder target = this.target;
    // target was set to null by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetsListView = null;
  }
}
