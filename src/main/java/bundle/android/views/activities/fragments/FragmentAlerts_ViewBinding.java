/*
 * Stores the alerts fragment's pager, tab strip and shadow view in its fields by id. unbind clears
 * them again. A missing id or a wrong view type throws IllegalStateException during construction.
 */
package bundle.android.views.activities.fragments;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.lornenex.psmobile.R;

public final class FragmentAlerts_ViewBinding implements Unbinder {
  private FragmentAlerts target;

  @UiThread
  public FragmentAlerts_ViewBinding(FragmentAlerts target, View source) {
    this.target = target;

    target.myViewPager = Utils.findRequiredViewAsType(source, R.id.my_view_pager, "field 'myViewPager'", ViewPager.class);
    target.myViewPagerTabStrip = Utils.findRequiredViewAsType(source, R.id.my_view_pager_tab_strip, "field 'myViewPagerTabStrip'", PagerSlidingTabStrip.class);
    target.slidingTabStripShadow = Utils.findRequiredView(source, R.id.slidingtab_shadow, "field 'slidingTabStripShadow'");
  }

  @Override
  public void unbind() {
    FragmentAlerts target = this.target;
    // target doubles as the once-only flag: a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myViewPager = null;
    target.myViewPagerTabStrip = null;
    target.slidingTabStripShadow = null;
  }
}
