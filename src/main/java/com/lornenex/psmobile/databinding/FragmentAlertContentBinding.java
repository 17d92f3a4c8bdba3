/*
 * Wraps the fragment_alert_content layout, whose only bound view is its LinearLayout root;
 * fragmentAlertContent and rootView are the same object. There are no child lookups, so bind never
 * fails on a missing ID, only on a null or wrongly typed root.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentAlertContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout fragmentAlertContent;

  private FragmentAlertContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fragmentAlertContent) {
    this.rootView = rootView;
    this.fragmentAlertContent = fragmentAlertContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alert_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertContentBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout fragmentAlertContent = (LinearLayout) rootView;
    return new FragmentAlertContentBinding((LinearLayout) rootView, fragmentAlertContent);
  }
}
