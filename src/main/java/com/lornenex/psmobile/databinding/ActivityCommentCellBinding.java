/*
 * Binds the eight child views of the activity comment cell layout, rooted in a ConstraintLayout,
 * to public final fields. Both inflate overloads build the layout and delegate to bind. bind
 * resolves each view by ID in field order and stops at the first one that is absent. The fields
 * never change after construction, so the holder can be kept with its root and reused instead of
 * searching the tree again.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class ActivityCommentCellBinding implements ViewBinding {
  /**
   * getRoot returns this with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group activityItemContentGroup;

  @NonNull
  public final TextView activityItemDate;

  @NonNull
  public final LinearLayout activityItemHeaderLayout;

  @NonNull
  public final TextView activityItemMessege;

  @NonNull
  public final TextView activityItemRequestTitle;

  @NonNull
  public final TextView activityItemType;

  /**
   * Guidelines only position other views through constraints, yet bind requires them like any
   * visible child.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  private ActivityCommentCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group activityItemContentGroup, @NonNull TextView activityItemDate,
      @NonNull LinearLayout activityItemHeaderLayout, @NonNull TextView activityItemMessege,
      @NonNull TextView activityItemRequestTitle, @NonNull TextView activityItemType,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight) {
    this.rootView = rootView;
    this.activityItemContentGroup = activityItemContentGroup;
    this.activityItemDate = activityItemDate;
    this.activityItemHeaderLayout = activityItemHeaderLayout;
    this.activityItemMessege = activityItemMessege;
    this.activityItemRequestTitle = activityItemRequestTitle;
    this.activityItemType = activityItemType;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by addView, so both cases share the bind
    // path. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_comment_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentCellBinding bind(@NonNull View rootView) {
    // Holds the ID being searched; when break leaves the labeled block, it identifies the missing
    // view.
    int id;
    missingId: {
      id = R.id.activity_item_content_group;
      Group activityItemContentGroup = rootView.findViewById(id);
      if (activityItemContentGroup == null) {
        break missingId;
      }

      // Example: if the group resolves but activity_item_date does not, id stays
      // R.id.activity_item_date and the block exits. The message then names that resource, and the
      // six later views are never searched.
      id = R.id.activity_item_date;
      TextView activityItemDate = rootView.findViewById(id);
      if (activityItemDate == null) {
        break missingId;
      }

      id = R.id.activity_item_header_layout;
      LinearLayout activityItemHeaderLayout = rootView.findViewById(id);
      if (activityItemHeaderLayout == null) {
        break missingId;
      }

      id = R.id.activity_item_messege;
      TextView activityItemMessege = rootView.findViewById(id);
      if (activityItemMessege == null) {
        break missingId;
      }

      id = R.id.activity_item_request_title;
      TextView activityItemRequestTitle = rootView.findViewById(id);
      if (activityItemRequestTitle == null) {
        break missingId;
      }

      id = R.id.activity_item_type;
      TextView activityItemType = rootView.findViewById(id);
      if (activityItemType == null) {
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

      // The root cast comes only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ActivityCommentCellBinding((ConstraintLayout) rootView,
          activityItemContentGroup, activityItemDate, activityItemHeaderLayout,
          activityItemMessege, activityItemRequestTitle, activityItemType, guidelineLeft,
          guidelineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
