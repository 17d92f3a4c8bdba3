/*
 * Wraps the fragment_nearby_requests_gallery_item layout, whose root is itself the
 * SquareNetworkImageView; requestImage and rootView are the same object. There are no child
 * lookups, so bind fails only on a null root or one of another type.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.SquareNetworkImageView;

import com.lornenex.psmobile.R;

public final class FragmentNearbyRequestsGalleryItemBinding implements ViewBinding {
  @NonNull
  private final SquareNetworkImageView rootView;

  @NonNull
  public final SquareNetworkImageView requestImage;

  private FragmentNearbyRequestsGalleryItemBinding(@NonNull SquareNetworkImageView rootView,
      @NonNull SquareNetworkImageView requestImage) {
    this.rootView = rootView;
    this.requestImage = requestImage;
  }

  @Override
  @NonNull
  public SquareNetworkImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it shape the item's layout params while keeping the returned view
    // unattached unless attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_nearby_requests_gallery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyRequestsGalleryItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check stops a null root from producing a binding with
    // null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    SquareNetworkImageView requestImage = (SquareNetworkImageView) rootView;
    return new FragmentNearbyRequestsGalleryItemBinding((SquareNetworkImageView) rootView,
        requestImage);
  }
}
