/*
 * Shows the details of one request. onCreate reads the request id and list index from the
 * launching intent, builds a RequestDetailViewModel presenter that shares this activity's
 * requestView, starts RequestService.getRequestView, and leaves a loading dialog up until the
 * answer arrives. Results come back as EventBus events handled on the main thread: a
 * RequestViewEvent fills the header and four fragment frames, a RequestFlagEvent flips follow,
 * flag, visibility or completed state, and a CommentEvent rebuilds the activity feed. The
 * presenter drives dialogs, toasts, the options menu and registration through the RequestDetailImp
 * overrides.
 */
package bundle.android.views.activity.base

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import bundle.android.model.events.CommentEvent
import bundle.android.model.events.ErrorEvent
import bundle.android.model.events.RequestFlagEvent
import bundle.android.model.events.RequestViewEvent
import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.network.legacy.services.RequestService
import bundle.android.utils.Utils
import bundle.android.viewmodel.RequestDetailViewModel
import bundle.android.views.activities.fragments.FragmentDetailAdditionalDetail
import bundle.android.views.activities.fragments.FragmentRequestDescription
import bundle.android.views.activities.fragments.FragmentRequestDetailsActivityFeed
import bundle.android.views.activities.fragments.FragmentRequestDetailsImageSlider
import bundle.android.views.dialogs.CameraDialog
import bundle.android.views.dialogs.CustomProgressDialog
import bundle.android.views.elements.extendedviews.AccelaIcon

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.lornenex.psmobile.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The camera dialog callbacks are passed straight to the current activity feed fragment, and the
 * RequestDetailImp overrides are the presenter's way back into this screen.
 */
class RequestDetailsActivityV4 : AbstractMainActivity(), CameraDialog.CameraDialogListener, RequestDetailViewModel.RequestDetailImp {

    /**
     * Shown by initDialogs and dismissed when the request view event arrives; pressing back while
     * it is up closes the screen.
     */
    lateinit var loadingDialog: CustomProgressDialog
    /**
     * Created but not shown in initDialogs; it opens only through showFlagLoadingDialog and closes
     * on flag, unauthorized-error or pause-while-finishing paths.
     */
    lateinit var flagLoadingDialog: CustomProgressDialog
    @BindView(R.id.requestDetailScrollview)
    lateinit var scrollview: ScrollView
    @BindView(R.id.requestDetailTitle)
    lateinit var requestTitle: TextView
    @BindView(R.id.requestDetailStatus)
    lateinit var requestStatus: TextView
    @BindView(R.id.requestDetailId)
    lateinit var requestId: TextView
    @BindView(R.id.requestDetailFollowIcon)
    lateinit var followIcon: AccelaIcon
    @BindView(R.id.requestDetailImageSliderFrame)
    lateinit var imageSliderFrame: FrameLayout
    @BindView(R.id.requestDetailDescriptionFrame)
    lateinit var descriptionFrame: FrameLayout
    @BindView(R.id.requestDetailAdditionalInfoFrame)
    lateinit var customFieldFrame: FrameLayout
    /**
     * Read by onCreateOptionsMenu; it changes only through shouldShowMenu, which also rebuilds the
     * menu.
     */
    var shouldShowOptionMenu: Boolean = false
    /**
     * Stays -1 when the intent has no model_list_index extra.
     */
    var modelListIndex = -1
    /**
     * This starts as an empty view holding only the intent's request id and is handed to the
     * presenter. A successful fetch replaces it, and updateRequestView then pushes the new object
     * to the presenter so both keep using the same data.
     */
    var requestView = RequestView()
    lateinit var presenter: RequestDetailViewModel
    var fragmentDescription = FragmentRequestDescription()
    var fragmentImageSlider = FragmentRequestDetailsImageSlider()
    var fragmentDetailAdditionalDetail = FragmentDetailAdditionalDetail()
    /**
     * Unlike the other three fragments, this one is swapped for a new instance by
     * reloadActivityFragment. The camera callbacks always reach whichever instance is current.
     */
    var fragmentActivity = FragmentRequestDetailsActivityFeed()

