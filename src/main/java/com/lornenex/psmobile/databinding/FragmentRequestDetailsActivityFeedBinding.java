/*
 * Binds the fragment_request_details_activity_feed layout, holding references to thirteen child
 * views under a RelativeLayout root. Among them are a list container and list view, an add-comment
 * area with icon, text, frame and two layouts, guidelines, a progress image, two strike views and
 * a title. The inflate overloads inflate the layout and pass its top view to bind. bind looks
 * every child up by id in a fixed order and throws a NullPointerException with the resource name
 * of the first missing one. Every reference is final, is set once by the private constructor and
 * holds a non-null view.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AdapterLinearLayout;
import bundle.android.views.elements.extendedviews.LayoutWithShadow;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailsActivityFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutWithShadow activityFeedListLayout;

  @NonNull
  public final AdapterLinearLayout activityFeedListView;

  @NonNull
  public final AccelaIcon addCommentAddIcon;

  @NonNull
  public final TextView addCommentAddIconText;

  @NonNull
  public final ConstraintLayout addCommentConstraintLayout;

  @NonNull
  public final FrameLayout addCommentFragment;

  @NonNull
  public final LinearLayout addCommentLinearLayout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView progress;

  @NonNull
  public final View strikeLeft;

  @NonNull
  public final View strikeRight;

  @NonNull
  public final TextView title;

  /**
   * Private, so only bind can build an instance, and only after every one of the thirteen lookups
   * has returned a view.
   */
  private FragmentRequestDetailsActivityFeedBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutWithShadow activityFeedListLayout,
      @NonNull AdapterLinearLayout activityFeedListView,
      @NonNull AccelaIcon addCommentAddIcon, @NonNull TextView addCommentAddIconText,
      @NonNull ConstraintLayout addCommentConstraintLayout,
      @NonNull FrameLayout addCommentFragment, @NonNull LinearLayout addCommentLinearLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView progress, @NonNull View strikeLeft, @NonNull View strikeRight,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityFeedListLayout = activityFeedListLayout;
    this.activityFeedListView = activityFeedListView;
    this.addCommentAddIcon = addCommentAddIcon;
    this.addCommentAddIconText = addCommentAddIconText;
    this.addCommentConstraintLayout = addCommentConstraintLayout;
    this.addCommentFragment = addCommentFragment;
    this.addCommentLinearLayout = addCommentLinearLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.progress = progress;
    this.strikeLeft = strikeLeft;
    this.strikeRight = strikeRight;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching. The resulting root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in only for layout params, with attach false. When attachToParent is
    // true, the root is added below by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_request_details_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which id is reported when several are missing. The first null
    // found, starting with activityFeedListLayout, breaks out with id set to that view's id.
    missingId: {
      id = R.id.activityFeedListLayout;
      // The lookup's result is cast implicitly to the declared type. If a view with this id exists
      // but has another class, a ClassCastException is thrown instead of the missing-id exception.
      // The same holds for the other custom view types below.
      LayoutWithShadow activityFeedListLayout = rootView.findViewById(id);
      if (activityFeedListLayout == null) {
        break missingId;
      }

      id = R.id.activityFeedListView;
      AdapterLinearLayout activityFeedListView = rootView.findViewById(id);
      if (activityFeedListView == null) {
        break missingId;
      }

      id = R.id.addComment_add_icon;
      AccelaIcon addCommentAddIcon = rootView.findViewById(id);
      if (addCommentAddIcon == null) {
        break missingId;
      }

      id = R.id.addComment_add_icon_text;
      TextView addCommentAddIconText = rootView.findViewById(id);
      if (addCommentAddIconText == null) {
        break missingId;
      }

      id = R.id.addCommentConstraintLayout;
      // Unlike the root, this ConstraintLayout is a child found by id, so it can be missing and is
      // null-checked like the rest.
      ConstraintLayout addCommentConstraintLayout = rootView.findViewById(id);
      if (addCommentConstraintLayout == null) {
        break missingId;
      }

      id = R.id.addCommentFragment;
      FrameLayout addCommentFragment = rootView.findViewById(id);
      if (addCommentFragment == null) {
        break missingId;
      }

      id = R.id.addCommentLinearLayout;
      LinearLayout addCommentLinearLayout = rootView.findViewById(id);
      if (addCommentLinearLayout == null) {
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

      // The view with id progress must be an ImageView for the implicit cast to succeed.
      id = R.id.progress;
      ImageView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.strikeLeft;
      View strikeLeft = rootView.findViewById(id);
      if (strikeLeft == null) {
        break missingId;
      }

      id = R.id.strikeRight;
      View strikeRight = rootView.findViewById(id);
      if (strikeRight == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      // Arguments are passed in the same order as the constructor's parameters, and several share
      // a type, such as the two Guidelines and the two strike views. Swapping them would compile
      // but bind the wrong fields.
      return new FragmentRequestDetailsActivityFeedBinding((RelativeLayout) rootView,
          activityFeedListLayout, activityFeedListView, addCommentAddIcon, addCommentAddIconText,
          addCommentConstraintLayout, addCommentFragment, addCommentLinearLayout, guidelineLeft,
          guidelineRight, progress, strikeLeft, strikeRight, title);
    }
    // getResourceName converts the failed numeric id into its full resource name. For example, if
    // only title is missing, the message names the title id after all twelve earlier lookups have
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
