/*
 * Binds the request detail screen, whose root is a scroll view. It holds ConstraintLayout helpers
 * (a barrier and two guidelines), four frame containers, follow and share icons, and text views
 * for the id, status and title. inflate creates the view tree and hands its root to bind. bind
 * looks up twelve of the thirteen fields by id, checking each against null in field order, and
 * reuses the root as the scroll view field before building the holder, whose fields are final. A
 * missing id aborts binding with a NullPointerException naming that id.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class V4requestdetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Helper views such as this barrier and the two guidelines are required by bind just like the
   * visible children.
   */
  @NonNull
  public final Barrier barrierRequestTitle;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final FrameLayout requestDetailActivityFrame;

  @NonNull
  public final FrameLayout requestDetailAdditionalInfoFrame;

  @NonNull
  public final FrameLayout requestDetailDescriptionFrame;

  @NonNull
  public final AccelaIcon requestDetailFollowIcon;

  @NonNull
  public final TextView requestDetailId;

  @NonNull
  public final FrameLayout requestDetailImageSliderFrame;

  /**
   * Refers to the same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ScrollView requestDetailScrollview;

  @NonNull
  public final AccelaIcon requestDetailShareIcon;

  @NonNull
  public final TextView requestDetailStatus;

  @NonNull
  public final TextView requestDetailTitle;

  private V4requestdetailsBinding(@NonNull ScrollView rootView,
      @NonNull Barrier barrierRequestTitle, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull FrameLayout requestDetailActivityFrame,
      @NonNull FrameLayout requestDetailAdditionalInfoFrame,
      @NonNull FrameLayout requestDetailDescriptionFrame,
      @NonNull AccelaIcon requestDetailFollowIcon, @NonNull TextView requestDetailId,
      @NonNull FrameLayout requestDetailImageSliderFrame,
      @NonNull ScrollView requestDetailScrollview, @NonNull AccelaIcon requestDetailShareIcon,
      @NonNull TextView requestDetailStatus, @NonNull TextView requestDetailTitle) {
    this.rootView = rootView;
    this.barrierRequestTitle = barrierRequestTitle;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.requestDetailActivityFrame = requestDetailActivityFrame;
    this.requestDetailAdditionalInfoFrame = requestDetailAdditionalInfoFrame;
    this.requestDetailDescriptionFrame = requestDetailDescriptionFrame;
    this.requestDetailFollowIcon = requestDetailFollowIcon;
    this.requestDetailId = requestDetailId;
    this.requestDetailImageSliderFrame = requestDetailImageSliderFrame;
    this.requestDetailScrollview = requestDetailScrollview;
    this.requestDetailShareIcon = requestDetailShareIcon;
    this.requestDetailStatus = requestDetailStatus;
    this.requestDetailTitle = requestDetailTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V4requestdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root comes back detached and without layout
    // parameters supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V4requestdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout parameters from it
    // without adding the view. The add below happens only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.v4requestdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V4requestdetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is set before every lookup so that, after a break, it names the first absent view. For
    // example, with both guidelines missing, the message names guidelineLeft's resource, since it
    // is checked before guidelineRight.
    missingId: {
      id = R.id.barrierRequestTitle;
      Barrier barrierRequestTitle = rootView.findViewById(id);
      if (barrierRequestTitle == null) {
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

      id = R.id.requestDetailActivityFrame;
      FrameLayout requestDetailActivityFrame = rootView.findViewById(id);
      if (requestDetailActivityFrame == null) {
        break missingId;
      }

      id = R.id.requestDetailAdditionalInfoFrame;
      FrameLayout requestDetailAdditionalInfoFrame = rootView.findViewById(id);
      if (requestDetailAdditionalInfoFrame == null) {
        break missingId;
      }

      id = R.id.requestDetailDescriptionFrame;
      FrameLayout requestDetailDescriptionFrame = rootView.findViewById(id);
      if (requestDetailDescriptionFrame == null) {
        break missingId;
      }

      id = R.id.requestDetailFollowIcon;
      AccelaIcon requestDetailFollowIcon = rootView.findViewById(id);
      if (requestDetailFollowIcon == null) {
        break missingId;
      }

      id = R.id.requestDetailId;
      TextView requestDetailId = rootView.findViewById(id);
      if (requestDetailId == null) {
        break missingId;
      }

      id = R.id.requestDetailImageSliderFrame;
      FrameLayout requestDetailImageSliderFrame = rootView.findViewById(id);
      if (requestDetailImageSliderFrame == null) {
        break missingId;
      }

      // The scroll view field is the root itself, so no null check is needed. If the root is not a
      // ScrollView, this cast throws ClassCastException before the share icon lookup.
      ScrollView requestDetailScrollview = (ScrollView) rootView;

      id = R.id.requestDetailShareIcon;
      AccelaIcon requestDetailShareIcon = rootView.findViewById(id);
      if (requestDetailShareIcon == null) {
        break missingId;
      }

      id = R.id.requestDetailStatus;
      TextView requestDetailStatus = rootView.findViewById(id);
      if (requestDetailStatus == null) {
        break missingId;
      }

      id = R.id.requestDetailTitle;
      TextView requestDetailTitle = rootView.findViewById(id);
      if (requestDetailTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups passed; the first and the eleventh arguments are the
      // same ScrollView instance.
      return new V4requestdetailsBinding((ScrollView) rootView, barrierRequestTitle, guidelineLeft,
          guidelineRight, requestDetailActivityFrame, requestDetailAdditionalInfoFrame,
          requestDetailDescriptionFrame, requestDetailFollowIcon, requestDetailId,
          requestDetailImageSliderFrame, requestDetailScrollview, requestDetailShareIcon,
          requestDetailStatus, requestDetailTitle);
    }
    // getResourceName turns the numeric id back into its package-qualified name for the message.
    // The return inside the block means this line runs only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
