package bundle.android.views.activities.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bundle.android.adapters.RequestsListFragmentListViewAdapterV3
import bundle.android.model.events.UserProfileEvent
import bundle.android.model.vo.Model
import bundle.android.views.activity.base.RequestTypeListActivityV3
import bundle.android.views.elements.extendedviews.ProfileEmptyView

import com.lornenex.psmobile.R

class FragmentAlertSubmitted : BaseFragementAlertRequestList() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)

        emptyView = (ProfileEmptyView(
            activity as Context, R.string.accelicons_submitted_filled,
            getString(R.string.blanksubmitted),
            R.string.blankreport
        ) {
            val intent = Intent(activity as Context, RequestTypeListActivityV3::class.java)
            startActivity(intent)
        })

        initRecyclerList(recyclerView, isLoading, Model.userRequestsList, "LOAD_PAGE_SUBMITTED_KEY")
        return v
    }

    override fun processRequestList(event: UserProfileEvent) {
        isLoading.set(false)
        when {
            event.type === UserProfileEvent.Type.USER_SUBMITTED_REQUESTS -> {
                (recyclerView.adapter as RequestsListFragmentListViewAdapterV3).run {
                    hasReachedEnd = event.hasReachedEnd()
                    updateAdapterList(ArrayList(Model.userRequestsList))
                }
                recyclerView.isRefreshing = false
                isLoading.set(false)
                recyclerView.adapter!!.notifyDataSetChanged()
                toggleEmptyView(recyclerView, emptyView)
            }
        }
    }

}
