package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import com.lornenex.psmobile.R;

public final class ViewForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AccelaInputView email;

  private ViewForgotPasswordBinding(@NonNull View rootView, @NonNull AccelaInputView email) {
    this.rootView = rootView;
    this.email = email;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   *
   * @param parent the parent into which the layout is inflated
   */
  @NonNull
  public static ViewForgotPasswordBinding inflate(@NonNull LayoutInflater layoutInflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    layoutInflater.inflate(R.layout.view_forgot_password, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewForgotPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.email;
      AccelaInputView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      return new ViewForgotPasswordBinding(rootView, email);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
