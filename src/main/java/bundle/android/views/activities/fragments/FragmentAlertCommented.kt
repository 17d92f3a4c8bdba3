/*
 * Lists the requests the user has commented on, using the shared paged list set up by
 * initRecyclerList with Model.commentedRequestsList. The empty view's action switches the host
 * screen to nearby requests. processRequestList reloads the adapter only for
 * USER_COMMENTED_REQUESTS events.
 */
package bundle.android.views.activities.fragments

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

/**
 * Fragment for activity tracking
 */
class FragmentAlertCommented : BaseFragementAlertRequestList() {

    /**
     * Always called when fragment is being created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        emptyView=(ProfileEmptyView(activity, R.string.accelicons_comments_filled, getString(R.string.blankcommented), R.string.blankbrowse, Runnable {
            // Assumes the host is a BaseFragmentActivity; any other host makes this cast throw
            // ClassCastException.
            val baseFragmentActivity = activity as BaseFragmentActivity
            baseFragmentActivity.displayView(BaseFragmentActivity.MENU_NEARBY_REQUEST)
        }))

        initRecyclerList(recyclerView, isLoading, Model.commentedRequestsList, "LOAD_PAGE_COMMENTED_KEY", false)
        return view
    }

    override fun processRequestList(event: UserProfileEvent) {
        // Every other event type leaves the list untouched.
        if (event.type == UserProfileEvent.Type.USER_COMMENTED_REQUESTS) {
            val adapter: RequestsListFragmentListViewAdapterV3 = recyclerView.adapter as RequestsListFragmentListViewAdapterV3
            adapter.setHasReachedEnd(event.hasReachedEnd())
            // Copies the shared Model list so the adapter does not hold the same list instance.
            adapter.updateAdapterList(ArrayList(Model.commentedRequestsList))
            recyclerView.isRefreshing = false
            // Clearing the flag allows the pager to request the next page.
            isLoading.set(false)
            recyclerView.adapter!!.notifyDataSetChanged()
            toggleEmptyView(recyclerView, emptyView)
        }
    }
}
