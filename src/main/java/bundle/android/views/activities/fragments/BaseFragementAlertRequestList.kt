/*
 * Builds a paged list of requests inside a container layout and switches that container between
 * the list and an empty view. onCreateView must run first, because it creates the list view,
 * progress dialog and loading flag that the other methods use. initRecyclerList gives the list an
 * adapter whose pager starts a background service for the next page whenever the shared loading
 * flag is clear. Results arrive as bus events that are passed to the subclass's processRequestList
 * on the main thread. Scrolling feeds a subject whose distinct values are posted as shadow show or
 * hide events.
 */
package bundle.android.views.activities.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bundle.android.PublicStuffApplication
import bundle.android.adapters.RequestsListFragmentListViewAdapterV3
import bundle.android.model.events.UserProfileEvent
import bundle.android.network.internalobserver.ShadowEvent
import bundle.android.network.legacy.models.RequestsListItem
import bundle.android.service.RequestListService
import bundle.android.views.activity.base.RequestDetailsActivityV4
import bundle.android.views.dialogs.CustomProgressDialog
import bundle.android.views.elements.extendedviews.ProfileEmptyView

import com.github.yasevich.endlessrecyclerview.EndlessRecyclerView
import com.lornenex.psmobile.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.atomic.AtomicBoolean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragementAlertRequestList : AbstractFragment() {

    protected lateinit var contentLinearLayout: LinearLayout
    protected lateinit var emptyView: ProfileEmptyView
    protected lateinit var recyclerView: EndlessRecyclerView
    /**
     * Holds whether the list is scrolled away from the top. Every setupShadowAnimation call adds
     * another listener and subscription to this one subject.
     */
    protected val shadowObservable = BehaviorSubject.create<Boolean>()
    protected lateinit var app: PublicStuffApplication
    protected lateinit var dialog: CustomProgressDialog
    lateinit var isLoading: AtomicBoolean

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_alert_content, container, false)
        contentLinearLayout = rootView.findViewById(R.id.fragmentAlertContent)
        app = activity!!.application as PublicStuffApplication
        dialog = CustomProgressDialog(activity, getString(R.string.loadingDialog))
        recyclerView = EndlessRecyclerView(activity)
        recyclerView.setPadding(0, 22, 0, 0)
        recyclerView.clipToPadding = false
        recyclerView.setBackgroundColor(rootView.resources.getColor(R.color.ps_bg))
        // Starts as true, so the pager requests no page until something sets it to false.
        isLoading = AtomicBoolean(true)
        return rootView
    }

    abstract fun processRequestList(event: UserProfileEvent)

    @JvmOverloads
    fun initRecyclerList(recyclerView: EndlessRecyclerView, isLoading: AtomicBoolean, requestList: MutableList<RequestsListItem>, key: String, cardFooterVisibility: Boolean = true) {
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter gets a copy of requestList, so later changes to the caller's list do not
        // reach it.
        val adapter = RequestsListFragmentListViewAdapterV3(activity, ArrayList(requestList))
        adapter.setOnItemClickListener { view, position ->
            val item = adapter.getItem(position)
            // When getItem gives null, a tap opens nothing.
            if (item != null) {
                val intent = Intent(activity, RequestDetailsActivityV4::class.java)
                intent.putExtra("request_id", item.id)
                intent.putExtra("model_list_index", position)
                startActivity(intent)
            }
        }
        recyclerView.setProgressView(R.layout.progress)
        recyclerView.setPager((object : EndlessRecyclerView.Pager {
            override fun shouldLoad(): Boolean {
                // Loads only when no request is in flight and the adapter has not reached its end.
                return !isLoading.get() && !adapter.isHasReachedEnd()
            }

            override fun loadNextPage() {
                Log.d("$TAG - loadNextPage()", "page = " + adapter.page)
                // Set before the service starts, so further scroll callbacks do not start a second
                // request for the same page.
                isLoading.set(true)
                val intent = Intent(activity, RequestListService::class.java)
                // Sends the current page under the caller's key, and nextPage then advances it.
                // For example, page 1 is requested and the adapter moves to 2 for the next load.
                intent.putExtra(key, adapter.page)
                activity!!.startService(intent)
                adapter.nextPage()
            }
        }))
        adapter.setFooterVisibility(cardFooterVisibility)
        recyclerView.adapter = adapter
        // Clears earlier content, such as an empty view, so the list replaces it.
        if (contentLinearLayout.getChildCount() > 0) {
            contentLinearLayout.removeAllViews()
        }
        recyclerView.setRefreshing(true)
        // Calling initRecyclerList again adds another scroll listener and subscription.
        setupShadowAnimation(recyclerView)
        contentLinearLayout.addView(recyclerView)
    }

    fun setupShadowAnimation(recyclerView: EndlessRecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true once the list has scrolled down from its top.
                shadowObservable.onNext(recyclerView.canScrollVertically(-1))
            }
        })

        // distinctUntilChanged posts only on a change. For example, true, true, false posts SHOW
        // once, then HIDE.
        shadowObservable
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Boolean> {
                    override fun accept(shouldShow: Boolean) {
                        if (!shouldShow) {
                            EventBus.getDefault().post(ShadowEvent(ShadowEvent.TYPE.HIDE, true))
                        } else {
                            EventBus.getDefault().post(ShadowEvent(ShadowEvent.TYPE.SHOW, true))
                        }
                    }
                })
    }

    /**
     * Puts the list back as the container's only child and shows the refresh indicator.
     */
    fun refreshLayout(recyclerView: EndlessRecyclerView) {
        recyclerView.setRefreshing(true)
        contentLinearLayout.removeAllViews()
        contentLinearLayout.addView(recyclerView)
    }

    fun toggleEmptyView(recyclerView: EndlessRecyclerView, emptyView: ProfileEmptyView) {
        val adapter = recyclerView.adapter
        // Needs an adapter from initRecyclerList first, or the !! throws. With zero items the
        // container shows only the empty view; otherwise the empty view is removed and the list
        // stays.
        if (adapter!!.itemCount <= 0) {
            if (contentLinearLayout.getChildCount() > 0) contentLinearLayout.removeAllViews()
            contentLinearLayout.addView(emptyView)
        } else {
            contentLinearLayout.removeView(emptyView)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserProfileEvent) {
        // Skips events when the fragment is detached or its activity is finishing.
        if (activity != null && !activity!!.isFinishing)
            processRequestList(event)
    }
}
