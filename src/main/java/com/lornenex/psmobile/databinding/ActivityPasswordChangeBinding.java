/*
 * Holds the three password inputs and their container from the password change layout, whose root
 * is a ScrollView. inflate creates the tree, and bind resolves each view by ID in the order new,
 * confirmation, old, then the container. Only when all four are found does bind build the
 * immutable holder. Any absent ID aborts with an exception naming it.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import com.lornenex.psmobile.R;

public final class ActivityPasswordChangeBinding implements ViewBinding {
  /**
   * The ScrollView root that getRoot returns; passwordRootLayout is a separate child found by ID.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * findViewById's generic return lets this custom input type be assigned without an explicit
   * cast. If the view with this ID is of another type, the implicit cast throws
   * ClassCastException.
   */
  @NonNull
  public final AccelaInputView newPassword;

  @NonNull
  public final AccelaInputView newPasswordConfirmation;

  @NonNull
  public final AccelaInputView oldPassword;

  @NonNull
  public final LinearLayout passwordRootLayout;

  private ActivityPasswordChangeBinding(@NonNull ScrollView rootView,
      @NonNull AccelaInputView newPassword,
      @NonNull AccelaInputView newPasswordConfirmation, @NonNull AccelaInputView oldPassword,
      @NonNull LinearLayout passwordRootLayout) {
    this.rootView = rootView;
    this.newPassword = newPassword;
    this.newPasswordConfirmation = newPasswordConfirmation;
    this.oldPassword = oldPassword;
    this.passwordRootLayout = passwordRootLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent argument is passed only for layout parameters; attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_password_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.newPassword;
      AccelaInputView newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmation;
      AccelaInputView newPasswordConfirmation = rootView.findViewById(id);
      if (newPasswordConfirmation == null) {
        break missingId;
      }

      // Looked up after both new-password views, so when several inputs are missing the message
      // names the first in that order, not this one.
      id = R.id.oldPassword;
      AccelaInputView oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.passwordRootLayout;
      LinearLayout passwordRootLayout = rootView.findViewById(id);
      if (passwordRootLayout == null) {
        break missingId;
      }

      return new ActivityPasswordChangeBinding((ScrollView) rootView, newPassword,
          newPasswordConfirmation, oldPassword, passwordRootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
