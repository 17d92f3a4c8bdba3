/*
 * Wraps the customalertdialog layout and exposes its title, message and spacer views as final
 * fields, so callers need no lookups of their own. Both inflate overloads end in bind, which
 * resolves each view once and throws if any is absent, so a returned binding never holds a null
 * view.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class CustomalertdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertMessage;

  /**
   * Typed as a plain View, so bind only checks that the ID exists, not what widget it is.
   */
  @NonNull
  public final View alertMessagePadding;

  @NonNull
  public final TextView alertTitle;

  private CustomalertdialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertMessage, @NonNull View alertMessagePadding,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.alertMessage = alertMessage;
    this.alertMessagePadding = alertMessagePadding;
    this.alertTitle = alertTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomalertdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomalertdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while attaching happens separately below; attachToParent true therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.customalertdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomalertdialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id before searching, so a break leaves the missing view's ID
    // there; if alertTitle alone were absent, the message would name alertTitle.
    missingId: {
      id = R.id.alertMessage;
      TextView alertMessage = rootView.findViewById(id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.alertMessagePadding;
      View alertMessagePadding = rootView.findViewById(id);
      if (alertMessagePadding == null) {
        break missingId;
      }

      id = R.id.alertTitle;
      TextView alertTitle = rootView.findViewById(id);
      if (alertTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new CustomalertdialogBinding((LinearLayout) rootView, alertMessage,
          alertMessagePadding, alertTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
