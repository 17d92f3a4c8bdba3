/*
 * Binds the city_list_cell layout, a RelativeLayout holding a TextView for the city name and an
 * AccelaIcon, and keeps typed references to both. inflate produces the tree and delegates to bind,
 * which throws a NullPointerException naming the first absent id instead of returning a partial
 * binding.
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

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class CityListCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final AccelaIcon isSelected;

  private CityListCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView cityName,
      @NonNull AccelaIcon isSelected) {
    this.rootView = rootView;
    this.cityName = cityName;
    this.isSelected = isSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityListCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added by hand, so the returned root is
    // the layout's own top view; if the inflater attached it, inflate would return the parent
    // instead.
    View root = inflater.inflate(R.layout.city_list_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityListCellBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.cityName;
      TextView cityName = rootView.findViewById(id);
      if (cityName == null) {
        break missingId;
      }

      id = R.id.isSelected;
      AccelaIcon isSelected = rootView.findViewById(id);
      if (isSelected == null) {
        break missingId;
      }

      return new CityListCellBinding((RelativeLayout) rootView, cityName, isSelected);
    }
    // This line is reached only by a break, so id holds whichever lookup returned null, for
    // example R.id.isSelected when cityName was found but the icon was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
