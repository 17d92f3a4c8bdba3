/*
 * Binds the citieslist layout, a LinearLayout root holding a ListView and an AccelaInputView, and
 * exposes both as final fields once bind has found them. Either inflate overload inflates the
 * layout and hands the root to bind, while bind alone fits a tree inflated some other way. Each
 * field is set once in the private constructor, so a binding always refers to the views it was
 * built with.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import com.lornenex.psmobile.R;

public final class CitieslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView cityListView;

  @NonNull
  public final AccelaInputView editCity;

  private CitieslistBinding(@NonNull LinearLayout rootView, @NonNull ListView cityListView,
      @NonNull AccelaInputView editCity) {
    this.rootView = rootView;
    this.cityListView = cityListView;
    this.editCity = editCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitieslistBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitieslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.citieslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitieslistBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.cityListView;
      ListView cityListView = rootView.findViewById(id);
      if (cityListView == null) {
        break missingId;
      }

      id = R.id.editCity;
      AccelaInputView editCity = rootView.findViewById(id);
      if (editCity == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed, so a missing child is reported by id
      // before a root of the wrong type could throw ClassCastException.
      return new CitieslistBinding((LinearLayout) rootView, cityListView, editCity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
