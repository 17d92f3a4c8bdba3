/*
 * Binds one row of the places autocomplete list: a RelativeLayout holding line1, an
 * AccelaTextView, and line2, a plain TextView. bind looks up line1 and then line2 and throws on
 * the first one absent, so a row missing both is reported as missing line1. A caller can inflate a
 * row detached and keep the returned binding to reach its two text fields.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class PlacesAutoCompleteListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccelaTextView line1;

  @NonNull
  public final TextView line2;

  private PlacesAutoCompleteListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AccelaTextView line1, @NonNull TextView line2) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlacesAutoCompleteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlacesAutoCompleteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the row gets parent's layout params but stays detached, so the
    // caller decides when to add it.
    View root = inflater.inflate(R.layout.places_auto_complete_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlacesAutoCompleteListItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.line1;
      // findViewById is generic, so this assignment compiles as it stands; a view of another type
      // at this id throws ClassCastException here.
      AccelaTextView line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = rootView.findViewById(id);
      if (line2 == null) {
        break missingId;
      }

      return new PlacesAutoCompleteListItemBinding((RelativeLayout) rootView, line1, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
