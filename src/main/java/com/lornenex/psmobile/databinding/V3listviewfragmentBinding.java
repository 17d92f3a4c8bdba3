/*
 * Wraps the v3listviewfragment layout, whose top-level view is itself the ParallaxListView, so no
 * child lookup is needed. inflate builds the tree and hands its root to bind, which casts it once
 * and stores it as both the root and widgetsListView.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nirhart.parallaxscroll.views.ParallaxListView;
import com.lornenex.psmobile.R;

public final class V3listviewfragmentBinding implements ViewBinding {
  @NonNull
  private final ParallaxListView rootView;

  @NonNull
  public final ParallaxListView widgetsListView;

  private V3listviewfragmentBinding(@NonNull ParallaxListView rootView,
      @NonNull ParallaxListView widgetsListView) {
    this.rootView = rootView;
    this.widgetsListView = widgetsListView;
  }

  @Override
  @NonNull
  public ParallaxListView getRoot() {
    return rootView;
  }

  @NonNull
  public static V3listviewfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3listviewfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3listviewfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3listviewfragmentBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of a lookup failure; a non-null root of another
    // type fails at the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // widgetsListView and getRoot return the same object.
    ParallaxListView view = (ParallaxListView) rootView;
    return new V3listviewfragmentBinding((ParallaxListView) rootView, view);
  }
}
