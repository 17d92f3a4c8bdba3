/*
 * Binds the v3requestdetailsmap layout, exposing its PercentRelativeLayout root twice, as rootView
 * and mainLayout, plus one AccelaIcon child found by ID. bind casts the root first, then requires
 * map_centered_icon and throws with that ID's resource name if the icon is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class V3requestdetailsmapBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final PercentRelativeLayout mainLayout;

  @NonNull
  public final AccelaIcon mapCenteredIcon;

  private V3requestdetailsmapBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull PercentRelativeLayout mainLayout, @NonNull AccelaIcon mapCenteredIcon) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.mapCenteredIcon = mapCenteredIcon;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestdetailsmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestdetailsmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A supplied parent only provides layout parameters; attaching waits for addView, which
    // requires the parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v3requestdetailsmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestdetailsmapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the icon is sought; mainLayout and rootView are the same object.
      PercentRelativeLayout mainLayout = (PercentRelativeLayout) rootView;

      id = R.id.map_centered_icon;
      AccelaIcon mapCenteredIcon = rootView.findViewById(id);
      // This is the only path to the throw below, so id is R.id.map_centered_icon whenever it is
      // reached.
      if (mapCenteredIcon == null) {
        break missingId;
      }

      return new V3requestdetailsmapBinding((PercentRelativeLayout) rootView, mainLayout,
          mapCenteredIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
