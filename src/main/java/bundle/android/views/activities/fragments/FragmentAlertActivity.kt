/*
 * Shows the user's notification activity as a paged list and opens the target of any tapped
 * notification. onCreateView builds the empty view, creates a fresh loading flag and calls
 * initActivityList, which creates the adapter, divider, pager and progress view. When the pager
 * asks for a page, it sets the flag and calls adapter.nextPage. processRequestList then handles
 * the resulting UserProfileEvent: it loads Model.userActivityList into the adapter and clears the
 * flag and refresh spinner. onItemClick picks a screen by notification type and marks the
 * notification read, and onResume asks NotificationService for alerts again.
 */
package bundle.android.views.activities.fragments

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import bundle.android.adapters.ActivityListAdapter
import bundle.android.model.events.ErrorEvent
import bundle.android.model.events.UserProfileEvent
import bundle.android.model.vo.Model
import bundle.android.model.vo.UserNotificationsVO
import bundle.android.network.internalobserver.NotificationEvent
import bundle.android.network.legacy.models.Notification
import bundle.android.network.legacy.models.NotificationWrapper
import bundle.android.network.legacy.services.NotificationService
import bundle.android.utils.Utils
import bundle.android.utils.chromecustomtabs.ChromeCustomTabsUtils
import bundle.android.views.activity.base.WebViewNavigationActivityV3
import bundle.android.views.elements.extendedviews.ProfileEmptyView
import com.github.yasevich.endlessrecyclerview.EndlessRecyclerView
import com.lornenex.psmobile.MyGcmListenerService
import com.lornenex.psmobile.R
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment for activity tracking
 */
class FragmentAlertActivity : BaseFragementAlertRequestList(), ActivityListAdapter.OnItemClickListener {

    /**
     * Set in initActivityList and reassigned from recyclerView.adapter in processRequestList; the
     * pager and onItemClick read it, so they must not run before initActivityList.
     */
    lateinit var adapter: ActivityListAdapter

    /**
     * Always called when fragment is being created
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Passes 0 and null where the other list fragments pass a button string and a Runnable, so
        // this empty view gets no action.
        emptyView=(ProfileEmptyView(activity, R.string.accelicons_activity, getString(R.string.blanknotifications, app.cityAppName), 0, null))
        recyclerView.setPadding(0, 0, 0, 0)

        // The pager closure captures this exact object, so the isLoading.set(false) calls in
        // processRequestList reach it only while this field still holds the same instance.
        isLoading = AtomicBoolean(false)
        initActivityList(recyclerView, isLoading, Model.userPushSettings, "LOAD_PAGE_SUBMITTED_KEY")

        return view
    }

    /** Number of times the visibility hint has been set */
    var setVisibleCount = 0

