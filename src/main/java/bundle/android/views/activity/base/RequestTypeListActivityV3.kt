/*
 * Hosts the create-request flow in its own activity: on first creation it puts a
 * FragmentCreateRequest into mainContentLayout, and as the CameraDialog's listener it turns each
 * of the six dialog choices into a CameraDialogEvent posted on the default EventBus, so
 * subscribers receive the choice together with the dialog it came from.
 */
package bundle.android.views.activity.base

import android.os.Bundle

import androidx.fragment.app.DialogFragment

import bundle.android.network.internalobserver.CameraDialogEvent
import bundle.android.views.activities.fragments.FragmentCreateRequest
import bundle.android.views.dialogs.CameraDialog

import com.lornenex.psmobile.R

import org.greenrobot.eventbus.EventBus

/**
 * Starts a new request outside the drawer: the request type list, then the rest of the create flow.
 */
class RequestTypeListActivityV3 : AbstractMainActivity(), CameraDialog.CameraDialogListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_new_case)
        // Only on a fresh start; after recreation the fragment manager restores the fragment
        // already added, and replacing it again would drop that restored one for a new, empty
        // fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.mainContentLayout, FragmentCreateRequest(), FragmentCreateRequest::class.java.simpleName)
                .commit()
        }
    }

    override fun onDialogCameraClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_CAMERA_CLICKED, dialog)

    override fun onDialogVideoClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_VIDEO_CLICKED, dialog)

    override fun onDialogGalleryClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_CAMERA_GALLERY, dialog)

    override fun onDialogFileClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_FILE_CLICKED, dialog)

    override fun onDialogRemoveClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_REMOVE_CLICKED, dialog)

    override fun onDialogCancelClick(dialog: DialogFragment) = post(CameraDialogEvent.TYPE.DIALOG_CANCEL_CLICKED, dialog)

    /**
     * Each event carries the choice's TYPE and the dialog that was clicked.
     */
    private fun post(type: CameraDialogEvent.TYPE, dialog: DialogFragment) = EventBus.getDefault().post(CameraDialogEvent(type, dialog))
}
