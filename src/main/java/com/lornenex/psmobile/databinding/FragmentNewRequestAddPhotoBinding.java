/*
 * Binds the fragment_new_request_add_photo layout, a FrameLayout root with six required children:
 * two icons, an image view, two FrameLayout containers and a text view. Both inflate overloads
 * inflate unattached, add the root to a parent only on request, and pass it to bind. bind finds
 * each child by ID in a fixed order and stops at the first missing one with a NullPointerException
 * naming that resource. Only then does it build the binding, so every field of an instance is
 * non-null.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class FragmentNewRequestAddPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccelaIcon cameraIcon;

  @NonNull
  public final AccelaIcon imageAttachDeleteIcon;

  @NonNull
  public final ImageView mImageViewCameraSelected;

  @NonNull
  public final FrameLayout mLayoutCamera;

  @NonNull
  public final FrameLayout mLayoutCameraSelected;

  @NonNull
  public final TextView mTextViewCamera;

  /**
   * Private so that instances come only from bind after all six lookups have succeeded.
   */
  private FragmentNewRequestAddPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AccelaIcon cameraIcon, @NonNull AccelaIcon imageAttachDeleteIcon,
      @NonNull ImageView mImageViewCameraSelected, @NonNull FrameLayout mLayoutCamera,
      @NonNull FrameLayout mLayoutCameraSelected, @NonNull TextView mTextViewCamera) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.imageAttachDeleteIcon = imageAttachDeleteIcon;
    this.mImageViewCameraSelected = mImageViewCameraSelected;
    this.mLayoutCamera = mLayoutCamera;
    this.mLayoutCameraSelected = mLayoutCameraSelected;
    this.mTextViewCamera = mTextViewCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRequestAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRequestAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind needs; a given parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_new_request_add_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks fixes which ID is reported when several are absent; for example, a layout
   * missing both imageAttachDeleteIcon and mTextViewCamera reports imageAttachDeleteIcon.
   */
  @NonNull
  public static FragmentNewRequestAddPhotoBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cameraIcon;
      AccelaIcon cameraIcon = rootView.findViewById(id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.imageAttachDeleteIcon;
      AccelaIcon imageAttachDeleteIcon = rootView.findViewById(id);
      if (imageAttachDeleteIcon == null) {
        break missingId;
      }

      id = R.id.mImageViewCameraSelected;
      ImageView mImageViewCameraSelected = rootView.findViewById(id);
      if (mImageViewCameraSelected == null) {
        break missingId;
      }

      id = R.id.mLayoutCamera;
      // mLayoutCamera and mLayoutCameraSelected are child FrameLayouts found by ID, separate from
      // the FrameLayout root.
      FrameLayout mLayoutCamera = rootView.findViewById(id);
      if (mLayoutCamera == null) {
        break missingId;
      }

      id = R.id.mLayoutCameraSelected;
      FrameLayout mLayoutCameraSelected = rootView.findViewById(id);
      if (mLayoutCameraSelected == null) {
        break missingId;
      }

      id = R.id.mTextViewCamera;
      TextView mTextViewCamera = rootView.findViewById(id);
      if (mTextViewCamera == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is cast here, so a root that is not a
      // FrameLayout throws ClassCastException only after every child has been found.
      return new FragmentNewRequestAddPhotoBinding((FrameLayout) rootView, cameraIcon,
          imageAttachDeleteIcon, mImageViewCameraSelected, mLayoutCamera, mLayoutCameraSelected,
          mTextViewCamera);
    }
    // Turns the numeric ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
