/*
 * Runs a comment composer for one request: the RequestView taken from the arguments feeds a
 * FragmentAddCommentViewModel presenter, which does the posting and the attachment uploads.
 * Results come back through the @Subscribe handlers as CommentEvent and FileRefEvent on the main
 * thread, where they dismiss the progress dialog, pop this fragment or show retry and error
 * dialogs. Whether an attachment is present is tracked only by the tag on commentImage.
 * onCreateView must bind views and build the dialog before onViewCreated creates the presenter,
 * and the handlers that use the presenter depend on that order.
 */
package bundle.android.views.activities.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import bundle.android.PublicStuffApplication
import bundle.android.model.events.CommentEvent
import bundle.android.model.vo.Model
import bundle.android.network.legacy.models.request_view.RequestView
import bundle.android.network.mobileapi.models.events.FileRefEvent
import bundle.android.utils.Utils
import bundle.android.viewmodel.FragmentAddCommentViewModel
import bundle.android.views.activity.base.RegistrationLauncherV3
import bundle.android.views.activity.base.RequestDetailsActivityV4
import bundle.android.views.dialogs.CustomProgressDialog
import bundle.android.views.elements.extendedcomponents.AccelaInputView
import bundle.android.views.elements.extendedviews.AccelaIcon

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.lornenex.psmobile.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragmentAddComment : FragmentAttachment(), FragmentAddCommentViewModel.FragmentAddCommentImp {

    companion object {
        @JvmStatic
        val THUMBNAIL_TAG = "THUMBNAIL_TAG"
    }

    @BindView(R.id.fragment_add_comment_input)
    lateinit var commentInput: AccelaInputView

    @BindView(R.id.fragment_add_comment_post)
    lateinit var postTV: TextView

    @BindView(R.id.fragment_add_comment_username)
    lateinit var username: TextView

    @BindView(R.id.fragment_add_comment_camera)
    lateinit var cameraIcon: AccelaIcon

    @BindView(R.id.fragment_add_comment_horizontal_divider)
    lateinit var horizontalDivider: View

    @BindView(R.id.fragment_add_comment_image)
    lateinit var commentImage: ImageView

    @BindView(R.id.fragment_add_comment_thumbnail_group)
    lateinit var thumbnailGroup: Group

    @BindView(R.id.fragment_add_comment_layout)
    lateinit var mainLayout: ConstraintLayout

    lateinit var presenter: FragmentAddCommentViewModel

    /**
     * Starts as an empty RequestView and is replaced in onViewCreated from the "request_view"
     * argument.
     */
    private var requestView: RequestView = RequestView()
    lateinit var dialog: CustomProgressDialog

    override fun requiresSmallPlaceholders(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_add_comment, null).apply {
            ButterKnife.bind(this@FragmentAddComment, this)
        }
        // Built here, before onViewCreated runs, so showSubmittingDialog and dismissDialog always
        // have a dialog to act on.
        dialog = CustomProgressDialog(activity, getString(R.string.submitComment))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, or without a "request_view" key, the fragment pops itself and the
        // presenter stays uninitialized.
        when {
            arguments != null -> arguments?.let { args ->
                when {
                    args.containsKey("request_view") -> {
                        // The !! throws if the key is present but maps to null.
                        requestView = args.getParcelable("request_view")!!
                        presenter = FragmentAddCommentViewModel(activity, requestView, this)
                        username.text = Model.userInfo.userName
                        requestFocus()
                    }
                    else -> popBackStack()
                }
            }
            else -> popBackStack()
        }
    }

    override fun onDetach() {
        // The isInitialized check covers the case where onViewCreated popped the fragment without
        // creating a presenter. An upload still running when the fragment detaches is treated as
        // failed, which resets the presenter and clears the thumbnail.
        if (::presenter.isInitialized && presenter.isUploadingAttachment) {
            attachmentFailed()
        }
        super.onDetach()
    }

    /**
     * Returns Unit without doing anything when the dialog is already showing, so repeated taps on
     * Post never stack a second show.
     */
    fun showSubmittingDialog() = if (dialog != null && !dialog.isShowing) dialog.show() else Unit

    fun dismissDialog() = if (dialog != null && dialog.isShowing) dialog.dismiss() else Unit

    fun scrollToBottom() {
        // Waits 300 ms, then switches to the main thread before asking the host to scroll; if the
        // host is not a RequestDetailsActivityV4, nothing happens.
        Observable.timer(300, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
            (activity as? RequestDetailsActivityV4)?.scrollToBottom()
        }
    }

    @OnFocusChange(R.id.fragment_add_comment_input)
    internal fun onInputFocusChanged(focusFlag: Boolean) {
        // Only gaining focus recolours the divider and the Post label; losing focus leaves the
        // current colours alone.
        if (focusFlag) {
            horizontalDivider.setBackgroundColor(Color.parseColor((activity?.applicationContext as PublicStuffApplication).cityBaseColor))
            postTV.setTextColor(Color.parseColor((activity?.applicationContext as PublicStuffApplication).cityBaseColor))
        }
    }

    @OnTextChanged(value = [R.id.fragment_add_comment_input], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    internal fun onInputFieldTextChanged(input: Editable) {
        // Any text switches to the city colour, and clearing the field back to "" restores ps_bg
        // and ps_text.
        if (input.toString().length > 0) {
            horizontalDivider.setBackgroundColor(Color.parseColor((activity?.applicationContext as PublicStuffApplication).cityBaseColor))
            postTV.setTextColor(Color.parseColor((activity?.applicationContext as PublicStuffApplication).cityBaseColor))
        } else {
            horizontalDivider.setBackgroundColor(activity!!.getColor(R.color.ps_bg))
            postTV.setTextColor(activity!!.getColor(R.color.ps_text))
        }
    }

    @OnClick(R.id.fragment_add_comment_input)
    internal fun onInputClicked() {
        scrollToBottom()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onEventMainThread(event: CommentEvent) {
        // Events that arrive after the activity is gone or finishing are ignored.
        if (activity != null && !activity!!.isFinishing) {
            dismissDialog()
            when {
                event.type === CommentEvent.Type.COMMENT_POST_SUCCESS -> popBackStack()

                event.type === CommentEvent.Type.COMMENT_POST_FAILED -> Utils.responseFail(activity)

                event.type === CommentEvent.Type.COMMENT_POST_CANCEL -> {
                    Log.d(TAG, "${event.motionEvent}")
                    // Leave only when the touch lands outside the comment layout
                    if (event.motionEvent != null && event.motionEvent.action == MotionEvent.ACTION_DOWN) {
                        // Only ACTION_DOWN counts, so the later move and up events of the same
                        // gesture never close the fragment. Example: visible rect
                        // (0,800)-(1080,1200) and a touch at raw (540.4, 500.7) round to (540,
                        // 501), which lies outside the rect, so the fragment pops.
                        val outRect = Rect()
                        mainLayout.getGlobalVisibleRect(outRect)
                        if (!outRect.contains(event.motionEvent.rawX.roundToInt(), event.motionEvent.rawY.roundToInt())) {
                            popBackStack()
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: FileRefEvent) {
        // When the presenter has marked the post as cancelled, the upload result is dropped and
        // only the post state is reset. On failure, the retry dialog either uploads
        // currentPathToAttachment again or gives up through attachmentFailed.
        if (!presenter.hasToBeCancelled) {
            when {
                event.isSuccessful -> {
                    event.model.also {
                        Log.d(TAG, "file uploaded successfully, id = ${it.id}")
                    }
                    scrollToBottom()
                    // Hands the event and the input view to the presenter to finish the attachment
                    // step.
                    presenter.onUploadFileAttachmentSuccess(event, commentInput)
                }

                else -> Utils.showRetryDialog(activity,
                        getString(R.string.attachmentFailed),
                        { uploadAttachment(presenter.currentPathToAttachment) },
                        { attachmentFailed() })
            }
        } else {
            presenter.resetCommentPost()
        }
    }

    @OnClick(R.id.fragment_add_comment_post)
    internal fun onPostButtonClicked() {
        // TextUtils.isEmpty is true for both null and "", so a user without an API key is sent to
        // registration and nothing is posted.
        if (TextUtils.isEmpty((activity?.applicationContext as PublicStuffApplication).userApiKey)) {
            startActivity(Intent(activity, RegistrationLauncherV3::class.java))
        } else {
            // Stays visible until a CommentEvent or setErrorMessage dismisses it.
            showSubmittingDialog()
            presenter.postComment(commentInput)
        }
    }

    @OnClick(R.id.fragment_add_comment_camera)
    internal fun onCameraIconClicked() {
        // With a thumbnail already present the user is asked to replace it; otherwise the camera
        // dialog opens with false.
        when (attachmentExists()) {
            true -> showReplaceDialog()
            false -> showCameraDialog(false)
        }
    }

    /**
     * Tapping the thumbnail opens the camera dialog, passing whether an attachment is already
     * present.
     */
    @OnClick(R.id.fragment_add_comment_image)
    internal fun onImageViewClicked() = showCameraDialog(attachmentExists())

    /**
     * The File and resource overloads go through the presenter; the Bitmap overload below draws
     * directly.
     */
    override fun setAndDisplayImg(pic: File, scaleType: ImageView.ScaleType) = presenter.setAndDisplayImg(pic, scaleType)

    override fun setAndDisplayImg(resId: Int, scaleType: ImageView.ScaleType) = presenter.setAndDisplayImg(resId, scaleType)

    /**
     * Setting the tag is what makes attachmentExists return true from now on.
     */
    override fun setAndDisplayImg(bitmap: Bitmap?, scaleType: ImageView.ScaleType?) {
        thumbnailGroup.visibility = View.VISIBLE
        commentImage.setImageBitmap(bitmap)
        commentImage.tag = THUMBNAIL_TAG
    }

    override fun attachmentExists(): Boolean = commentImage.tag == THUMBNAIL_TAG

    /**
     * Sets the hint, focuses the input and asks the input method to show the keyboard with
     * SHOW_IMPLICIT, then schedules the delayed scroll.
     */
    override fun requestFocus() {
        commentInput.setHint(getString(R.string.addCommentHint))
        commentInput.requestFocus()

        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT)
        scrollToBottom()
    }

    override fun attachmentFailed() {
        // The presenter is reset first, then the thumbnail and tag are cleared through
        // onDialogRemoveClick(null), then the toast is shown.
        presenter.resetCommentPost()
        onDialogRemoveClick(null)
        Toast.makeText(activity, getString(R.string.attachmentFailed), Toast.LENGTH_SHORT).show()
    }

    override fun setErrorMessage(title: String?, message: String?) {
        dismissDialog()
        Utils.showInfoDialog(activity, title, message)
    }

    override fun popBackStack() {
        fragmentManager?.apply {
            // The inclusive pop removes the back stack entry named after this class together with
            // every entry added above it.
            popBackStack(FragmentAddComment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun displayImageOnImageView(bitmap: Bitmap?, scaleType: ImageView.ScaleType?) = setAndDisplayImg(bitmap, scaleType)

    /**
     * A null dialog is passed when called from attachmentFailed. Clearing the tag means the next
     * camera tap opens the camera dialog instead of the replace dialog.
     */
    override fun onDialogRemoveClick(dialog: DialogFragment?) {
        presenter.onDialogRemoveClick(dialog)
        thumbnailGroup.visibility = View.GONE
        commentImage.tag = null
    }

    override fun uploadAttachment(pathToAttachment: String) = presenter.uploadAttachment(pathToAttachment)
}
