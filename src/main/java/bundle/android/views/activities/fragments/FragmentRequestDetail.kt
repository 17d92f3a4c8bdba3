/*
 * Shows the summary of a request draft and carries out the Android side of its actions, while
 * FragmentRequestDetailViewModel holds the screen logic and calls back through the
 * FragmentRequestNewCaseImpl methods here. The view is inflated and the presenter is built in
 * onCreateView, then onViewCreated loads the arguments into it and sets up its action bar and
 * elements. EventBus events on the main thread and activity results from the map and registration
 * screens are passed on to the presenter. The callbacks start the submit service, open other
 * activities, show toasts and the delete dialog, or leave the screen.
 */
package bundle.android.views.activities.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import bundle.android.PublicStuffApplication
import bundle.android.model.events.RequestSubmitEvent
import bundle.android.model.events.UserProfileEvent
import bundle.android.model.vo.RequestDraftVO
import bundle.android.network.internalobserver.CustomFieldEvents
import bundle.android.network.internalobserver.PhotoAttachmentEvent
import bundle.android.network.internalobserver.RedirectEvent
import bundle.android.network.mobileapi.models.events.FileRefEvent
import bundle.android.service.SubmitRequestServiceV3
import bundle.android.viewmodel.FragmentRequestDetailViewModel
import bundle.android.viewmodel.FragmentRequestNewCaseImpl
import bundle.android.views.activity.base.BaseFragmentActivity
import bundle.android.views.activity.base.NewRequestMapActivityV3
import bundle.android.views.activity.base.RegistrationLauncherV3
import bundle.android.views.dialogs.CustomAlertDialog

import com.lornenex.psmobile.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Fragment that deals with displaying and creating of requests.
 *
 * This class will launch the following activities and pass the results.
 * - (1) NewRequestMapActivityV3
 * - (2) RegistrationLauncherV3
 */
class FragmentRequestDetail : AbstractFragment(), FragmentRequestNewCaseImpl {

    /**
     * Root view inflated in onCreateView and returned from it; it is also handed to the presenter.
     */
    lateinit var myView: View

    lateinit var app: PublicStuffApplication

    /**
     * Nullable, so events or lifecycle calls that come before onCreateView do nothing through the
     * safe calls.
     */
    var presenter: FragmentRequestDetailViewModel? = null

    /**
     * Request code for the address map screen, matched in onActivityResult to route its result to
     * updateAddress.
     */
    val REQUEST_CODE_MAP = 10300

