/*
 * Binds the snackbar_layout layout, a ConstraintLayout root holding an AccelaIcon and an
 * AccelaTextView, to typed fields. Either inflate overload inflates the layout and passes its root
 * to bind, which resolves both children by id and builds the binding. A missing child makes bind
 * throw with that view's resource name.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccelaIcon snackbarIcon;

  @NonNull
  public final AccelaTextView snackbarMessage;

  private SnackbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccelaIcon snackbarIcon, @NonNull AccelaTextView snackbarMessage) {
    this.rootView = rootView;
    this.snackbarIcon = snackbarIcon;
    this.snackbarMessage = snackbarMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached so bind sees the layout itself. When attachToParent is true,
    // the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run icon first, then message. If both are absent, the exception names snackbar_icon,
    // because the first failure ends the block.
    missingId: {
      id = R.id.snackbar_icon;
      AccelaIcon snackbarIcon = rootView.findViewById(id);
      if (snackbarIcon == null) {
        break missingId;
      }

      id = R.id.snackbar_message;
      AccelaTextView snackbarMessage = rootView.findViewById(id);
      if (snackbarMessage == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a ConstraintLayout.
      return new SnackbarLayoutBinding((ConstraintLayout) rootView, snackbarIcon, snackbarMessage);
    }
    // Reached only by a break, so id holds the failed lookup's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
