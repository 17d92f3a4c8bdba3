/*
 * Binds the full-screen image page layout: a frame root holding a single photo view, which bind
 * resolves and exposes as a field. Both inflate overloads end in bind, which throws if the photo
 * view is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

import uk.co.senab.photoview.PhotoView;

public final class ViewpagerImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView fullScreenImg;

  private ViewpagerImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView fullScreenImg) {
    this.rootView = rootView;
    this.fullScreenImg = fullScreenImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached even when a parent is given. It is added only if
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewpager_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerImageBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fullScreenImg;
      PhotoView fullScreenImg = rootView.findViewById(id);
      if (fullScreenImg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; a different root fails with
      // ClassCastException.
      return new ViewpagerImageBinding((FrameLayout) rootView, fullScreenImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