    override fun onResume() {
        super.onResume()

        // Requests alerts every time the fragment resumes, not only on first creation.
        NotificationService.getUserAlerts(app)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // the first call is skipped; the count is compared before it is incremented
        if (setVisibleCount++ >= 1) {
            // Only a change to hidden marks everything read. For example, calls true, true, false:
            // the first is skipped at count 0, the second does nothing, and the third sets
            // isNotificationRead and posts READ.
            if (!isVisibleToUser) {
                app.isNotificationRead = true
                EventBus.getDefault().post(NotificationEvent(NotificationEvent.TYPE.READ, true))
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Rows whose wrapper has no notification are ignored.
        val notification = adapter.getItem(position).notification

        if (notification != null) {
            val url: String = notification.routeUrl
            // With an empty routeUrl nothing opens and the notification stays unread.
            if (url.isNotEmpty()) {
                // Comment and status types open request details; announcement, message and URL
                // types go through launchWebView; interest and widget types get their own intents.
                // Any other type opens nothing but is still marked read below.
                when (notification.typeId) {
                    MyGcmListenerService.NOTIFICATION_ID_REQUEST_COMMENT -> startActivity(MyGcmListenerService.getRequestDetailsIntent(activity!!, url))

                    MyGcmListenerService.NOTIFICATION_ID_REQUEST_STATUS -> startActivity(MyGcmListenerService.getRequestDetailsIntent(activity!!, url))

                    MyGcmListenerService.NOTIFICATION_ID_ANNOUNCEMENT -> launchWebView(url, notification.title)

                    MyGcmListenerService.NOTIFICATION_ID_MESSAGE -> launchWebView(url, notification.title)

                    MyGcmListenerService.NOTIFICATION_ID_INTEREST -> startActivity(MyGcmListenerService.getIONIntent(activity!!, url))

                    MyGcmListenerService.NOTIFICATION_ID_URL -> launchWebView(url, notification.title)

                    MyGcmListenerService.NOTIFICATION_ID_WIDGET -> startActivity(MyGcmListenerService.getWidgetIntent(activity!!, url))
                }

                if (!notification.isRead) {
                    markNotificationAsRead(notification)
                }
            }
        }
    }

    /**
     * Only the activity success and failure types are handled; every other event type is ignored.
     */
    override fun processRequestList(event: UserProfileEvent) {
        if (event.type == UserProfileEvent.Type.USER_ACTIVITY_SUCCESS) {
            // Reads the adapter back from the list so the field matches the adapter actually
            // shown.
            adapter = recyclerView.adapter as ActivityListAdapter
            // Once hasReachedEnd is true, the pager's shouldLoad returns false and no more pages
            // are requested.
            adapter.hasReachedEnd=(event.hasReachedEnd())
            val requestList = Model.userActivityList
            adapter.updateAdapterList(requestList)
            recyclerView.isRefreshing = false
            // Clearing the flag lets shouldLoad return true again on the next scroll.
            isLoading.set(false)
            recyclerView.adapter!!.notifyDataSetChanged()
            // Runs after the data update so the empty view reflects the new list contents.
            toggleEmptyView(recyclerView, emptyView)
        } else if (event.type == UserProfileEvent.Type.USER_ACTIVITY_FAILED) {
            // A failure resets the spinner and flag like a success does, so paging can be retried,
            // and then passes the error to Utils.responseFail.
            recyclerView.isRefreshing = false
            isLoading.set(false)
            toggleEmptyView(recyclerView, emptyView)
            Utils.responseFail(activity)
        }
    }

    /**
     * Builds a fresh adapter with no rows; the rows arrive later through processRequestList.
     */
    fun initActivityList(recyclerView: EndlessRecyclerView, isLoading: AtomicBoolean, requestList: UserNotificationsVO, key: String, cardFooterVisibility: Boolean = true) {
        // improve performance if you know that changes in content
        // do not change the size of the RecyclerView
        recyclerView.setHasFixedSize(true)

        // use a linear layout manager
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager

        // The read state comes from app.isNotificationRead as it is when the adapter is built.
        adapter = ActivityListAdapter(activity!!.applicationContext, ArrayList<NotificationWrapper>(), app.isNotificationRead)
        adapter.setListItemClickListener(this)


        val dividerItemDecoration = DividerItemDecoration(activity, layoutManager.orientation)
        // If the drawable is null, the decoration keeps its default divider.
        val drawable: Drawable? = activity!!.getDrawable(R.drawable.list_divider_with_padding)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)

        recyclerView.setProgressView(R.layout.progress)
        // For example, with isLoading false and no end reached, a scroll loads a page.
        // loadNextPage sets the flag before calling nextPage, so shouldLoad stays false until
        // processRequestList clears it, which prevents duplicate page requests.
        recyclerView.pager = object : EndlessRecyclerView.Pager {
            override fun shouldLoad(): Boolean {
                return !isLoading.get() && !adapter.hasReachedEnd
            }

            override fun loadNextPage() {
                Log.d("$TAG - loadNextPage()", "page = " + adapter.page)
                isLoading.set(true)
                adapter.nextPage()
            }
        }
        // set the adapter on the list
        recyclerView.adapter = adapter
        // safe way to refresh view
        if (contentLinearLayout.childCount > 0) {
            // Clears earlier children so repeated calls leave only one list in the container.
            contentLinearLayout.removeAllViews()
        }
        setupShadowAnimation(recyclerView)
        // addView throws IllegalStateException if the child already has a parent, so the clearing
        // above is what allows this call to repeat.
        contentLinearLayout.addView(recyclerView)
        // The refresh spinner stays on until processRequestList turns it off.
        this.recyclerView.isRefreshing = true
    }

    /**
     * Used to handle network errors from the server
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorEvent) {
        // Only unauthorized errors are handled: any open dialog is dismissed and the stored API
        // key is blanked.
        if (event.type === ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            if (event.type === ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
                app.userApiKey = ""
            }
        }
    }

    private fun launchWebView(url: String, title: String) {

        // Falls back to the in-app web view when the custom tab helper returns false, passing the
        // URL and title as "url" and "title" extras.
        if (!ChromeCustomTabsUtils.launchChromeCustomTabs(activity!!, url)) {
            val intent = Intent(activity, WebViewNavigationActivityV3::class.java)
            intent.putExtra("url", url)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }

    private fun markNotificationAsRead(notification: Notification) {
        // Changes only the in-memory notification; the adapter is not notified here.
        notification.setRead(true)
    }
}
