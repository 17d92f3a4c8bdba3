/*
 * Subclasses supply the display and upload steps through the abstract methods. This class owns
 * request codes 1 to 4 and the camera photo name. It keeps that name in the saved state, so a
 * fragment recreated while the camera was open still finds the photo. A result becomes a temporary
 * file, then goes to one setAndDisplayImg overload chosen by MIME type, then to uploadAttachment.
 * If no file comes out, attachmentFailed runs instead.
 */
package bundle.android.views.activities.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ImageView.ScaleType;

import androidx.fragment.app.DialogFragment;

import bundle.android.utils.FilePickerUtils;
import bundle.android.utils.FileUtils;
import bundle.android.utils.Utils;
import bundle.android.views.dialogs.CameraDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Fragment that attaches a photo, video or file: CameraDialog's choices (forwarded by the host activity) start
 * the camera or a picker, and the result is copied to a temporary file, shown, and handed to uploadAttachment.
 */
public abstract class FragmentAttachment extends AbstractFragment implements CameraDialog.CameraDialogListener {
    /**
     * The four codes run from 1 to 4 with no gap, because onActivityResult accepts a result by
     * range check; a new code outside that range would be ignored.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_VIDEO = 2;
    private static final int REQUEST_GALLERY = 3;
    private static final int REQUEST_FILE = 4;
    /**
     * Subdirectory given to Utils.getTempFile both for the camera's output and for copied picks.
     */
    private static final String TEMP_DIRECTORY = "attachments";
    private static final String PHOTO_NAME_KEY = "photo_name";

    /**
     * Name of the file the camera writes to; set just before the camera starts and read when its
     * result arrives, null if no camera was started.
     */
    private String photoName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoName = savedInstanceState.getString(PHOTO_NAME_KEY);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null, so a restored fragment reads back null rather than a stale name.
        outState.putString(PHOTO_NAME_KEY, photoName);
    }

    /** Whether the placeholders of non-image files are the small ones. */
    public boolean requiresSmallPlaceholders() {
        // Subclasses override this to get the small placeholders.
        return false;
    }

    public abstract void setAndDisplayImg(File pic, ScaleType scaleType);

    public abstract void setAndDisplayImg(int resId, ScaleType scaleType);

    public abstract void setAndDisplayImg(Bitmap bitmap, ScaleType scaleType);

    public abstract boolean attachmentExists();

    public abstract void attachmentFailed();

    public abstract void uploadAttachment(String pathToAttachment);

    public void showCameraDialog(boolean showRemove) {
        CameraDialog dialog = new CameraDialog();
        Bundle args = new Bundle();
        // SHOW_REMOVE decides whether the dialog offers removal; showReplaceDialog passes false.
        args.putBoolean(CameraDialog.SHOW_REMOVE, showRemove);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), CameraDialog.class.getSimpleName());
    }

    /** Picking a new attachment replaces the current one. */
    public void showReplaceDialog() {
        showCameraDialog(false);
    }

    @Override
    public void onDialogCameraClick(DialogFragment dialog) {
        // A name such as <millis>.jpg, fixed before launch because the result is located by this
        // name.
        photoName = System.currentTimeMillis() + ".jpg";
        start(CameraDialog.getCameraIntent(getActivity(), TEMP_DIRECTORY, photoName), REQUEST_CAMERA);
    }

    @Override
    public void onDialogVideoClick(DialogFragment dialog) {
        start(CameraDialog.getVideoIntent(getActivity()), REQUEST_VIDEO);
    }

    @Override
    public void onDialogGalleryClick(DialogFragment dialog) {
        start(CameraDialog.getGalleryIntent(), REQUEST_GALLERY);
    }

    @Override
    public void onDialogFileClick(DialogFragment dialog) {
        // Any type; CATEGORY_OPENABLE limits the picks to content that copyToTempFile can open as
        // a stream.
        start(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), REQUEST_FILE);
    }

    @Override
    public void onDialogCancelClick(DialogFragment dialog) {
    }

    private void start(Intent intent, int requestCode) {
        // With a null intent nothing starts, and no result or failure callback follows.
        if (intent != null) {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED, or a code outside 1 to 4 such as 5 from another request, returns with
        // no callback at all.
        if (resultCode != Activity.RESULT_OK || requestCode < REQUEST_CAMERA || requestCode > REQUEST_FILE) {
            return;
        }
        // Camera results are found by photoName and their data is not read. Other results are
        // copied from data's Uri. A null photoName, data or Uri gives null.
        File file = requestCode == REQUEST_CAMERA ? photoName == null ? null : Utils.getTempFile(getActivity(), TEMP_DIRECTORY, photoName)
                : data == null || data.getData() == null ? null : copyToTempFile(data.getData());
        // Also catches a camera that returned OK without writing the file.
        if (file == null || !file.exists()) {
            attachmentFailed();
            return;
        }
        String mime = FileUtils.getMimeType(file);
        // Images are shown cropped; other types get a placeholder drawable picked by MIME type and
        // fitted inside.
        if (FilePickerUtils.isImage(mime)) {
            setAndDisplayImg(file, ScaleType.CENTER_CROP);
        } else {
            setAndDisplayImg(FilePickerUtils.getPlaceholderFromMime(mime, requiresSmallPlaceholders()), ScaleType.CENTER_INSIDE);
        }
        // Every successful result reaches here with the temporary copy's absolute path, never the
        // picked Uri.
        uploadAttachment(file.getAbsolutePath());
    }

    /** Copies picked content to a temporary file named with the extension of its type. */
    private File copyToTempFile(Uri uri) {
        // An unknown type leaves extension null, and the name then has no dot; for example,
        // image/png gives <millis>.png.
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getActivity().getContentResolver().getType(uri));
        File file = Utils.getTempFile(getActivity(), TEMP_DIRECTORY, System.currentTimeMillis() + (extension == null ? "" : "." + extension));
        // try-with-resources closes both streams on success, on the early return and on failure.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "couldn't copy " + uri, e);
            return null;
        }
    }
}
