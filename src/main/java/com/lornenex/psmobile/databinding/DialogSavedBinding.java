/*
 * Wraps the root LinearLayout of the dialog_saved layout, which holds no other bound views.
 * Callers either inflate a fresh layout or bind an existing view. Both inflate overloads end in
 * bind, and getRoot hands back the view that bind stored.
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

public final class DialogSavedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogSavedBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSavedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new view rather than the parent, while a
    // non-null parent still supplies its layout params. The view is then added manually below.
    View root = inflater.inflate(R.layout.dialog_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSavedBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view that is not a LinearLayout fails this cast with ClassCastException.
    return new DialogSavedBinding((LinearLayout) rootView);
  }
}
