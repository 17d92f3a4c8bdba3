/*
 * Wraps the menu more-icon layout, whose ConstraintLayout root has no children referenced by id,
 * so the binding exposes only that root. bind rejects null and casts, so a view whose type is not
 * ConstraintLayout throws ClassCastException.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class MenuIconMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private MenuIconMoreBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuIconMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuIconMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment is left to addView below, so the returned
    // view is the inflated root.
    View root = inflater.inflate(R.layout.menu_icon_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuIconMoreBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MenuIconMoreBinding((ConstraintLayout) rootView);
  }
}
