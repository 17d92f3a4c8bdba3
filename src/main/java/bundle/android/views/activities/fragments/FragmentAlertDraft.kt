/*
 * Lists the user's drafts from app.userDrafts in a single list with no paging. onCreateView sets
 * up the layout and calls populateListDrafts. That method turns each draft into a RequestsListItem
 * and builds a new adapter. A tap opens the draft in RequestDraftActivity, and a long press offers
 * deletion. A deletion posts USER_DRAFT_SUCCESS, and processRequestList answers by rebuilding the
 * whole adapter.
 */
package bundle.android.views.activities.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import bundle.android.adapters.RequestsListFragmentListViewAdapterV3
import bundle.android.model.events.UserProfileEvent
import bundle.android.network.legacy.models.RequestsListItem
import bundle.android.views.activity.base.BaseFragmentActivity
import bundle.android.views.activity.base.RequestDraftActivity
import bundle.android.views.elements.extendedviews.ProfileEmptyView
import com.lornenex.psmobile.R
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus

/**
 * Fragment for activity tracking
 */
class FragmentAlertDraft : BaseFragementAlertRequestList() {

    /**
     * Always called when fragment is being created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        /* Used for draft layout implementation */
        val view = super.onCreateView(inflater, container, savedInstanceState)

        emptyView=(ProfileEmptyView(activity, R.string.accelicons_draft_filled, getString(R.string.blankdrafts), R.string.blankreport, Runnable {
            val baseFragmentActivity = activity as BaseFragmentActivity
            baseFragmentActivity.displayView(BaseFragmentActivity.MENU_CREATE_NEW)
        }))

        // No pager is attached here, so this flag is created but never set to true in this class.
        isLoading = AtomicBoolean(false)


        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        recyclerView.setHasFixedSize(true)

        // use a linear layout manager
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        // Fills the list before it is added to the container, so it is already populated when it
        // is attached.
        populateListDrafts()
        setupShadowAnimation(recyclerView)
        contentLinearLayout.addView(recyclerView)

        return view
    }

    /**
     * Handle draft removal
     */
    override fun processRequestList(event: UserProfileEvent) {
        // Rebuilds the list from app.userDrafts after a draft is deleted.
        if (event.type.equals(UserProfileEvent.Type.USER_DRAFT_SUCCESS)) {
            populateListDrafts()
        }
    }


    private fun populateListDrafts() {
        val userDrafts = app.userDrafts
        val itemList = ArrayList<RequestsListItem>()
        // The items are built in the same order as userDrafts, and the click handlers below rely
        // on list positions matching draft indexes.
        for (draft in userDrafts) {
            itemList.add(draft.convertToRequestListVO(app))
        }

        val adapter = RequestsListFragmentListViewAdapterV3(activity, itemList)
        adapter.setFooterVisibility(false)
        adapter.setOnItemClickListener { view, position ->
            val userDrafts = app.userDrafts
            // The drafts are read again at tap time, and the bounds check skips positions past the
            // end if drafts were removed after the adapter was built.
            if (position < userDrafts.size) {
                val draft = userDrafts[position]
                // Drafts without a request type are not opened.
                if (draft != null && draft.requestType != null) {
                    val bundle = Bundle()
                    // Passes the draft and a load-from-draft flag as extras; the cast throws
                    // ClassCastException if the draft is not Serializable.
                    bundle.putSerializable("requestDraft", draft as Serializable)
                    bundle.putBoolean("key_load_from_draft", true)
                    val intent = Intent(activity, RequestDraftActivity::class.java)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 0)
                }
            }
        }
        // A long press only opens the prompt; deletion happens when the option is chosen.
        adapter.setOnItemLongClickListener { view, position -> promptDelete(position) }

        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
        toggleEmptyView(recyclerView, emptyView)
    }

    private fun promptDelete(position: Int) {
        val builder = AlertDialog.Builder(activity)
        builder.setItems(arrayOf(getString(R.string.delDraft))) { dialog, which ->
            if (which == 0) {

                val userDrafts = app.userDrafts
                // Checked again at choice time: for example, with 2 drafts and position 2, nothing
                // is deleted.
                if (!userDrafts.isEmpty() && userDrafts.size > position) {
                    app.deleteDraft(userDrafts[position])
                    // Posting this event makes processRequestList rebuild the list without the
                    // deleted draft.
                    EventBus.getDefault().post(UserProfileEvent(UserProfileEvent.Type.USER_DRAFT_SUCCESS))
                }
                dialog.dismiss()
            } else {
                dialog.dismiss()
            }
        }.show()
    }

}
