package bundle.android.views.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import bundle.android.adapters.DialogItemAdapter;
import bundle.android.utils.Utils;

import com.lornenex.psmobile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraDialog extends DialogFragment {
    private static final String TAG = CameraDialog.class.getSimpleName();
    public static final String SHOW_REMOVE = "show_remove";
    
    // Use this instance of the interface to deliver action events
    CameraDialogListener mListener;
    
    // The activity that creates an instance of this dialog fragment must
    // implement this interface in order to receive event callbacks.
    // Each method passes the DialogFragment in case the host needs to query it.
    public interface CameraDialogListener {
        void onDialogCameraClick(DialogFragment dialog);
        void onDialogVideoClick(DialogFragment dialog);
        void onDialogGalleryClick(DialogFragment dialog);
        void onDialogFileClick(DialogFragment dialog);
        void onDialogRemoveClick(DialogFragment dialog);
        void onDialogCancelClick(DialogFragment dialog);
    }
    
    // Override the Fragment.onAttach() method to instantiate the CameraDialogListener
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Verify that the host activity implements the callback interface
        try {
            // Instantiate the CameraDialogListener so we can send events to the host
            mListener = (CameraDialogListener)activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString() + " must implement CameraDialogListener");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean showRemove = false;
        if (getArguments() != null)
            showRemove = getArguments().getBoolean(SHOW_REMOVE, false);
        if (showRemove) {
            // This is for deleting an attachment, use our CustomAlertDialog
            final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(),
                    getString(R.string.removeAttachment), "",
                    getString(R.string.deleteButton),
                    getString(R.string.cancel));
            dialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (view.getId() == R.id.alertConfirm) {
                        mListener.onDialogRemoveClick(CameraDialog.this);
                    }
                }
            });
            return dialog;
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.takePhoto));
            list.add(getString(R.string.takeVideo));
            list.add(getString(R.string.attachPhoto));
            list.add(getString(R.string.attachFile));
            builder.setAdapter(new DialogItemAdapter(list), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The 'which' argument contains the index position
                    // of the selected item
                    switch (which) {
                        case 0:
                            // Take Photo
                            mListener.onDialogCameraClick(CameraDialog.this);
                            break;
                        case 1:
                            // Take Video
                            mListener.onDialogVideoClick(CameraDialog.this);
                            break;
                        case 2:
                            // Attach Photo
                            mListener.onDialogGalleryClick(CameraDialog.this);
                            break;
                        case 3:
                            // Attach File
                            mListener.onDialogFileClick(CameraDialog.this);
                            break;
                        default:
                            break;
                    }
                }
            })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // send "Cancel" event to the host activity
                            mListener.onDialogCancelClick(CameraDialog.this);
                        }
                    });
            return builder.create();
        }
    }
    
    public static Intent getCameraIntent(Context context, String photoTimestamp, String photoSuffix) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Toast.makeText(context, context.getString(R.string.noCamera), Toast.LENGTH_SHORT).show();
            return null;
        } else
            return buildCameraIntent(context, photoTimestamp, photoSuffix);
    }
    
    private static Intent buildCameraIntent(Context context, String photoTimestamp, String photoSuffix) {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Tell the camera to save the photo into a temp file shared through the FileProvider
        File photo = Utils.getTempFile(context, photoTimestamp, photoSuffix);
        Uri photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        Utils.grantUriPermission(context, pictureIntent, photoUri);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return pictureIntent;
    }
    
    public static Intent getVideoIntent(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
            Toast.makeText(context, context.getString(R.string.noCamera), Toast.LENGTH_SHORT).show();
            return null;
        } else
            return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }
    
    public static Intent getGalleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
}
