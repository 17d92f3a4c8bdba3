/*
 * Binds the template layout, a ConstraintLayout root with an icon, its text, a LinearLayout, two
 * Guidelines and two plain Views, to typed fields. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up all seven children by id in a fixed order and hands them to
 * the private constructor. Any missing child stops bind at that point with an exception naming it,
 * so a returned binding always has every field set.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class TemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccelaIcon addCommentAddIcon;

  @NonNull
  public final TextView addCommentAddIconText;

  @NonNull
  public final LinearLayout addCommentLinearLayout;

  /**
   * Guideline views are ConstraintLayout helpers, resolved and exposed like any other child.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Typed only as View, so callers get no more specific API for strikeLeft or strikeRight without
   * a cast.
   */
  @NonNull
  public final View strikeLeft;

  @NonNull
  public final View strikeRight;

  private TemplateBinding(@NonNull ConstraintLayout rootView, @NonNull AccelaIcon addCommentAddIcon,
      @NonNull TextView addCommentAddIconText, @NonNull LinearLayout addCommentLinearLayout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull View strikeLeft, @NonNull View strikeRight) {
    this.rootView = rootView;
    this.addCommentAddIcon = addCommentAddIcon;
    this.addCommentAddIconText = addCommentAddIconText;
    this.addCommentLinearLayout = addCommentLinearLayout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.strikeLeft = strikeLeft;
    this.strikeRight = strikeRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the template root, not the parent. addView
    // then attaches it only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. For example, if both guidelines were absent, the exception
    // would name guidelineLeft, since it is checked before guidelineRight.
    missingId: {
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

      id = R.id.addCommentLinearLayout;
      LinearLayout addCommentLinearLayout = rootView.findViewById(id);
      if (addCommentLinearLayout == null) {
        break missingId;
      }

      // Guidelines are looked up by id like normal children, so the layout must give each one the
      // id used here.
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

      // The root cast to ConstraintLayout happens only after all seven lookups succeed. A wrong
      // root type therefore surfaces as ClassCastException, not as a missing-view error.
      return new TemplateBinding((ConstraintLayout) rootView, addCommentAddIcon,
          addCommentAddIconText, addCommentLinearLayout, guidelineLeft, guidelineRight, strikeLeft,
          strikeRight);
    }
    // getResourceName converts the id saved by the failed step into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
