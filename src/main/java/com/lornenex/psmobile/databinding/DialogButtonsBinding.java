/*
 * Wraps the dialog_buttons layout, a ConstraintLayout holding cancel and confirm buttons and two
 * divider views, exposed as final fields. The root itself doubles as alertButtonsLayout, so one
 * object is reachable through both getRoot and that field. Both inflate overloads end in bind,
 * which looks up the other four views by ID and throws naming the first one it cannot find.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both dividers are plain View fields, so bind checks only that their IDs exist.
   */
  @NonNull
  public final View alertButtonHorizontalDivider;

  @NonNull
  public final View alertButtonVerticalDivider;

  /**
   * Holds the same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout alertButtonsLayout;

  @NonNull
  public final Button alertCancel;

  @NonNull
  public final Button alertConfirm;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View alertButtonHorizontalDivider, @NonNull View alertButtonVerticalDivider,
      @NonNull ConstraintLayout alertButtonsLayout, @NonNull Button alertCancel,
      @NonNull Button alertConfirm) {
    this.rootView = rootView;
    this.alertButtonHorizontalDivider = alertButtonHorizontalDivider;
    this.alertButtonVerticalDivider = alertButtonVerticalDivider;
    this.alertButtonsLayout = alertButtonsLayout;
    this.alertCancel = alertCancel;
    this.alertConfirm = alertConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reports the view that was missing; for example, a
    // layout without alertConfirm gets through three lookups and then reports R.id.alertConfirm.
    missingId: {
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

      // No ID is checked here: the root is taken as the buttons layout, and the cast throws
      // ClassCastException if it is not a ConstraintLayout.
      ConstraintLayout alertButtonsLayout = (ConstraintLayout) rootView;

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

      // The root is passed twice, once as rootView and once as alertButtonsLayout.
      return new DialogButtonsBinding((ConstraintLayout) rootView, alertButtonHorizontalDivider,
          alertButtonVerticalDivider, alertButtonsLayout, alertCancel, alertConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