    /**
     * The order matters here. Views are bound before anything touches them, the loading dialog is
     * up before the fetch starts, and the request id is set on requestView before the presenter
     * and the service read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.v4requestdetails)
        ButterKnife.bind(this)
        initDialogs()
        supportActionBar!!.title = getString(R.string.requestdetails)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("request_id")) {
            requestView.requestId = intent.getIntExtra("request_id", 0)
        }
        if (intent.hasExtra("model_list_index")) {
            modelListIndex = intent.getIntExtra("model_list_index", -1)
        }
        // The activity is passed twice: once as the context and once as the RequestDetailImp
        // callback.
        presenter = RequestDetailViewModel(requestView, this, this)
        presenter.initElements(intent)
        // The result is not returned here; it arrives later as a RequestViewEvent.
        RequestService.getRequestView(app, requestView.requestId)
        presenter.constructMenu()
    }

    fun initDialogs() {
        loadingDialog = CustomProgressDialog(this, getString(R.string.requestDetails))
        // Back dismisses the dialog and finishes the activity, and returning true consumes the
        // key. Every other key returns false and is passed on.
        loadingDialog.setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                loadingDialog.dismiss()
                quitActivity()
                return@setOnKeyListener true
            }
            false
        }
        loadingDialog.show()
        flagLoadingDialog = CustomProgressDialog(this, getString(R.string.loadingDialog))
    }

    override fun onPause() {
        super.onPause()
        // Dialogs are dismissed only when the activity is finishing. On an ordinary pause they
        // stay up, so a fetch that is still running keeps its dialog.
        if (loadingDialog != null && isFinishing && loadingDialog.isShowing)
            loadingDialog.dismiss()
        if (flagLoadingDialog != null && isFinishing && flagLoadingDialog.isShowing)
            flagLoadingDialog.dismiss()
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every touch on the screen posts COMMENT_POST_CANCEL with the raw motion event before
        // normal dispatch, whether or not a view handles it.
        EventBus.getDefault().post(CommentEvent(CommentEvent.Type.COMMENT_POST_CANCEL, event))
        return super.dispatchTouchEvent(event)
    }

    /**
     * Ignored once the activity is finishing. Only a success carrying a non-null view is shown;
     * any other type, or a null view, falls through to the error toast and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RequestViewEvent) {
        if (!isFinishing) {
            if (loadingDialog != null && loadingDialog.isShowing)
                loadingDialog.dismiss()
            if (event.type === RequestViewEvent.Type.REQUEST_VIEW_SUCCESS) {
                requestView = event.requestView
                if (requestView != null) {
                    updateRequestView(requestView)
                    // The auto-follow and calling-activity checks run after updateRequestView, so
                    // the presenter already holds the fetched view when they run.
                    presenter.checkAutoFollow()
                    presenter.checkCallingActivity(intent)
                    return
                }
            }
            showMessage(getString(R.string.an_error_occured))
            quitActivity()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onEventMainThread(event: RequestFlagEvent) {
        if (!isFinishing) {
            if (flagLoadingDialog != null && flagLoadingDialog.isShowing)
                flagLoadingDialog.dismiss()
            val eventType = event.type
            if (eventType === RequestFlagEvent.Type.REQUEST_FOLLOW) {
                // The follow flag flips only here, when the server event arrives. After that the
                // icon is redrawn from the new value.
                requestView.setUserFollowing(!requestView.isUserFollowing)
                toggleFollowFlag(followIcon, requestView.isUserFollowing)
                presenter.updateRequestView(requestView)
                return
            } else if (eventType === RequestFlagEvent.Type.REQUEST_FLAG_INAPPROPRIATE) {
                requestView.setUserFlagged(!requestView.isUserFlagged)
                presenter.updateRequestView(requestView)
                return
            } else if (eventType === RequestFlagEvent.Type.REQUEST_FLAG_PRIVATE) {
                requestView.isVisible = !requestView.isVisible
                presenter.updateRequestView(requestView)
                return
            } else if (eventType === RequestFlagEvent.Type.REQUEST_FLAG_COMPLETED) {
                requestView.setRequestStatus("completed")
                // For example, "completed" is shown as "Completed". This change is not pushed to
                // the presenter.
                requestStatus.text = requestView.requestStatus.capitalize()
                return
            }
            Utils.responseFail(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onCommentEvent(event: CommentEvent) {
        if (event.type === CommentEvent.Type.COMMENT_POST_SUCCESS) {
            // The feed is rebuilt with scrollToBottom true so that the new comment can be brought
            // into view.
            reloadActivityFragment(requestView, true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ErrorEvent) {
        // Only the unauthorized type is handled. The app's stored API key is cleared, and other
        // error types are ignored here.
        if (event.type === ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED && !isFinishing) {
            if (flagLoadingDialog != null && flagLoadingDialog.isShowing)
                flagLoadingDialog.dismiss()
            app.userApiKey = ""
        }
    }

    @OnClick(R.id.requestDetailFollowIcon)
    internal fun onFollowIconClicked(icon: AccelaIcon) {
        // The icon is set from the stored flag as it is before any change, and the presenter
        // receives that same pre-toggle value. The flag itself changes only when a REQUEST_FOLLOW
        // event arrives.
        toggleFollowFlag(icon, requestView.isUserFollowing)
        presenter.followRequest(requestView.isUserFollowing)
    }

    @OnClick(R.id.requestDetailShareIcon)
    internal fun onShareRequestClicked() {
        presenter.shareRequest()
    }

    /**
     * This does not toggle anything. It picks a glyph from the flag: false gives the hollow icon
     * and true gives the filled one.
     */
    fun toggleFollowFlag(icon: AccelaIcon, isUserFollowing: Boolean) {
        if (!isUserFollowing)
            icon.text = getString(R.string.accelicons_follow_hollow)
        else
            icon.text = getString(R.string.accelicons_follow_filled)
    }

