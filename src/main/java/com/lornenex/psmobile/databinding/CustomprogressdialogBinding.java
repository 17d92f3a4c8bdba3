/*
 * Wraps the customprogressdialog layout, a RelativeLayout root with a title TextView and a
 * ProgressBar exposed as final fields. Both inflate overloads funnel into bind, which finds each
 * child by ID under the root and throws if one is missing, so a returned binding never holds a
 * null view.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class CustomprogressdialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView progressDialogTitle;

  @NonNull
  public final ProgressBar progressSpinner;

  private CustomprogressdialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView progressDialogTitle, @NonNull ProgressBar progressSpinner) {
    this.rootView = rootView;
    this.progressDialogTitle = progressDialogTitle;
    this.progressSpinner = progressSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomprogressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomprogressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, but attaching is left to the check below, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.customprogressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomprogressdialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID; for example,
    // a layout lacking progressSpinner passes the title lookup and then reports
    // R.id.progressSpinner.
    missingId: {
      id = R.id.progressDialogTitle;
      TextView progressDialogTitle = rootView.findViewById(id);
      if (progressDialogTitle == null) {
        break missingId;
      }

      id = R.id.progressSpinner;
      ProgressBar progressSpinner = rootView.findViewById(id);
      if (progressSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new CustomprogressdialogBinding((RelativeLayout) rootView, progressDialogTitle,
          progressSpinner);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, giving a readable
    // message for the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
