/*
 * Binds the tabs layout, whose root is a drawer layout containing a list for the drawer and a
 * frame for main content. bind takes the drawer from the root itself and looks up the list and the
 * frame by id, throwing if either is missing. Both inflate overloads funnel into bind.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3simpleTabsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root instead of searching
   * by id.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView drawerListView;

  @NonNull
  public final FrameLayout mainContentLayout;

  private V3simpleTabsBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ListView drawerListView, @NonNull FrameLayout mainContentLayout) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.drawerListView = drawerListView;
    this.mainContentLayout = mainContentLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3simpleTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3simpleTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3simple_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3simpleTabsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root itself is the drawer, so no id check is made for it. A root of another type fails
      // with ClassCastException here, before any lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.drawerListView;
      ListView drawerListView = rootView.findViewById(id);
      if (drawerListView == null) {
        break missingId;
      }

      id = R.id.mainContentLayout;
      FrameLayout mainContentLayout = rootView.findViewById(id);
      if (mainContentLayout == null) {
        break missingId;
      }

      return new V3simpleTabsBinding((DrawerLayout) rootView, drawerLayout, drawerListView,
          mainContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
