/*
 * Event telling listeners which camera dialog option was picked, as a TYPE value, with an untyped
 * data payload handed to BaseEvent.
 */
package bundle.android.network.internalobserver;

public class CameraDialogEvent extends BaseEvent<CameraDialogEvent.TYPE> {

    public enum TYPE {
        DIALOG_CAMERA_CLICKED,
        DIALOG_VIDEO_CLICKED,
        DIALOG_CAMERA_GALLERY,
        DIALOG_FILE_CLICKED,
        DIALOG_REMOVE_CLICKED,
        DIALOG_CANCEL_CLICKED
    }

    public CameraDialogEvent(TYPE type, Object data) {
        super(type, data);
    }
}
