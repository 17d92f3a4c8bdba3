/*
 * Wraps an inflated chip_layout tree and holds typed references to its indicator icon and text
 * view, so callers avoid repeated lookups. Both inflate overloads inflate the layout and pass the
 * root to bind. bind can also take a tree inflated elsewhere, and the root itself fills
 * chipLayout.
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

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class ChipLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccelaIcon chipIndicator;

  @NonNull
  public final LinearLayout chipLayout;

  @NonNull
  public final TextView text1;

  private ChipLayoutBinding(@NonNull LinearLayout rootView, @NonNull AccelaIcon chipIndicator,
      @NonNull LinearLayout chipLayout, @NonNull TextView text1) {
    this.rootView = rootView;
    this.chipIndicator = chipIndicator;
    this.chipLayout = chipLayout;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and attaching is
    // done separately below; parent must be non-null whenever attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipLayoutBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.chip_indicator;
      AccelaIcon chipIndicator = rootView.findViewById(id);
      if (chipIndicator == null) {
        break missingId;
      }

      // No lookup is made because the root carries this id, so chipLayout and rootView are the
      // same object.
      LinearLayout chipLayout = (LinearLayout) rootView;

      // This id comes from the platform android.R rather than the app's R, so the layout must use
      // @android:id/text1, and a failure message would name the android package.
      id = android.R.id.text1;
      TextView text1 = rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      return new ChipLayoutBinding((LinearLayout) rootView, chipIndicator, chipLayout, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
