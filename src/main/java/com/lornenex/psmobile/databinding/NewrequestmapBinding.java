/*
 * Binds the new request map layout, a FrameLayout containing a centered icon and a RelativeLayout
 * named mapLayout. bind resolves the icon first and the layout second, and throws on the first one
 * missing, naming it by its resource name. The same lookups run whether the view came from inflate
 * or from an existing hierarchy passed to bind.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class NewrequestmapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccelaIcon mapCenteredIcon;

  @NonNull
  public final RelativeLayout mapLayout;

  private NewrequestmapBinding(@NonNull FrameLayout rootView,
      @NonNull AccelaIcon mapCenteredIcon, @NonNull RelativeLayout mapLayout) {
    this.rootView = rootView;
    this.mapCenteredIcon = mapCenteredIcon;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewrequestmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewrequestmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.newrequestmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewrequestmapBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // id is updated before each lookup, so after a break it names exactly the view that was not
    // found.
    missingId: {
      id = R.id.map_centered_icon;
      AccelaIcon mapCenteredIcon = rootView.findViewById(id);
      if (mapCenteredIcon == null) {
        break missingId;
      }

      // R.id.mapLayout keeps its camel-case name as the field name, while map_centered_icon
      // becomes the field mapCenteredIcon.
      id = R.id.mapLayout;
      RelativeLayout mapLayout = rootView.findViewById(id);
      if (mapLayout == null) {
        break missingId;
      }

      return new NewrequestmapBinding((FrameLayout) rootView, mapCenteredIcon, mapLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
