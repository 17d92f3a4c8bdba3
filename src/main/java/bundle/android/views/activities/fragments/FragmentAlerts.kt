/*
 * Shows alert pages in a tabbed pager and tints the tab indicator with the application's city
 * color. onCreateView inflates and binds the views, then wires the adapter, pager and tab strip in
 * that order. Each resume starts a background service with a flag asking it to load all user
 * requests. Bus events received on the main thread show or hide the shadow under the tab strip, so
 * the views must be bound before the handler uses them.
 */
package bundle.android.views.activities.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import bundle.android.PublicStuffApplication
import bundle.android.adapters.AlertPagerAdapter
import bundle.android.network.internalobserver.ShadowEvent
import bundle.android.service.RequestListService
import bundle.android.views.dialogs.CustomProgressDialog

import butterknife.BindView
import butterknife.ButterKnife

import com.astuetz.PagerSlidingTabStrip
import com.lornenex.psmobile.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentAlerts : AbstractFragment() {
    @BindView(R.id.my_view_pager)
    lateinit var myViewPager: ViewPager

    @BindView(R.id.my_view_pager_tab_strip)
    lateinit var myViewPagerTabStrip: PagerSlidingTabStrip

    @BindView(R.id.slidingtab_shadow)
    lateinit var slidingTabStripShadow: View

    lateinit var pagerAdapter: AlertPagerAdapter
    lateinit var dialog: CustomProgressDialog
    lateinit var app: PublicStuffApplication

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_alert, container, false)
        // Binding must come before any use of the three view fields, which stay uninitialized
        // until then.
        ButterKnife.bind(this, v)
        // Throws if the fragment has no activity or the application is not a
        // PublicStuffApplication.
        app = activity!!.application as PublicStuffApplication
        dialog = CustomProgressDialog(activity as Context, getString(R.string.loadingDialog))
        pagerAdapter = AlertPagerAdapter(app, childFragmentManager)
        myViewPager.adapter = pagerAdapter
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild their fragments.
        myViewPager.setOffscreenPageLimit(3)
        // Color.parseColor throws IllegalArgumentException if the city color string is not a
        // parseable color.
        myViewPagerTabStrip.setIndicatorColor(Color.parseColor(app.cityBaseColor))
        // The strip reads its tabs from the pager's adapter, so this call must follow setting the
        // adapter.
        myViewPagerTabStrip.setViewPager(myViewPager)

        return v
    }

    /**
     * Runs on every resume, so the request list is loaded again each time the fragment comes back
     * to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val requestServicesIntent = Intent(activity as Context, RequestListService::class.java)
        requestServicesIntent.putExtra("LOAD_ALL_USER_REQUESTS_KEY", true)
        activity!!.startService(requestServicesIntent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onShadowToggle(e: ShadowEvent) {
        // Any type other than SHOW hides the shadow, and GONE also removes the space it takes up
        // in the layout.
        if (e.type == ShadowEvent.TYPE.SHOW) {
            slidingTabStripShadow.visibility = View.VISIBLE
        } else {
            slidingTabStripShadow.visibility = View.GONE
        }
    }

}