    override fun shouldShowMenu(shouldShow: Boolean) {
        shouldShowOptionMenu = shouldShow
        // Invalidating the menu makes onCreateOptionsMenu run again with the new flag.
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The method returns true even when nothing is inflated, so a hidden menu is shown as
        // empty rather than suppressed.
        if (shouldShowOptionMenu)
            menuInflater.inflate(R.menu.requestdetailsmenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_more -> showMoreAction()
        }
        // Every item is reported as handled, including ids not listed above.
        return true
    }

    fun addImagesToImageSlider(imageUrls: List<FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem>) {
        fragmentImageSlider.addImages(imageUrls)
    }

    /**
     * Each load method follows the same pattern: it sets arguments from a presenter-built bundle,
     * then replaces its frame's content with the same fragment instance.
     */
    fun loadImageSlider(requestView: RequestView) {
        fragmentImageSlider.arguments = presenter.constructImageSliderFragmentBundle(imageSliderFrame, requestView)
        supportFragmentManager.beginTransaction().replace(R.id.requestDetailImageSliderFrame, fragmentImageSlider).commit()
    }

    fun loadDescriptionFragment(requestView: RequestView) {
        fragmentDescription.arguments = presenter.constructDescriptionFragmentBundle(descriptionFrame, requestView)
        supportFragmentManager.beginTransaction().replace(R.id.requestDetailDescriptionFrame, fragmentDescription).commit()
    }

    fun loadCustomFieldsFragment(requestView: RequestView) {
        fragmentDetailAdditionalDetail.arguments = presenter.constructCustomFieldFragmentBundle(customFieldFrame, requestView)
        supportFragmentManager.beginTransaction().replace(R.id.requestDetailAdditionalInfoFrame, fragmentDetailAdditionalDetail).commit()
    }

    fun reloadActivityFragment(requestView: RequestView, scrollToBottom: Boolean) {
        // A new instance gets fresh arguments, and the replace that follows removes the old feed.
        fragmentActivity = FragmentRequestDetailsActivityFeed()
        loadActivityFragment(requestView, scrollToBottom)
    }

    fun loadActivityFragment(requestView: RequestView, scrollToBottom: Boolean) {
        fragmentActivity.arguments = presenter.constructActivityFragmentBundle(requestView, scrollToBottom)
        supportFragmentManager.beginTransaction().replace(R.id.requestDetailActivityFrame, fragmentActivity).commit()
    }

    fun showMoreAction() {
        presenter.showMoreAction()
    }

