/*
 * Sets up the nearby-requests screen: a view pager holding list, map and gallery fragments, a tab
 * strip and a filter label tinted with the city colour. The constructor shares the contract with
 * all three fragments and binds the views with ButterKnife, so the other methods rely on
 * construction having finished. Filter edits go out through contract.launchFilter with the current
 * map. Results come back through updateFilters, which stores non-empty filters, passes them to the
 * list fragment and starts RequestListService again. loadPage starts the same service without
 * filters, wrapped in Utils.noConnectionDialog.
 */
package bundle.android.viewmodel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import bundle.android.PublicStuffApplication
import bundle.android.adapters.NearbyFragmentPagerAdapter
import bundle.android.service.RequestListService
import bundle.android.utils.Utils
import bundle.android.views.activities.fragments.FragmentNearbyRequestsGallery
import bundle.android.views.activities.fragments.FragmentNearbyRequestsMap
import bundle.android.views.activities.fragments.FragmentProximityV3

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.astuetz.PagerSlidingTabStrip
import com.lornenex.psmobile.R

import java.util.HashMap

class FragmentNearbyRequestViewModel {
    val activity: FragmentActivity?
    val view: View
    val contract:  FragmentNearbyRequestImpl
    var app: PublicStuffApplication
    val nearbyRequestsGalleryFragment = FragmentNearbyRequestsGallery()
    val nearbyRequestsMapFragment = FragmentNearbyRequestsMap()
    val nearbyRequestsListFragment = FragmentProximityV3()
    /**
     * Starts empty and is replaced only by a non-empty result in updateFilters.
     */
    var filters = HashMap<String?, String?>()

    @BindView(R.id.slidingtab_shadow)
    lateinit var slidingTabShadow: View

    @BindView(R.id.view_pager_tab_strip)
    lateinit var mViewPagerTabStrip: PagerSlidingTabStrip

    @BindView(R.id.view_pager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.viewpagerFilter)
    lateinit var mFilterButtonLabel: TextView

    constructor(activity: FragmentActivity?, view: View, contract: FragmentNearbyRequestImpl)  {
        this.activity = activity
        this.view = view
        this.contract = contract
        // The activity must be non-null and its application a PublicStuffApplication, or
        // construction throws.
        app = activity!!.application as PublicStuffApplication
        nearbyRequestsGalleryFragment.setContract(contract)
        nearbyRequestsMapFragment.setContract(contract)
        nearbyRequestsListFragment.setContract(contract)
        // Must run before any @BindView property is read, otherwise the lateinit fields throw when
        // setupViewPager or setShadow uses them.
        ButterKnife.bind(this, view)
    }

    fun setupActionBar(){
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar!!.title = activity.resources.getString(R.string.navDrawerNearbyRequests)
    }

    fun setupViewPager(fragmentManager: FragmentManager){
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate any of them.
        mViewPager.setOffscreenPageLimit(2)

        val fragments: MutableList<Fragment> = ArrayList()
        // Insertion order sets the tab positions: list, then map, then gallery.
        fragments.add(nearbyRequestsListFragment)
        fragments.add(nearbyRequestsMapFragment)
        fragments.add(nearbyRequestsGalleryFragment)

        val adapter = NearbyFragmentPagerAdapter(fragmentManager, app, fragments)
        mViewPager.setAdapter(adapter)
        // cityBaseColor must be a string Color.parseColor accepts, such as #RRGGBB; anything else
        // throws IllegalArgumentException.
        mViewPagerTabStrip.setIndicatorColor(Color.parseColor(app.cityBaseColor))
        mViewPagerTabStrip.setViewPager(mViewPager)
        mFilterButtonLabel.setTextColor(Color.parseColor(app.cityBaseColor))
        mViewPagerTabStrip.notifyDataSetChanged()
    }

    fun loadPage(){
        Utils.noConnectionDialog(activity, {
            // The bundle carries page 0 and a reset flag but no LOAD_FILTERED_KEY, unlike the
            // request built in updateFilters.
            activity?.startService(Intent(activity, RequestListService::class.java).also { i -> val b = Bundle()
                b.putInt("LOAD_PAGE_KEY", 0)
                b.putBoolean("LOAD_RESET", true)
                i.putExtras(b)})
        }, null, false)
    }

    fun launchFilters(){
        contract.launchFilter(filters)
    }

    /**
     * ButterKnife routes taps on the filter label here, with the same effect as launchFilters.
     */
    @OnClick(R.id.viewpagerFilter)
    internal fun onFilterClicked() {
        contract.launchFilter(filters)
    }

    fun updateFilters(data: Intent?){
        val b = data?.getExtras()
        if (b != null) {
            if(b.containsKey("filters")) {
                // The extra must hold a HashMap, because a null or other type makes this cast
                // throw.
                val newFilters = b.getSerializable("filters") as HashMap<String?, String?>
                // An empty result leaves the stored filters, the list fragment and the service
                // untouched, and shows no dialog.
                if (newFilters.isNotEmpty()) {
                    filters = newFilters
                    nearbyRequestsListFragment.addFilters(newFilters)
                    activity?.startService(Intent(activity, RequestListService::class.java).also { i ->

                        val b = Bundle()
                        b.putInt("LOAD_PAGE_KEY", 0)
                        b.putBoolean("LOAD_RESET", true)
                        // Same request as loadPage, plus the new filter map.
                        b.putSerializable("LOAD_FILTERED_KEY", newFilters)
                        i.putExtras(b)
                    })
                    contract.showDialog()
                }
            }
        }
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE.
     */
    fun setShadow(visibility : Int){
        slidingTabShadow.visibility = visibility
    }
}
