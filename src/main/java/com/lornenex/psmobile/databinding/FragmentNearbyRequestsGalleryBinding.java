/*
 * Binds the fragment_nearby_requests_gallery layout: a FrameLayout root and an AutofitRecyclerView
 * found by the galleryGridView ID. Inflation goes through bind, which requires that one child and
 * throws a NullPointerException naming it when absent. mainLayout is the same object as the root.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AutofitRecyclerView;

import com.lornenex.psmobile.R;

public final class FragmentNearbyRequestsGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AutofitRecyclerView galleryGridView;

  @NonNull
  public final FrameLayout mainLayout;

  private FragmentNearbyRequestsGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AutofitRecyclerView galleryGridView, @NonNull FrameLayout mainLayout) {
    this.rootView = rootView;
    this.galleryGridView = galleryGridView;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root, not the parent,
    // so bind receives the right view.
    View root = inflater.inflate(R.layout.fragment_nearby_requests_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches the whole tree under the root, so the grid may sit at any depth.
      id = R.id.galleryGridView;
      AutofitRecyclerView galleryGridView = rootView.findViewById(id);
      if (galleryGridView == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup; a root that is not a FrameLayout fails the cast with
      // ClassCastException.
      FrameLayout mainLayout = (FrameLayout) rootView;

      return new FragmentNearbyRequestsGalleryBinding((FrameLayout) rootView, galleryGridView,
          mainLayout);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
