/*
 * Shows nearby requests in a view pager built by FragmentNearbyRequestViewModel, with a loading
 * dialog over the screen while data is fetched. onViewCreated builds the presenter, sets up the
 * action bar and pager, starts the page load and shows the dialog. A filter activity returns its
 * choices through onActivityResult to the presenter. EventBus events close the dialog, toggle a
 * shadow, or reload after an unauthorized error.
 */
package bundle.android.views.activities.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import bundle.android.PublicStuffApplication
import bundle.android.model.events.ErrorEvent
import bundle.android.model.events.UserProfileEvent
import bundle.android.network.internalobserver.ShadowEvent
import bundle.android.viewmodel.FragmentNearbyRequestImpl
import bundle.android.viewmodel.FragmentNearbyRequestViewModel
import bundle.android.views.activity.base.FilterActivityV3
import bundle.android.views.dialogs.CustomProgressDialog
import bundle.android.views.elements.extendedviews.ProfileEmptyView

import com.lornenex.psmobile.R

import java.util.HashMap

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the nearby requests to user views.
 */
class NearbyRequestFragment : AbstractFragment(), FragmentNearbyRequestImpl {

    /**
     * Request code matched in onActivityResult to pick out the filter activity's result.
     */
    val FILTER_REQUEST_CODE = 12100

    lateinit var presenter: FragmentNearbyRequestViewModel

    lateinit var app: PublicStuffApplication

    /**
     * Created in onViewCreated and shared by showDialog and both event handlers; none of these may
     * run before it exists.
     */
    lateinit var loadingDialog: CustomProgressDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v3nearbyrequest, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created before the presenter, because showDialog may be reached from the
        // presenter's calls during setup.
        loadingDialog = CustomProgressDialog(activity, activity?.getString(R.string.getRequestList))
        presenter = FragmentNearbyRequestViewModel(activity, view, this)
        presenter.setupActionBar()
        presenter.setupViewPager(childFragmentManager)
        presenter.loadPage()
        loadingDialog.show()
        // The application is assigned last, so the ErrorEvent handler relies on onViewCreated
        // having finished.
        app = requireActivity().application as PublicStuffApplication
    }

    override fun getProfileEmptyView(): ProfileEmptyView {
        // The empty-state view's callback calls presenter.launchFilters, so an empty list offers a
        // way into the filters.
        return ProfileEmptyView(activity, R.string.accelicons_nearby_filled,
                getString(R.string.blanknearbyrequests), R.string.blankfilters
        ) { presenter.launchFilters() }
    }

    override fun launchFilter(filters: HashMap<String?, String?>) {
        val intent = Intent(activity, FilterActivityV3::class.java)
        // The "filters" extra is only attached for a non-empty map, so an empty map opens the
        // filter screen with no extra at all.
        if (!filters.isEmpty()) {
            intent.putExtra("filters", filters)
        }
        startActivityForResult(intent, FILTER_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && requestCode == FILTER_REQUEST_CODE) {
            // The returned intent, possibly null, goes to the presenter; any other code or a
            // cancelled result is ignored.
            presenter.updateFilters(intent)
        }
    }

    override fun showDialog() {
        // Shows the dialog only if it is not already showing, so repeated calls do not stack.
        if (loadingDialog != null && !loadingDialog.isShowing) {
            loadingDialog.show()
        }
    }

    /* EventBus (START) */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UserProfileEvent) {
        val activity = requireActivity()
        // Every UserProfileEvent dismisses the loading dialog, whatever its type, unless the
        // activity is finishing or the dialog is already closed.
        if (!activity.isFinishing && loadingDialog != null && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShadowToggle(event: ShadowEvent) {
        // A SHOW event makes the shadow visible; any other type sets it to GONE.
        if (event.type == ShadowEvent.TYPE.SHOW) {
            presenter.setShadow(View.VISIBLE)
        } else {
            presenter.setShadow(View.GONE)
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorEvent) {
        // Only an unauthorized failure is handled. The open dialog is closed, the user API key is
        // replaced with an empty string, and the page is loaded again. The dialog is shown again
        // only if the activity is not finishing.
        if (event.type == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED) {
            val activity = requireActivity()
            if (!activity.isFinishing && loadingDialog != null && loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            app.setUserApiKey("")
            presenter.loadPage()
            if (!activity.isFinishing) loadingDialog.show()
        }
    }
    /* EventBus (END) */
}
