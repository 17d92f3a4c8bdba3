/*
 * Three views open the camera dialog, and only the delete icon offers removal. The visibility of
 * the selected-image layout is the attachment state: attachmentExists reads it, and showAttachment
 * swaps it with the empty camera layout. A draft in the arguments shows its first attachment
 * through Glide. Removal, which is also how failures end, clears the image and posts
 * REMOVE_ATTACHMENT.
 */
package bundle.android.views.activities.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import bundle.android.model.vo.RequestDraftVO;
import bundle.android.network.internalobserver.CameraDialogEvent;
import bundle.android.network.internalobserver.PhotoAttachmentEvent;
import bundle.android.utils.Utils;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.databinding.FragmentNewRequestAddPhotoBinding;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The attachment of a new request: the camera dialog's choice arrives from the host activity as a
 * CameraDialogEvent; the chosen file goes to the request screen as a PhotoAttachmentEvent.
 */
public class FragmentNewRequestAddPhoto extends FragmentAttachment {

    private FragmentNewRequestAddPhotoBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNewRequestAddPhotoBinding.inflate(inflater, container, false);
        binding.mLayoutCamera.setOnClickListener(v -> showCameraDialog(false));
        binding.mImageViewCameraSelected.setOnClickListener(v -> showReplaceDialog());
        binding.imageAttachDeleteIcon.setOnClickListener(v -> showCameraDialog(true));

        // getArguments must be set or this throws NullPointerException; a missing "requestDraft"
        // only gives null.
        RequestDraftVO draft = (RequestDraftVO) getArguments().getSerializable("requestDraft");
        if (draft != null && !draft.getAttachments().isEmpty()) {
            showAttachment(true);
            // Only the first attachment is shown, loaded from its URL.
            Glide.with(this).load(draft.getAttachments().get(0).getUrl()).into(binding.mImageViewCameraSelected);
        }
        return binding.getRoot();
    }

    private void showAttachment(boolean shown) {
        binding.mLayoutCameraSelected.setVisibility(shown ? View.VISIBLE : View.GONE);
        binding.mLayoutCamera.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    /**
     * Delivered on the main thread while AbstractFragment keeps this fragment registered;
     * event.data must be a DialogFragment or the cast throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCameraDialogEvent(CameraDialogEvent event) {
        DialogFragment dialog = (DialogFragment) event.data;
        switch (event.type) {
            case DIALOG_CAMERA_CLICKED:
                onDialogCameraClick(dialog);
                break;
            case DIALOG_VIDEO_CLICKED:
                onDialogVideoClick(dialog);
                break;
            case DIALOG_CAMERA_GALLERY:
                onDialogGalleryClick(dialog);
                break;
            case DIALOG_FILE_CLICKED:
                onDialogFileClick(dialog);
                break;
            case DIALOG_REMOVE_CLICKED:
                onDialogRemoveClick(dialog);
                break;
            // Every other type, cancel included, reaches onDialogCancelClick, which does nothing.
            default:
                onDialogCancelClick(dialog);
                break;
        }
    }

    @Override
    public void setAndDisplayImg(File pic, ImageView.ScaleType scaleType) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 4 decodes at a quarter of each side, so a 4000x3000 photo becomes 1000x750.
        options.inSampleSize = 4;
        setAndDisplayImg(Utils.rotateBitmap(pic, BitmapFactory.decodeFile(pic.getAbsolutePath(), options)), scaleType);
    }

    @Override
    public void setAndDisplayImg(int resId, ImageView.ScaleType scaleType) {
        binding.mImageViewCameraSelected.setScaleType(scaleType);
        binding.mImageViewCameraSelected.setImageResource(resId);
        showAttachment(true);
    }

    @Override
    public void setAndDisplayImg(Bitmap bitmap, ImageView.ScaleType scaleType) {
        binding.mImageViewCameraSelected.setScaleType(scaleType);
        binding.mImageViewCameraSelected.setImageBitmap(bitmap);
        showAttachment(true);
    }

    @Override
    public boolean attachmentExists() {
        // The visible layout is the only record of an attachment; there is no separate flag.
        return binding.mLayoutCameraSelected.getVisibility() == View.VISIBLE;
    }

    @Override
    public void attachmentFailed() {
        // A failed pick is handled as a removal with a null dialog, so onDialogRemoveClick must
        // not use its argument.
        onDialogRemoveClick(null);
    }

    @Override
    public void uploadAttachment(String path) {
        EventBus.getDefault().post(new PhotoAttachmentEvent(PhotoAttachmentEvent.TYPE.UPLOAD_ATTACHMENT, path));
    }

    @Override
    public void onDialogRemoveClick(DialogFragment dialog) {
        showAttachment(false);
        // Clears the image so that a later upload cannot show the removed one.
        binding.mImageViewCameraSelected.setImageDrawable(null);
        EventBus.getDefault().post(new PhotoAttachmentEvent(PhotoAttachmentEvent.TYPE.REMOVE_ATTACHMENT, null));
    }
}
