/*
 * Holds the state for adding a comment to a request and drives its host screen through the
 * FragmentAddCommentImp callbacks. An attachment upload starts in uploadAttachment and finishes in
 * onUploadFileAttachmentSuccess. While it runs, isUploadingAttachment is true, and a postComment
 * call during that time only sets isReadyToSubmit, so the success handler posts the comment
 * afterwards. A successful upload leaves exactly one file ref in attachments. The setAndDisplayImg
 * overloads decode a downsampled bitmap and hand it to the host for display.
 */
package bundle.android.viewmodel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.widget.ImageView.ScaleType

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import bundle.android.PublicStuffApplication
import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.network.legacy.services.CommentService
import bundle.android.network.mobileapi.models.FileRef
import bundle.android.network.mobileapi.models.events.FileRefEvent
import bundle.android.network.mobileapi.services.FileRefService
import bundle.android.utils.FileUtils
import bundle.android.utils.Utils
import bundle.android.views.elements.extendedcomponents.AccelaInputView

import com.lornenex.psmobile.R

import java.io.File

class FragmentAddCommentViewModel {
    var TAG: String? = FragmentAddCommentViewModel::class.simpleName

    var contract: FragmentAddCommentImp
    var activity: FragmentActivity?
    var app: PublicStuffApplication

    var requestView: RequestView
    var attachments: MutableList<FileRef>
    /**
     * Set when the user submits while an upload is still running, then consumed and reset by
     * onUploadFileAttachmentSuccess.
     */
    var isReadyToSubmit: Boolean = false

    var currentPathToAttachment: String = ""
    var isUploadingAttachment: Boolean = false

    /**
     * Records on removal whether an upload was still in flight; resetCommentPost clears it.
     */
    var hasToBeCancelled = false

    constructor(activity: FragmentActivity?, requestView: RequestView, contract: FragmentAddCommentViewModel.FragmentAddCommentImp) {
        this.contract = contract
        this.activity = activity
        this.requestView = requestView
        // The cast throws if activity is null or its application is not a PublicStuffApplication,
        // so construction needs a live activity.
        this.app = activity?.application as PublicStuffApplication
        this.attachments = ArrayList()
    }

    fun postComment(commentInput: AccelaInputView) {
        // Only emptiness is checked, so text made only of spaces is posted.
        if (commentInput.editableText.toString().length == 0) {
            contract.setErrorMessage(activity?.getString(R.string.errorRequest), activity?.getString(R.string.plsEnterComment))
        } else if (!isUploadingAttachment) {
            CommentService.postComment(app, requestView.requestId, commentInput.text.toString(), attachments)
        } else {
            isReadyToSubmit = true
        }
    }

    fun onUploadFileAttachmentSuccess(fileRefEvent: FileRefEvent, commentInput: AccelaInputView) {
        // Replaces any earlier ref, so only the latest upload goes with the comment.
        attachments.clear()
        attachments.add(fileRefEvent.model)
        isUploadingAttachment = false
        currentPathToAttachment = ""
        if (isReadyToSubmit) {
            isReadyToSubmit = false
            // Sends the input's text as it is when the upload completes, not as it was when the
            // user submitted.
            CommentService.postComment(app, requestView.requestId, commentInput.text.toString(), attachments)
        }
    }

    fun resetCommentPost() {
        isUploadingAttachment = false
        currentPathToAttachment = ""
        hasToBeCancelled = false
    }

    fun onDialogRemoveClick(dialog: DialogFragment?) {
        hasToBeCancelled = isUploadingAttachment
        attachments.clear()
    }

    fun uploadAttachment(pathToAttachment: String) {
        if (TextUtils.isEmpty(pathToAttachment)) {
            Log.e(TAG, "pathToAttachment is null or empty")
            contract.attachmentFailed()
        } else {
            // The first block runs the file checks and the upload; the second reports failure to
            // the host.
            Utils.noConnectionDialog(
                activity, {
                    val file = File(pathToAttachment)
                    if (file.exists()) {
                        val mimeType = FileUtils.getMimeType(file)
                        if (!TextUtils.isEmpty(mimeType)) {
                            // The flags are set only after the file and its MIME type check out,
                            // so a failed check leaves the view model idle.
                            isUploadingAttachment = true
                            currentPathToAttachment = pathToAttachment
                            FileRefService.uploadFile(activity, file, mimeType)

                        } else {
                            Log.e(TAG, "couldn't resolve MIME type")
                            contract.attachmentFailed()
                        }
                    } else {
                        Log.e(TAG, "couldn't resolve file path")
                        contract.attachmentFailed()
                    }
                }, {
                    contract.attachmentFailed()
                }, false)
        }
    }

    fun setAndDisplayImg(bitmap: Bitmap?, scaleType: ScaleType?) {
        contract.displayImageOnImageView(bitmap, scaleType)
    }

    fun setAndDisplayImg(imgFile: File?, scaleType: ScaleType?) {
        val ops = BitmapFactory.Options()
        ops.inPreferredConfig = Bitmap.Config.RGB_565
        // With a sample size of 4, a 4000x3000 photo decodes at 1000x750, and RGB_565 stores 2
        // bytes per pixel instead of 4.
        ops.inSampleSize = 4
        var bitmap = BitmapFactory.decodeFile(imgFile?.absolutePath, ops)
        // The decoded bitmap is passed through Utils.rotateBitmap together with its source file
        // before it is displayed.
        bitmap = Utils.rotateBitmap(imgFile, bitmap)
        setAndDisplayImg(bitmap, scaleType)
    }

    fun setAndDisplayImg(resourceId: Int, scaleType: ScaleType?) {
        val ops = BitmapFactory.Options()
        ops.inPreferredConfig = Bitmap.Config.RGB_565
        // Resources are downsampled less, by half in each dimension, so a 200x200 image decodes at
        // 100x100.
        ops.inSampleSize = 2
        val bitmap = BitmapFactory.decodeResource(activity?.resources, resourceId, ops)
        setAndDisplayImg(bitmap, scaleType)
    }

    /**
     * Callbacks the host implements so the view model can report errors, show images and signal
     * attachment failures.
     */
    interface FragmentAddCommentImp {
        fun setErrorMessage(title: String?, messege: String?)

        fun requestFocus()

        fun displayImageOnImageView(bitmap: Bitmap?, scaleType: ScaleType?)

        fun attachmentFailed()

        fun popBackStack()
    }
}
