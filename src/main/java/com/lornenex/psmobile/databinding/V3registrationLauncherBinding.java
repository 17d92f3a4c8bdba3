/*
 * Wraps the v3registration_launcher layout, whose root is itself the only view it exposes: bind
 * checks the root for null and casts it, then stores the same FrameLayout as both rootView and
 * createAccountFrameview.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3registrationLauncherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout createAccountFrameview;

  private V3registrationLauncherBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout createAccountFrameview) {
    this.rootView = rootView;
    this.createAccountFrameview = createAccountFrameview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3registrationLauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3registrationLauncherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v3registration_launcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3registrationLauncherBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; this is the root object itself, so a root of another type
    // throws ClassCastException at this cast.
    FrameLayout createAccountFrameview = (FrameLayout) rootView;

    return new V3registrationLauncherBinding((FrameLayout) rootView, createAccountFrameview);
  }
}
