/*
 * Lists the requests the user follows in a refreshable list driven by profile events. onCreateView
 * builds the view through the base class and sets an empty view whose action switches the host
 * activity to the nearby requests menu entry. It also binds the list to
 * Model.followedRequestsList. Each matching event copies that list into the adapter, and onResume
 * asks for a refresh.
 */
package bundle.android.views.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bundle.android.adapters.RequestsListFragmentListViewAdapterV3
import bundle.android.model.events.UserProfileEvent
import bundle.android.model.vo.Model
import bundle.android.views.activity.base.BaseFragmentActivity
import bundle.android.views.elements.extendedviews.ProfileEmptyView

import com.lornenex.psmobile.R

class FragmentAlertFollowed : BaseFragementAlertRequestList() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        emptyView=(
            ProfileEmptyView(
                activity as Context, R.string.accelicons_follow_filled,
                getString(R.string.blanksubmitted),
                R.string.blankreport
            ) { (activity as BaseFragmentActivity).displayView(BaseFragmentActivity.MENU_NEARBY_REQUEST) })
        initRecyclerList(recyclerView, isLoading, Model.followedRequestsList, "LOAD_PAGE_SUPPORTED_KEY")
        return v
    }


    override fun processRequestList(event: UserProfileEvent) {
        when {
            // Other event types are ignored, so the refresh indicator and loading flag are only
            // reset by a followed requests event.
            event.type === UserProfileEvent.Type.USER_FOLLOWED_REQUESTS -> {
                (recyclerView.adapter as RequestsListFragmentListViewAdapterV3).run {
                    hasReachedEnd = event.hasReachedEnd()
                    // A copy is passed so that later changes to the shared model list do not alter
                    // the list the adapter received.
                    updateAdapterList(ArrayList(Model.followedRequestsList))
                }
                recyclerView.isRefreshing = false
                isLoading.set(false)
                toggleEmptyView(recyclerView, emptyView)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLayout(recyclerView)
    }

}
