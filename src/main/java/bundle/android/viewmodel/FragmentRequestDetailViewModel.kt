/*
 * Drives the new-request detail screen around one RequestDraftVO: it binds the screen's views,
 * hosts three child fragments that each receive the draft, uploads an attachment and submits the
 * request through the contract. The expected order is loadBundle, then setupActionBar and
 * initElements, since the lateinit fragments and the loaded draft are used by every later call.
 * The upload state lives in shared flags (isUploadingAttachment, hasToBeCancelled,
 * isReadyToSubmit, hasToWaitAddressSelection). Those flags let a submit or an address-selection
 * request made during an upload wait until onFileRef reports the result, then resume.
 */
package bundle.android.viewmodel

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import bundle.android.PublicStuffApplication
import bundle.android.model.events.RequestSubmitEvent
import bundle.android.model.vo.RequestDraftVO
import bundle.android.network.mobileapi.models.FileRef
import bundle.android.network.mobileapi.models.events.FileRefEvent
import bundle.android.network.mobileapi.services.FileRefService
import bundle.android.utils.ColorUtil
import bundle.android.utils.FileUtils
import bundle.android.utils.Utils
import bundle.android.views.activities.fragments.FragmentNewRequestAddPhoto
import bundle.android.views.activities.fragments.FragmentNewRequestCustomFields
import bundle.android.views.activities.fragments.FragmentNewRequestSummary
import bundle.android.views.activity.base.RegistrationLauncherV3
import bundle.android.views.activity.base.RequestDetailsActivityV4
import bundle.android.views.dialogs.CustomProgressDialog

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.crashlytics.android.Crashlytics
import com.lornenex.psmobile.R

import java.io.File

/**
 * The view must contain all four bound ids because binding happens in init, and the progress
 * dialogs are built from its context at construction.
 */
class FragmentRequestDetailViewModel(var view: View, var app: PublicStuffApplication, var fragmentManager: FragmentManager?, var contract: FragmentRequestNewCaseImpl)  {
    val TAG = FragmentRequestDetailViewModel::class.java.simpleName

    lateinit var fragmentAddPhoto: FragmentNewRequestAddPhoto
    lateinit var fragmentSummary: FragmentNewRequestSummary
    lateinit var fragmentCustomFields: FragmentNewRequestCustomFields

    var bundle: Bundle? = null

    /**
     * Set true only just before FileRefService.uploadFile is called; it is cleared on success, on
     * failure and when a cancelled result arrives.
     */
    var isUploadingAttachment = false
    /**
     * Set by removeAttachments while an upload is in flight, so that the next onFileRef result is
     * discarded instead of being attached.
     */
    var hasToBeCancelled = false
    /**
     * Set when submit is requested during an upload; onFileRef clears it and submits once the file
     * is attached.
     */
    var isReadyToSubmit = false

    /**
     * Set when redirectToAddressSelection is called mid-upload; onFileRef clears it and redirects
     * after a successful upload.
     */
    var hasToWaitAddressSelection = false
    /**
     * Kept so the retry dialog in onFileRef can upload the same file again; it is cleared whenever
     * the upload ends.
     */
    var currentPathToAttachment = ""

    /**
     * Starts as an empty draft and is replaced by loadBundle, updateDraft or updateAddress.
     */
    var requestDraftVO = RequestDraftVO()

    var submitDialog: CustomProgressDialog = CustomProgressDialog(view.context, view.context.getString(R.string.submitRequest))
    var loadingDialog: CustomProgressDialog = CustomProgressDialog(view.context, view.context.getString(R.string.loadingDialog))
    var deleteProgressDialog: CustomProgressDialog = CustomProgressDialog(view.context,  view.context.getString(R.string.delDraft))

    @BindView(R.id.privacyDescription)
    lateinit var privacyDescription: TextView

    @BindView(R.id.deleteDraftButtonLayout)
    lateinit var deleteDraftButtonLayout: LinearLayout

    @BindView(R.id.submitButtonLinearLayout)
    lateinit var mLinearLayoutSubmit: LinearLayout

    @BindView(R.id.deleteDraftTV)
    lateinit var deleteDraftTv: TextView

    init {
        ButterKnife.bind(this, view)
    }

