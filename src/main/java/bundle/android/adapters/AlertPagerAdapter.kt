/*
 * Supplies the five alert pages (activity, submitted, commented, followed, drafts) to a view
 * pager, together with custom tab views for a PagerSlidingTabStrip. Each tab item is stored under
 * a key equal to TAB_POSITION_PRE plus its position. getCustomTabView writes that key into the id
 * of a tagged view inside the tab. toggleSelectedTab later reads that id back to find the tab's
 * icons and title without knowing its position. The fragments are created once in init and reused.
 */
package bundle.android.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import bundle.android.PublicStuffApplication
import bundle.android.views.activities.fragments.FragmentAlertActivity
import bundle.android.views.activities.fragments.FragmentAlertCommented
import bundle.android.views.activities.fragments.FragmentAlertDraft
import bundle.android.views.activities.fragments.FragmentAlertFollowed
import bundle.android.views.activities.fragments.FragmentAlertSubmitted
import bundle.android.views.elements.extendedviews.AccelaIcon

import com.astuetz.PagerSlidingTabStrip
import com.lornenex.psmobile.R

import java.util.HashMap
import java.util.Locale

class AlertPagerAdapter(var app: PublicStuffApplication, fm: FragmentManager?) : FragmentPagerAdapter(fm!!), PagerSlidingTabStrip.CustomTabProvider {

    /**
     * This offset forms both the map keys and the placeholder view ids. For example, position 2
     * gives key and id 1002.
     */
    val TAB_POSITION_PRE = 1000
    val TAB_PLACEHOLDER_TAG = "alertTabPlaceholder"
    /**
     * getCount reports this map's size, which is 5 after init.
     */
    var tabItemMap = HashMap<Int, AlertTabItem>()

    init {

        tabItemMap[TAB_POSITION_PRE + 0] = AlertTabItem(R.string.accelicons_activity, R.string.accelicons_activity, R.string.activity, FragmentAlertActivity())
        tabItemMap[TAB_POSITION_PRE + 1] = AlertTabItem(R.string.accelicons_submitted_filled, R.string.accelicons_submitted_hollow, R.string.profile_submitted, FragmentAlertSubmitted())
        tabItemMap[TAB_POSITION_PRE + 2] = AlertTabItem(R.string.accelicons_comments_filled, R.string.accelicons_comments_hollow, R.string.profile_commented, FragmentAlertCommented())
        tabItemMap[TAB_POSITION_PRE + 3] = AlertTabItem(R.string.accelicons_follow_filled, R.string.accelicons_follow_hollow, R.string.profile_followed, FragmentAlertFollowed())
        tabItemMap[TAB_POSITION_PRE + 4] = AlertTabItem(R.string.accelicons_draft_filled, R.string.accelicons_draft_hollow, R.string.drafts, FragmentAlertDraft())
    }

    override fun getCount(): Int {
        return tabItemMap.size
    }

    /**
     * The placeholder id must be set before toggleSelectedTab runs, because that method looks up
     * the item by this id. For example, position 3 gets id 1003, which is the followed tab, drawn
     * unselected.
     */
    override fun getCustomTabView(parent: ViewGroup?, position: Int): View {
        val tabView = LayoutInflater.from(parent?.context).inflate(R.layout.profile_viewpager_tab, null)
        val idInstance = tabView.findViewWithTag<View>(TAB_PLACEHOLDER_TAG)
        idInstance.id = TAB_POSITION_PRE + position
        toggleSelectedTab(tabView, false)
        return tabView
    }

    override fun tabUnselected(tab: View?) {
        toggleSelectedTab(tab, false)
    }

    override fun tabSelected(tab: View?) {
        toggleSelectedTab(tab, true)
    }

    fun toggleSelectedTab(tab: View?, selected: Boolean) {
        // The cast throws if tab is null or if it contains no view carrying the placeholder tag.
        val idInstance = tab?.findViewWithTag<View>(TAB_PLACEHOLDER_TAG) as View
        val tabIcon = tab.findViewById<AccelaIcon>(R.id.tabIcon)
        if (selected) {
            // The !! throws when the tab's id is not a map key, as with a view not built by
            // getCustomTabView.
            tabIcon.text = tab.resources.getString(tabItemMap[idInstance.id]!!.selectIcon)
        } else {
            tabIcon.text = tab.resources.getString(tabItemMap[idInstance.id]!!.unselectedIcon)
        }
        val tabTitle = tab.findViewById<TextView>(R.id.tabTitle)
        if (selected) {
            // The selected state uses the city's color string, parsed on every toggle. The
            // unselected state uses the ps_text color resource.
            tabIcon.setTextColor(Color.parseColor(app.cityBaseColor))
            tabTitle.setTextAppearance(R.style.viewpager_text_bold)
            tabTitle.setTextColor(Color.parseColor(app.cityBaseColor))
        } else {
            tabIcon.setTextColor(app.resources.getColor(R.color.ps_text))
            tabTitle.setTextAppearance(R.style.viewpager_text)
            tabTitle.setTextColor(app.resources.getColor(R.color.ps_text))
        }
        tabTitle.text = tab.resources.getString(tabItemMap[idInstance.id]!!.title).uppercase(Locale.getDefault())
    }

    override fun getItem(position: Int): Fragment {
        // Positions 0 to 4 map to keys 1000 to 1004. Any other position throws on !!.
        return tabItemMap[TAB_POSITION_PRE + position]!!.fragment
    }

    /**
     * Holds string resource IDs for the selected icon, the unselected icon and the title, along
     * with the page's fragment.
     */
    class AlertTabItem(var selectIcon: Int, var unselectedIcon: Int, var title: Int, var fragment: Fragment)
}
