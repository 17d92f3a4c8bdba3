/*
 * Binds the tab strip, pager, filter label and shadow views under a source view onto a
 * FragmentNearbyRequestViewModel and routes clicks on the filter label to the target's filter
 * handler. The constructor assigns each required view, and the lookup helpers throw if one is
 * absent or of the wrong type. It also keeps the filter view so unbind can detach its listener.
 * unbind clears all four fields and the listener, and throws if called again.
 */
package bundle.android.viewmodel;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.lornenex.psmobile.R;

public final class FragmentNearbyRequestViewModel_ViewBinding implements Unbinder {
    private FragmentNearbyRequestViewModel target;

    /**
     * Held only so unbind can clear the click listener; the target keeps its own reference in
     * mFilterButtonLabel.
     */
    private View filterButtonView;

    public FragmentNearbyRequestViewModel_ViewBinding(final FragmentNearbyRequestViewModel target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.view_pager_tab_strip, "field 'mViewPagerTabStrip'");
        target.mViewPagerTabStrip = Utils.castView(view, R.id.view_pager_tab_strip, "field 'mViewPagerTabStrip'", PagerSlidingTabStrip.class);
        view = Utils.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = Utils.castView(view, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.viewpagerFilter, "field 'mFilterButtonLabel' and method 'onFilterClicked$PublicStuff_bradentonRelease'");
        target.mFilterButtonLabel = Utils.castView(view, R.id.viewpagerFilter, "field 'mFilterButtonLabel'", TextView.class);
        filterButtonView = view;
        // The debouncing listener drops a click that arrives before its posted re-enable runs, so
        // a quick double tap on the filter calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked$PublicStuff_bradentonRelease();
            }
        });
        target.slidingTabShadow = Utils.findRequiredView(source, R.id.slidingtab_shadow, "field 'slidingTabShadow'");
    }

    @Override
    public void unbind() {
        FragmentNearbyRequestViewModel target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mViewPagerTabStrip = null;
        target.mViewPager = null;
        target.mFilterButtonLabel = null;
        target.slidingTabShadow = null;

        // Without this, a later click would still run the anonymous listener, which holds the
        // target whose view fields were just nulled.
        filterButtonView.setOnClickListener(null);
        filterButtonView = null;
    }
}