    fun scrollToBottom() {
        // Posting defers the scroll until pending layout has run, so it reaches the real bottom.
        scrollview.post { scrollview.fullScroll(View.FOCUS_DOWN) }
    }

    /**
     * The presenter is synced first, then the header is filled from the view and all four
     * fragments are loaded; the feed is loaded without scrolling. For example, request id 42 is
     * shown as "#42".
     */
    override fun updateRequestView(requestView: RequestView) {
        presenter.updateRequestView(requestView)
        requestTitle.text = requestView.title
        // If statusUpdates is null or empty, update is null and the status text ends up empty.
        // Otherwise the last entry's status_to is shown capitalized.
        val update = if (requestView.statusUpdates == null) null else requestView.statusUpdates!!.lastOrNull()
        requestStatus.text = update?.status_to?.capitalize()
        requestId.text = "#" + requestView.requestId
        toggleFollowFlag(followIcon, requestView.isUserFollowing)
        loadImageSlider(requestView)
        loadDescriptionFragment(requestView)
        loadCustomFieldsFragment(requestView)
        loadActivityFragment(requestView, false)
    }

    override fun showLoadingDialog(message: String) {
        // A dialog that is already showing is left alone. An empty message keeps the current
        // title.
        if (loadingDialog != null && !loadingDialog.isShowing) {
            if (!message.isEmpty()) {
                loadingDialog.setTitle(message)
            }
            loadingDialog.show()
        }
    }

    override fun dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing)
            loadingDialog.dismiss()
    }

    override fun showFlagLoadingDialog(message: String) {
        // This follows the same rules as showLoadingDialog, applied to the flag dialog.
        if (flagLoadingDialog != null && !flagLoadingDialog.isShowing) {
            if (!message.isEmpty()) {
                flagLoadingDialog.setTitle(message)
            }
            flagLoadingDialog.show()
        }
    }

    override fun dismissFlagLoadingDialog() {
        if (flagLoadingDialog != null && flagLoadingDialog.isShowing)
            flagLoadingDialog.dismiss()
    }

    override fun showMessage(message: String) {
        // The application context is used, so the toast does not depend on this activity staying
        // alive.
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }

    override fun launchRegistration(code: Int) {
        // The result is handled in onActivityResult under the same request code.
        startActivityForResult(Intent(this, RegistrationLauncherV3::class.java), code)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return for LOGIN_COMPLETED_FOLLOW acts. Auto-follow is armed and the
        // request is fetched again, and the new RequestViewEvent then reaches checkAutoFollow.
        // Other results are ignored.
        if (requestCode == presenter.LOGIN_COMPLETED_FOLLOW && resultCode == RESULT_OK) {
            presenter.autoFollowRequest = true
            RequestService.getRequestView(app, requestView.requestId)
        }
    }

    override fun quitActivity() {
        finish()
    }

    override fun onDialogCameraClick(dialog: DialogFragment) {
        // This always reaches the current fragmentActivity, which may be a newer instance created
        // by reloadActivityFragment.
        fragmentActivity.onDialogCameraClick(dialog)
    }

    override fun onDialogVideoClick(dialog: DialogFragment) {
        fragmentActivity.onDialogVideoClick(dialog)
    }

    override fun onDialogGalleryClick(dialog: DialogFragment) {
        fragmentActivity.onDialogGalleryClick(dialog)
    }

    override fun onDialogFileClick(dialog: DialogFragment) {
        fragmentActivity.onDialogFileClick(dialog)
    }

    override fun onDialogRemoveClick(dialog: DialogFragment) {
        fragmentActivity.onDialogRemoveClick(dialog)
    }

    override fun onDialogCancelClick(dialog: DialogFragment) {
        fragmentActivity.onDialogCancelClick(dialog)
    }

    companion object {
        @JvmStatic
        val AUTO_FOLLOW_REQUEST_KEY = "AUTO_FOLLOW_REQUEST_KEY"
        @JvmStatic
        val OPEN_COMMENT_BAR_KEY = "OPEN_COMMENT_BAR_KEY"
        @JvmStatic
        val FRAGMENT_DESCRIPTION_BUNDLE_KEY = "DESCRIPTION_KEY"
    }
}
