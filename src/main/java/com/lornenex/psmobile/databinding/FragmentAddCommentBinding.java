/*
 * Holds direct references to the views of the fragment_add_comment layout, so callers can reach
 * them without repeated lookups. An instance comes from either inflate overload or from bind on a
 * root that is already inflated. Both paths end in bind, which looks up each required child by ID
 * and only then calls the private constructor. If a lookup returns null, binding stops with a
 * NullPointerException that names the missing resource, so every field of a built instance is set.
 * The root must be a ConstraintLayout, and fragmentAddCommentLayout refers to that same root
 * object.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class FragmentAddCommentBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccelaIcon fragmentAddCommentCamera;

  @NonNull
  public final View fragmentAddCommentHorizontalDivider;

  @NonNull
  public final ImageView fragmentAddCommentImage;

  @NonNull
  public final AccelaInputView fragmentAddCommentInput;

  @NonNull
  public final ConstraintLayout fragmentAddCommentLayout;

  @NonNull
  public final TextView fragmentAddCommentPost;

  @NonNull
  public final Group fragmentAddCommentThumbnailGroup;

  @NonNull
  public final TextView fragmentAddCommentUsername;

  @NonNull
  public final View fragmentAddImageMargin;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Private, so instances come only from bind, which has already checked every view for null; the
   * constructor just stores the references and runs no checks of its own.
   */
  private FragmentAddCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccelaIcon fragmentAddCommentCamera,
      @NonNull View fragmentAddCommentHorizontalDivider, @NonNull ImageView fragmentAddCommentImage,
      @NonNull AccelaInputView fragmentAddCommentInput,
      @NonNull ConstraintLayout fragmentAddCommentLayout, @NonNull TextView fragmentAddCommentPost,
      @NonNull Group fragmentAddCommentThumbnailGroup, @NonNull TextView fragmentAddCommentUsername,
      @NonNull View fragmentAddImageMargin, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.fragmentAddCommentCamera = fragmentAddCommentCamera;
    this.fragmentAddCommentHorizontalDivider = fragmentAddCommentHorizontalDivider;
    this.fragmentAddCommentImage = fragmentAddCommentImage;
    this.fragmentAddCommentInput = fragmentAddCommentInput;
    this.fragmentAddCommentLayout = fragmentAddCommentLayout;
    this.fragmentAddCommentPost = fragmentAddCommentPost;
    this.fragmentAddCommentThumbnailGroup = fragmentAddCommentThumbnailGroup;
    this.fragmentAddCommentUsername = fragmentAddCommentUsername;
    this.fragmentAddImageMargin = fragmentAddImageMargin;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. A non-null parent is still used to build matching layout params, and attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_add_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view tree. Checks run in the order written, so when several IDs are
   * absent the exception names the first one in this sequence, starting with the camera icon.
   */
  @NonNull
  public static FragmentAddCommentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, after a break out of the labeled block, it still holds the
    // ID whose view was not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; the only normal exit is the
    // return at its end.
    missingId: {
      id = R.id.fragment_add_comment_camera;
      AccelaIcon fragmentAddCommentCamera = rootView.findViewById(id);
      if (fragmentAddCommentCamera == null) {
        break missingId;
      }

      id = R.id.fragment_add_comment_horizontal_divider;
      View fragmentAddCommentHorizontalDivider = rootView.findViewById(id);
      if (fragmentAddCommentHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.fragment_add_comment_image;
      ImageView fragmentAddCommentImage = rootView.findViewById(id);
      if (fragmentAddCommentImage == null) {
        break missingId;
      }

      id = R.id.fragment_add_comment_input;
      AccelaInputView fragmentAddCommentInput = rootView.findViewById(id);
      if (fragmentAddCommentInput == null) {
        break missingId;
      }

      // The root itself serves as this layout, so no lookup is needed; a root that is not a
      // ConstraintLayout fails here with a ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout fragmentAddCommentLayout = (ConstraintLayout) rootView;

      id = R.id.fragment_add_comment_post;
      TextView fragmentAddCommentPost = rootView.findViewById(id);
      if (fragmentAddCommentPost == null) {
        break missingId;
      }

      id = R.id.fragment_add_comment_thumbnail_group;
      Group fragmentAddCommentThumbnailGroup = rootView.findViewById(id);
      if (fragmentAddCommentThumbnailGroup == null) {
        break missingId;
      }

      id = R.id.fragment_add_comment_username;
      TextView fragmentAddCommentUsername = rootView.findViewById(id);
      if (fragmentAddCommentUsername == null) {
        break missingId;
      }

      id = R.id.fragment_add_image_margin;
      View fragmentAddImageMargin = rootView.findViewById(id);
      if (fragmentAddImageMargin == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = rootView.findViewById(id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView and fragmentAddCommentLayout
      // receive the same object.
      return new FragmentAddCommentBinding((ConstraintLayout) rootView, fragmentAddCommentCamera,
          fragmentAddCommentHorizontalDivider, fragmentAddCommentImage, fragmentAddCommentInput,
          fragmentAddCommentLayout, fragmentAddCommentPost, fragmentAddCommentThumbnailGroup,
          fragmentAddCommentUsername, fragmentAddImageMargin, guidelineBottom, guidelineLeft,
          guidelineRight, guidelineTop);
    }
    // getResourceName turns the numeric ID into its full resource name so the message is readable.
    // For example, a layout lacking fragment_add_comment_post passes the first four checks and
    // arrives here with id holding that post ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
