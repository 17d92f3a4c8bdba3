/*
 * Binds the header cell layout: one label and three guidelines under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind finds the four children by ID in turn
 * and either returns a holder or throws, naming the first ID that is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class ActivityCommentCellHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityItemLabel;

  /**
   * This layout uses the same resource IDs guidelineLeft and guidelineRight as the comment cell
   * layout. Lookups search only within this root, so the shared IDs do not clash.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  private ActivityCommentCellHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityItemLabel, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop) {
    this.rootView = rootView;
    this.activityItemLabel = activityItemLabel;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentCellHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentCellHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only provides layout parameters; the attachToParent branch adds the
    // view.
    View root = inflater.inflate(R.layout.activity_comment_cell_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentCellHeaderBinding bind(@NonNull View rootView) {
    // Assigned before each findViewById so the throw after the block can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.activity_item_label;
      TextView activityItemLabel = rootView.findViewById(id);
      if (activityItemLabel == null) {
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

      // Checked last: if only this guideline is missing, the other three lookups succeed and the
      // exception names guidelineTop.
      id = R.id.guidelineTop;
      Guideline guidelineTop = rootView.findViewById(id);
      if (guidelineTop == null) {
        break missingId;
      }

      // ClassCastException arises here if the root of the bound view is not a ConstraintLayout.
      return new ActivityCommentCellHeaderBinding((ConstraintLayout) rootView, activityItemLabel,
          guidelineLeft, guidelineRight, guidelineTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
