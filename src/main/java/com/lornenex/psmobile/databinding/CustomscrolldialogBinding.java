/*
 * Wraps the customscrolldialog layout: a LinearLayout root holding a toolbar, title and
 * description, a scroll area with a list and required and optional option groups, and a cancel and
 * confirm button row with dividers. Both inflate overloads end in bind, which runs fifteen ID
 * lookups in a fixed order and either returns a binding with every view set or throws naming the
 * first one missing. Callers then reach each view through its final field.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class CustomscrolldialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout alertBodyLayout;

  /**
   * Both divider fields are typed as plain View, so bind checks only that they exist, not their
   * widget class.
   */
  @NonNull
  public final View alertButtonHorizontalDivider;

  @NonNull
  public final View alertButtonVerticalDivider;

  @NonNull
  public final ConstraintLayout alertButtonsLayout;

  @NonNull
  public final Button alertCancel;

  @NonNull
  public final Button alertConfirm;

  @NonNull
  public final TextView alertDescription;

  /**
   * alertGroupOptional, alertGroupRequired and alertRequiredOptionLayout come from snake_case IDs
   * such as alert_group_optional; only the field names are camelCase.
   */
  @NonNull
  public final LinearLayout alertGroupOptional;

  @NonNull
  public final LinearLayout alertGroupRequired;

  @NonNull
  public final FrameLayout alertInsideScrollLayout;

  @NonNull
  public final ListView alertListView;

  @NonNull
  public final LinearLayout alertRequiredOptionLayout;

  @NonNull
  public final ScrollView alertScrollView;

  @NonNull
  public final TextView alertTitle;

  /**
   * This is the androidx.appcompat Toolbar; a view of another class under dialog_toolbar would
   * throw ClassCastException when bind assigns it.
   */
  @NonNull
  public final Toolbar dialogToolbar;

  /**
   * Argument order must match the call at the end of bind, because several parameters share a type
   * (five LinearLayouts including the root, two Buttons, two TextViews, two Views) and a swap
   * would compile yet wire the wrong views.
   */
  private CustomscrolldialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout alertBodyLayout, @NonNull View alertButtonHorizontalDivider,
      @NonNull View alertButtonVerticalDivider, @NonNull ConstraintLayout alertButtonsLayout,
      @NonNull Button alertCancel, @NonNull Button alertConfirm,
      @NonNull TextView alertDescription, @NonNull LinearLayout alertGroupOptional,
      @NonNull LinearLayout alertGroupRequired, @NonNull FrameLayout alertInsideScrollLayout,
      @NonNull ListView alertListView, @NonNull LinearLayout alertRequiredOptionLayout,
      @NonNull ScrollView alertScrollView, @NonNull TextView alertTitle,
      @NonNull Toolbar dialogToolbar) {
    this.rootView = rootView;
    this.alertBodyLayout = alertBodyLayout;
    this.alertButtonHorizontalDivider = alertButtonHorizontalDivider;
    this.alertButtonVerticalDivider = alertButtonVerticalDivider;
    this.alertButtonsLayout = alertButtonsLayout;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
    this.alertDescription = alertDescription;
    this.alertGroupOptional = alertGroupOptional;
    this.alertGroupRequired = alertGroupRequired;
    this.alertInsideScrollLayout = alertInsideScrollLayout;
    this.alertListView = alertListView;
    this.alertRequiredOptionLayout = alertRequiredOptionLayout;
    this.alertScrollView = alertScrollView;
    this.alertTitle = alertTitle;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomscrolldialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomscrolldialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is done below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.customscrolldialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomscrolldialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves the missing ID behind.
    // Example: without alertCancel, the first four lookups succeed, id holds R.id.alertCancel at
    // the break, and the remaining ten views are never searched.
    missingId: {
      id = R.id.alertBodyLayout;
      LinearLayout alertBodyLayout = rootView.findViewById(id);
      if (alertBodyLayout == null) {
        break missingId;
      }

      id = R.id.alertButtonHorizontalDivider;
      View alertButtonHorizontalDivider = rootView.findViewById(id);
      if (alertButtonHorizontalDivider == null) {
        break missingId;
      }

      id = R.id.alertButtonVerticalDivider;
      View alertButtonVerticalDivider = rootView.findViewById(id);
      if (alertButtonVerticalDivider == null) {
        break missingId;
      }

      id = R.id.alertButtonsLayout;
      ConstraintLayout alertButtonsLayout = rootView.findViewById(id);
      if (alertButtonsLayout == null) {
        break missingId;
      }

      id = R.id.alertCancel;
      Button alertCancel = rootView.findViewById(id);
      if (alertCancel == null) {
        break missingId;
      }

      id = R.id.alertConfirm;
      Button alertConfirm = rootView.findViewById(id);
      if (alertConfirm == null) {
        break missingId;
      }

      id = R.id.alertDescription;
      TextView alertDescription = rootView.findViewById(id);
      if (alertDescription == null) {
        break missingId;
      }

      id = R.id.alert_group_optional;
      LinearLayout alertGroupOptional = rootView.findViewById(id);
      if (alertGroupOptional == null) {
        break missingId;
      }

      id = R.id.alert_group_required;
      LinearLayout alertGroupRequired = rootView.findViewById(id);
      if (alertGroupRequired == null) {
        break missingId;
      }

      id = R.id.alertInsideScrollLayout;
      FrameLayout alertInsideScrollLayout = rootView.findViewById(id);
      if (alertInsideScrollLayout == null) {
        break missingId;
      }

      id = R.id.alertListView;
      ListView alertListView = rootView.findViewById(id);
      if (alertListView == null) {
        break missingId;
      }

      id = R.id.alert_required_option_layout;
      LinearLayout alertRequiredOptionLayout = rootView.findViewById(id);
      if (alertRequiredOptionLayout == null) {
        break missingId;
      }

      id = R.id.alertScrollView;
      ScrollView alertScrollView = rootView.findViewById(id);
      if (alertScrollView == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.dialog_toolbar;
      Toolbar dialogToolbar = rootView.findViewById(id);
      if (dialogToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, throwing ClassCastException for any other root type, and
      // is passed with the fifteen found views in constructor order.
      return new CustomscrolldialogBinding((LinearLayout) rootView, alertBodyLayout,
          alertButtonHorizontalDivider, alertButtonVerticalDivider, alertButtonsLayout, alertCancel,
          alertConfirm, alertDescription, alertGroupOptional, alertGroupRequired,
          alertInsideScrollLayout, alertListView, alertRequiredOptionLayout, alertScrollView,
          alertTitle, dialogToolbar);
    }
    // getResourceName renders the numeric ID as its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