    /**
     * If "requestDraft" is absent, the current draft is kept. Any non-null "key_load_from_draft"
     * value shows the delete-draft button. Call this before initElements so the fragments receive
     * the loaded draft.
     */
    fun loadBundle(bundle: Bundle?) {
        this.bundle = bundle
        if (bundle != null && bundle.get("requestDraft") != null) {
            requestDraftVO = bundle.get("requestDraft") as RequestDraftVO
        }

        if (bundle != null && bundle.get("key_load_from_draft") != null) {
            deleteDraftButtonLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Without a request type there is no title to show, so the screen reports a generic error and
     * quits through the contract.
     */
    fun setupActionBar(appCompatActivity: AppCompatActivity) {
        if (requestDraftVO.requestType == null) {
            contract.showError(R.string.an_error_occured)
            contract.quit()
        } else {
            appCompatActivity.supportActionBar?.title = requestDraftVO.requestType.name
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Each fragment gets its own Bundle carrying the serialized draft and is added under its
     * class's simple name as tag. fragmentManager must be non-null here, or the !! throws. Until
     * this runs, the lateinit fragment fields make onDetached, attachmentFailed, updateAddress and
     * submit throw.
     */
    fun initElements() {
        fragmentAddPhoto = FragmentNewRequestAddPhoto()
        var bundle = Bundle()
        bundle.putSerializable("requestDraft", requestDraftVO)
        fragmentAddPhoto.setArguments(bundle)
        fragmentManager!!.beginTransaction().add(R.id.fragmentAddPhotoLayout,
                fragmentAddPhoto,
                FragmentNewRequestAddPhoto::class.java.simpleName).commit()

        fragmentSummary = FragmentNewRequestSummary()
        bundle = Bundle()
        bundle.putSerializable("requestDraft", requestDraftVO)
        fragmentSummary.setArguments(bundle)
        fragmentManager!!.beginTransaction().add(R.id.fragmentSummaryLayout, fragmentSummary, FragmentNewRequestSummary::class.java.simpleName).commit()

        fragmentCustomFields = FragmentNewRequestCustomFields()
        bundle = Bundle()
        bundle.putSerializable("requestDraft", requestDraftVO)
        fragmentCustomFields.setArguments(bundle)
        fragmentManager!!.beginTransaction().add(R.id.fragmentCustomFieldsLayout, fragmentCustomFields, FragmentNewRequestCustomFields::class.java.simpleName).commit()

        Utils.setCityBackgroundView(app, mLinearLayoutSubmit)

        deleteDraftTv.setTextColor(Color.parseColor(app.cityBaseColor))
        ColorUtil.applyAgencyColorToOutlineBox(deleteDraftButtonLayout, app)

        if (requestDraftVO.requestType != null && requestDraftVO.requestType.forcePrivate != null && requestDraftVO.requestType.forcePrivate == 1) {

        }
    }

    fun updatePrivacySectionDescription(message: String) {
        privacyDescription.text = message
    }

    /**
     * A fresh Bundle is built on every read, so callers such as the confirmation path can add
     * extras without touching other bundles.
     */
    val bundleInformation: Bundle
        get() {
            val bundle = Bundle()
            bundle.putSerializable("requestDraft", requestDraftVO)
            return bundle
        }

    /**
     * The result intent's draft replaces the current one before the summary fragment is told to
     * refresh its location from it.
     */
    fun updateAddress(data: Intent?) {

        if (data != null && data.getSerializableExtra("requestDraft") != null) {
            updateDraft(data.getSerializableExtra("requestDraft") as RequestDraftVO)
            fragmentSummary.updateLocation(requestDraftVO)
        }
    }

    fun updateDraft(requestDraftVO: RequestDraftVO) {
        this.requestDraftVO = requestDraftVO
    }

    /**
     * The draft is saved on resume only when a user API key is present.
     */
    fun onResume() {
        if (!TextUtils.isEmpty(app.getUserApiKey())) {
            app.saveAsDraft(requestDraftVO)
        }
    }

    /**
     * commitAllowingStateLoss lets the removals run even after the host's state has been saved.
     */
    fun onDetached() {
        fragmentManager!!.beginTransaction().remove(fragmentAddPhoto).commitAllowingStateLoss()
        fragmentManager!!.beginTransaction().remove(fragmentSummary).commitAllowingStateLoss()
        fragmentManager!!.beginTransaction().remove(fragmentCustomFields).commitAllowingStateLoss()
    }

    /**
     * Leaving the screen mid-upload is handled as a failed upload: the flags are reset, the photo
     * is removed and an error is shown.
     */
    fun onStop() {

        if (isUploadingAttachment) {
            attachmentFailed()
        }
    }

    /**
     * Submitting takes four steps. Custom fields are validated, and the draft is saved when an API
     * key exists. The address rule is checked, then the user is sent to registration without a key
     * or submits with one. For example, a type with isAddressRequired true and an empty address
     * shows the location error dialog instead.
     */
    @OnClick(R.id.submitButtonLinearLayout)
    internal fun onSubmitButtonLayout() {
        if (fragmentCustomFields.validate(requestDraftVO)) {
            if (!TextUtils.isEmpty(app.getUserApiKey())) {
                app.saveAsDraft(requestDraftVO)
            }

            // This reduces to: the type is present and either no address is required or the
            // address is non-empty.
            if (requestDraftVO.requestType != null && (!requestDraftVO.requestType.isAddressRequired || requestDraftVO.requestType.isAddressRequired && !TextUtils.isEmpty(requestDraftVO.address))) {
                if (TextUtils.isEmpty(app.getUserApiKey())) {
                    contract.launchRegistrationActivity(requestDraftVO, RegistrationLauncherV3::class.java)
                } else {
                    onSubmitRequestResult()
                }
            } else {
                Utils.showErrorLocationDialog(view.context)
            }
        }
    }

    @OnClick(R.id.deleteDraftButtonLayout)
    fun onDeleteButtonClicked() {
        deleteProgressDialog.show()
        promptDelete(requestDraftVO)
    }

    /**
     * The delete progress dialog is dismissed again right before the confirmation dialog is
     * requested, so it is only shown briefly.
     */
    fun promptDelete(requestDraftVO: RequestDraftVO) {
        if (deleteProgressDialog != null && deleteProgressDialog.isShowing) {
            deleteProgressDialog.dismiss()
        }
        contract.showDeleteConfirmationDialog(requestDraftVO)
    }

    /**
     * The upload runs in the first callback of the no-connection dialog helper, and the second
     * callback reports failure. An empty path, a missing file or an unresolved MIME type each end
     * in attachmentFailed. The upload flags are set only when uploadFile is actually called.
     */
    fun uploadAttachment(pathToAttachment: String) {
        if (!TextUtils.isEmpty(pathToAttachment)) {
            Utils.noConnectionDialog(view.context,
                    {
                        val attachmentFile = File(pathToAttachment)
                        if (attachmentFile.exists()) {
                            val mimeType = FileUtils.getMimeType(attachmentFile)
                            if (!TextUtils.isEmpty(mimeType)) {
                                isUploadingAttachment = true
                                currentPathToAttachment = pathToAttachment
                                FileRefService.uploadFile(view.context, attachmentFile, mimeType)
                            } else {
                                Log.e(TAG, "couldn't resolve MIME type")
                                attachmentFailed()
                            }
                        } else {
                            Log.e(TAG, "couldn't resolve file path")
                            attachmentFailed()
                        }
                    },
                    { attachmentFailed() }, false)

        } else {
            Log.e(TAG, "pathToAttachment is null or empty")
            attachmentFailed()
        }
    }

    /**
     * Handles the upload result. A success replaces the draft's attachment, clears the upload
     * state, and then resumes a deferred submit, or failing that a deferred address redirect. A
     * failure offers a retry that reuses currentPathToAttachment, which is still set at that
     * point. A cancelled result only resets the state and the cancel flag.
     */
    public fun onFileRef(event: FileRefEvent) {
        if (!hasToBeCancelled) {
            if (event.isSuccessful) {
                val fileRef = event.model
                Log.d(TAG, "file uploaded successfully, id = " + fileRef.id)
                addAttachment(fileRef)
                isUploadingAttachment = false
                currentPathToAttachment = ""
                if (isReadyToSubmit) {
                    isReadyToSubmit = false
                    onSubmitRequestResult()
                } else if (hasToWaitAddressSelection) {
                    hasToWaitAddressSelection = false
                    if (loadingDialog != null && loadingDialog.isShowing) {
                        loadingDialog.dismiss()

                    }
                    redirectToAddressSelection()
                }
            } else {
                Utils.showRetryDialog(view.context,
                        view.context.getString(R.string.attachmentFailed),
                        { uploadAttachment(currentPathToAttachment) },
                        { attachmentFailed() })

            }
        } else {
            isUploadingAttachment = false
            currentPathToAttachment = ""
            hasToBeCancelled = false
        }
    }

    /**
     * During an upload this shows the loading dialog and defers. After success, onFileRef calls
     * here again with isUploadingAttachment already false, so the back stack is popped then.
     */
    fun redirectToAddressSelection() {
        if (!isUploadingAttachment) {
            fragmentManager?.popBackStack()
        } else {
            if (loadingDialog != null && !loadingDialog.isShowing) {
                loadingDialog.show()
            }
            hasToWaitAddressSelection = true
        }
    }

    /**
     * Also drops any deferred submit. The photo fragment is cleared only while it is still added.
     */
    fun attachmentFailed() {
        isUploadingAttachment = false
        currentPathToAttachment = ""

        isReadyToSubmit = false

        if (fragmentAddPhoto.isAdded) {
            fragmentAddPhoto.onDialogRemoveClick(null)
        }

        contract.showError(R.string.attachmentFailed)
    }

    /**
     * Clearing before adding keeps at most one attachment on the draft. The attachments list must
     * be non-null.
     */
    fun addAttachment(fileRef: FileRef) {
        requestDraftVO.attachments!!.clear()
        requestDraftVO.attachments!!.add(fileRef)
    }

    /**
     * Only an upload that is still in flight is marked for cancellation.
     */
    fun removeAttachments() {
        requestDraftVO.attachments!!.clear()
        hasToBeCancelled = isUploadingAttachment
    }

    /**
     * When an upload is running, the submit dialog stays open and isReadyToSubmit defers the call
     * until onFileRef sees the upload succeed.
     */
    fun onSubmitRequestResult() {
        if (requestDraftVO != null) {

            if (submitDialog != null && !submitDialog.isShowing()) {
                submitDialog.show()
            }

            if (!isUploadingAttachment) {
                contract.submitRequest(bundleInformation)
            } else {
                isReadyToSubmit = true
            }

        } else {
            Crashlytics.getInstance().core.logException(Exception())
            errorRedirect()

        }
    }

    /**
     * On success for a public request, the confirmation screen is launched with the request id,
     * the privacy flag, the optional type confirmation message and a caller marker. On failure, an
     * analytics event is sent, the error is shown, the draft is flagged for sending when
     * connectivity returns if offline, and it is saved when an API key exists.
     */
    fun onSubmitRequestResult(event: RequestSubmitEvent) {

        if (submitDialog != null && submitDialog.isShowing) {
            submitDialog.dismiss()
        }

        if (event.type == RequestSubmitEvent.Type.REQUEST_SUBMIT_SUCCESS) {
            val requestId = event.requestId

            if (!requestDraftVO.isPrivate) {

                val bundleToLaunchConfirmationActivity = bundleInformation
                bundleToLaunchConfirmationActivity.putInt("request_id", requestId)
                bundleToLaunchConfirmationActivity.putBoolean("is_private", requestDraftVO.isPrivate)

                if (!TextUtils.isEmpty(requestDraftVO.requestType.confirmation)) {
                    bundleToLaunchConfirmationActivity.putString("request_type_message", requestDraftVO.requestType.confirmation)
                }

                bundleToLaunchConfirmationActivity.putString("callerActivity", "requestconfirmation")
                contract.redirectTo(bundleToLaunchConfirmationActivity, RequestDetailsActivityV4::class.java)
            }

        } else {
            app.sendAnalyticsEvent("REQUEST", "REQUEST_SUBMISSION_FAILURE", "0")


            if (!TextUtils.isEmpty(event.errorMsg)) {
                contract.showError(event.errorMsg)
            }
            if (requestDraftVO != null) {
                if (!Utils.isNetworkAvailable(view.context)) {
                    requestDraftVO.setToSendOnConnectivity(true)
                    contract.showError(R.string.tryAgain)
                }

                if (!TextUtils.isEmpty(app.getUserApiKey())) {
                    app.saveAsDraft(requestDraftVO)
                }
            } else {
                errorRedirect()
            }


        }

        // Reached in both branches, so the screen quits after every submit result.
        contract.quit()
    }

    /**
     * Shows only a generic error message; nothing else is reset here.
     */
    fun errorRedirect() {
        contract.showError(R.string.an_error_occured)
    }


}
