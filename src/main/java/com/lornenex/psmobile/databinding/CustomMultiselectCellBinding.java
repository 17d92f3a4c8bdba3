/*
 * Binds the custom_multiselect_cell layout, a RelativeLayout whose tree includes title and
 * description TextViews, a CheckBox and a LinearLayout, and exposes them as typed public fields.
 * inflate builds the tree and hands it to bind. bind resolves the four ids and either returns a
 * complete holder or throws, naming the first id it could not find.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class CustomMultiselectCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView customDescription;

  @NonNull
  public final CheckBox customFieldCheckbox;

  /**
   * This view is found by findViewById rather than taken from the root, so its id must exist on
   * some view in the tree or bind fails.
   */
  @NonNull
  public final LinearLayout customFieldLayout;

  @NonNull
  public final TextView customFieldTitle;

  private CustomMultiselectCellBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView customDescription, @NonNull CheckBox customFieldCheckbox,
      @NonNull LinearLayout customFieldLayout, @NonNull TextView customFieldTitle) {
    this.rootView = rootView;
    this.customDescription = customDescription;
    this.customFieldCheckbox = customFieldCheckbox;
    this.customFieldLayout = customFieldLayout;
    this.customFieldTitle = customFieldTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMultiselectCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMultiselectCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The cell is inflated without attaching and then attached by hand, which keeps the returned
    // value the cell's own root; bind requires that root to be a RelativeLayout.
    View root = inflater.inflate(R.layout.custom_multiselect_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMultiselectCellBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    // The lookups run in field order, so when several views are missing the exception names
    // customDescription before the others.
    missingId: {
      id = R.id.customDescription;
      TextView customDescription = rootView.findViewById(id);
      if (customDescription == null) {
        break missingId;
      }

      id = R.id.customFieldCheckbox;
      CheckBox customFieldCheckbox = rootView.findViewById(id);
      if (customFieldCheckbox == null) {
        break missingId;
      }

      id = R.id.customFieldLayout;
      LinearLayout customFieldLayout = rootView.findViewById(id);
      if (customFieldLayout == null) {
        break missingId;
      }

      id = R.id.customFieldTitle;
      TextView customFieldTitle = rootView.findViewById(id);
      if (customFieldTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups have found their views, so a wrong root
      // type shows up as ClassCastException, not as a missing id.
      return new CustomMultiselectCellBinding((RelativeLayout) rootView, customDescription,
          customFieldCheckbox, customFieldLayout, customFieldTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
