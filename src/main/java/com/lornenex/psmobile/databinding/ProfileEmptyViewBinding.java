/*
 * Binds the profile empty view, made of an icon, a link text and a message text, which are
 * inflated directly into a required parent. inflate attaches the layout's content to parent and
 * then binds against parent itself, so getRoot returns that parent and the three views must be its
 * descendants. bind looks them up in the order icon, link, text and reports the first one missing
 * by resource name.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class ProfileEmptyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AccelaIcon emptyIcon;

  @NonNull
  public final TextView emptyLink;

  @NonNull
  public final TextView emptyText;

  private ProfileEmptyViewBinding(@NonNull View rootView, @NonNull AccelaIcon emptyIcon,
      @NonNull TextView emptyLink, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyLink = emptyLink;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the content is attached to it and bind then searches it; with
    // null there would be no hierarchy to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.profile_empty_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ProfileEmptyViewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.empty_icon;
      AccelaIcon emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_link;
      TextView emptyLink = rootView.findViewById(id);
      if (emptyLink == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so a parent of any ViewGroup type works.
      return new ProfileEmptyViewBinding(rootView, emptyIcon, emptyLink, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