    /**
     * Request code for the registration screen, matched in onActivityResult to route its result to
     * onSubmitRequestResult.
     */
    val REQUEST_CODE_LOGIN = 10303

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.v3requestsummary, container, false)

        requireActivity().apply {
            // The application must be set here, because the next step passes it to the presenter.
            app = application as PublicStuffApplication
        }

        // The fragment itself is passed as the callback interface, so the presenter can call
        // submitRequest, redirectTo, showError and the other overrides below.
        presenter = FragmentRequestDetailViewModel(rootView, app, childFragmentManager, this)
        myView = rootView
        return myView
    }

    override fun onResume() {
        super.onResume()
        // The target fragment's options menu is hidden while this screen is resumed; onStop and
        // onDetach turn it back on.
        targetFragment?.setHasOptionsMenu(false)
        presenter?.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        targetFragment?.setHasOptionsMenu(true)
        presenter?.onDetached()
    }

    override fun onStop() {
        super.onStop()
        targetFragment?.setHasOptionsMenu(true)
        presenter?.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are loaded into the presenter before the action bar and elements are set up.
        presenter?.loadBundle(arguments)
        presenter?.let {
            it.setupActionBar(activity as AppCompatActivity)
        }

        presenter?.initElements()
    }

    /* handles the results from NewRequestMapActivityV3 and RegistrationLauncherV3 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored, and so is any request code other than the two
        // above.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_MAP -> {
                    presenter?.updateAddress(data)
                }
                REQUEST_CODE_LOGIN -> {
                    presenter?.onSubmitRequestResult()
                }
            }
        }
    }

    /* EventBus (START) */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onFileRef(event: FileRefEvent) {
        presenter?.onFileRef(event)
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onSubmitRequest(event: RequestSubmitEvent) {
        // On success the target's draft is replaced by a fresh RequestDraftVO. If the target is
        // not a FragmentCreateRequest, the safe cast gives null and nothing changes. The presenter
        // is told of the result in every case.
        if (event.type == RequestSubmitEvent.Type.REQUEST_SUBMIT_SUCCESS) (targetFragment as? FragmentCreateRequest)?.requestDraft = RequestDraftVO()
        presenter?.onSubmitRequestResult(event)
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onRedirectToActivity(event: RedirectEvent) {
        when (event.type) {
            RedirectEvent.TYPE.REDIRECT_ADDRESS_ACTIVITY -> {
                // The current draft goes to the map screen under "requestDraft"; the chosen
                // address comes back through onActivityResult with REQUEST_CODE_MAP.
                val returnIntent = Intent(activity, NewRequestMapActivityV3::class.java)
                returnIntent.putExtra("requestDraft", event.data as RequestDraftVO)
                startActivityForResult(returnIntent, REQUEST_CODE_MAP)
            }
            RedirectEvent.TYPE.REDIRECT_REQUEST_TYPE_CHANGED -> {
                // A changed request type pops this fragment off the back stack, back to the
                // previous one.
                fragmentManager?.popBackStack()
            }
            else -> {
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onUpdateDraftCustomEvent(event: CustomFieldEvents) {
        when (event.type) {
            CustomFieldEvents.TYPE.MESSAGE_PRIVACY_MESSAGE -> {
                // The payload must be a String here and a RequestDraftVO for UPDATE_REQUEST_DRAFT,
                // or the cast throws ClassCastException.
                presenter?.updatePrivacySectionDescription(event.data as String)
            }
            CustomFieldEvents.TYPE.UPDATE_REQUEST_DRAFT -> {
                presenter?.updateDraft(event.data as RequestDraftVO)
            }
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun photoAttachmentEvent(event: PhotoAttachmentEvent) {
        when (event.type) {
            // For uploads the payload is cast to String; removal needs no payload.
            PhotoAttachmentEvent.TYPE.UPLOAD_ATTACHMENT -> presenter?.uploadAttachment(event.data as String)
            PhotoAttachmentEvent.TYPE.REMOVE_ATTACHMENT -> presenter?.removeAttachments()
            else -> {
            }
        }
    }

    /* EventBus (END) */

    override fun submitRequest(bundle: Bundle) {
        // The bundle from the presenter is passed unchanged as extras to SubmitRequestServiceV3.
        val intent = Intent(activity, SubmitRequestServiceV3::class.java)
        intent.putExtras(bundle)
        activity?.startService(intent)
    }

    override fun redirectTo(bundle: Bundle, targetClass: Class<*>) {
        val intent = Intent(activity, targetClass)
        intent.putExtras(bundle)
        // With CLEAR_TOP, if the target activity already runs in the task, the activities above it
        // are closed instead of a new copy being stacked on top.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    override fun launchRegistrationActivity(requestDraftVO: RequestDraftVO, targetClass: Class<*>) {
        val intent = Intent(activity, RegistrationLauncherV3::class.java)
        // The flag is true only when the request type's allowAnonymous equals 1; a value of 0 or 2
        // gives false.
        intent.putExtra("allowAnonymous", requestDraftVO.requestType.allowAnonymous == 1)
        startActivityForResult(intent, REQUEST_CODE_LOGIN)
    }

    override fun showDeleteConfirmationDialog(requestDraftVO: RequestDraftVO) {
        val deleteDraftDialog = CustomAlertDialog(activity, getString(R.string.delDraft), "",
                getString(R.string.confirmButton), getString(R.string.cancel))

        // The listener runs for either button. Only the confirm button deletes the draft, posts
        // USER_DRAFT_SUCCESS and finishes the activity. The dialog is dismissed either way.
        deleteDraftDialog.setListener { v ->
            if (v.id == R.id.alertConfirm) {
                app.deleteDraft(requestDraftVO)
                EventBus.getDefault().post(UserProfileEvent(UserProfileEvent.Type.USER_DRAFT_SUCCESS))
                activity?.finish()
            }
            deleteDraftDialog.dismiss()
        }

        deleteDraftDialog.show()
    }

    override fun showError(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showError(stringResource: Int) {
        Toast.makeText(activity, stringResource, Toast.LENGTH_SHORT).show()
    }

    override fun quit() {
        // Inside a BaseFragmentActivity the home menu is shown. For any other host the safe cast
        // gives null, so the elvis branch finishes the activity.
        childFragmentManager.popBackStack()
        (activity as? BaseFragmentActivity)?.displayView(BaseFragmentActivity.MENU_HOME) ?: activity?.finish()
    }
}
