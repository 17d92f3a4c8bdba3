/*
 * Hosts the request-creation fragment for a draft and relays camera dialog button presses to the
 * rest of the app over the default EventBus. onCreate copies the draft and the load-from-draft
 * flag from the intent into the fragment's arguments. Each CameraDialog listener callback maps its
 * button to one CameraDialogEvent type and posts it. A single event object is created in onCreate
 * and reused for every post, with its type and data overwritten each time, so the callbacks depend
 * on onCreate having run first.
 */
package bundle.android.views.activity.base

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import bundle.android.network.internalobserver.CameraDialogEvent
import bundle.android.views.activities.fragments.FragmentCreateRequest
import bundle.android.views.dialogs.CameraDialog

import com.lornenex.psmobile.R

import org.greenrobot.eventbus.EventBus

class RequestDraftActivity : AbstractMainActivity(), CameraDialog.CameraDialogListener {

    /**
     * The same instance is posted every time, so a subscriber that keeps a reference will see its
     * fields change on later posts.
     */
    lateinit var cameraDialogEvent: CameraDialogEvent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_create_new_case)

        cameraDialogEvent = CameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CANCEL_CLICKED, null)

        // Without the draft extra, no fragment is added.
        if (intent.hasExtra("requestDraft")) {
            val bundle = Bundle()
            bundle.putSerializable("requestDraft", intent.getSerializableExtra("requestDraft"))

            // The flag is only put when it is true, so otherwise the fragment finds it absent
            // rather than false.
            if (intent.getBooleanExtra("key_load_from_draft", false)) {
                bundle.putBoolean("key_load_from_draft", true)
            }

            val request = FragmentCreateRequest()
            request.arguments = bundle

            // commitAllowingStateLoss lets the transaction go through even after the activity
            // state has been saved, at the risk of losing it on restore.
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContentLayout, request, FragmentCreateRequest::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    // Camera dialog listener
    override fun onDialogCameraClick(dialog: DialogFragment) {
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CAMERA_CLICKED, dialog)
    }

    override fun onDialogVideoClick(dialog: DialogFragment) {
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_VIDEO_CLICKED, dialog)
    }

    override fun onDialogGalleryClick(dialog: DialogFragment) {
        // Gallery maps to DIALOG_CAMERA_GALLERY, which is the only type here not named with
        // CLICKED.
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CAMERA_GALLERY, dialog)
    }

    override fun onDialogFileClick(dialog: DialogFragment) {
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_FILE_CLICKED, dialog)
    }

    override fun onDialogRemoveClick(dialog: DialogFragment) {
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_REMOVE_CLICKED, dialog)
    }

    override fun onDialogCancelClick(dialog: DialogFragment) {
        sendCameraDialogEvent(CameraDialogEvent.TYPE.DIALOG_CANCEL_CLICKED, dialog)
    }

    /**
     * Type and data are both set before posting, so subscribers read the pair that belongs to the
     * current press.
     */
    fun sendCameraDialogEvent(type: CameraDialogEvent.TYPE, dialog: DialogFragment) {
        cameraDialogEvent.type = type
        cameraDialogEvent.data = dialog
        EventBus.getDefault().post(cameraDialogEvent)
    }
}
