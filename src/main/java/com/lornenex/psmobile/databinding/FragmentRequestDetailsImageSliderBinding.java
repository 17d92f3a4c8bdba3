/*
 * Binds the fragment_request_details_image_slider layout: an address text inside an overlay, a
 * ViewPager and a paging text under a RelativeLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind finds the four children by id and throws a
 * NullPointerException naming the first one missing. References are final and are set only in the
 * private constructor.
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
import androidx.viewpager.widget.ViewPager;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailsImageSliderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccelaTextView address;

  @NonNull
  public final RelativeLayout addressOverlay;

  @NonNull
  public final ViewPager imageSlider;

  @NonNull
  public final TextView paging;

  private FragmentRequestDetailsImageSliderBinding(@NonNull RelativeLayout rootView,
      @NonNull AccelaTextView address, @NonNull RelativeLayout addressOverlay,
      @NonNull ViewPager imageSlider, @NonNull TextView paging) {
    this.rootView = rootView;
    this.address = address;
    this.addressOverlay = addressOverlay;
    this.imageSlider = imageSlider;
    this.paging = paging;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailsImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailsImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call so that the root is added only once, by addView below.
    // That step needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_details_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailsImageSliderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id holding the id that failed. The views
    // are checked in the order address, addressOverlay, image_slider, paging.
    missingId: {
      id = R.id.address;
      // The implicit cast to AccelaTextView throws ClassCastException if the view with this id is
      // of another class.
      AccelaTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressOverlay;
      RelativeLayout addressOverlay = rootView.findViewById(id);
      if (addressOverlay == null) {
        break missingId;
      }

      id = R.id.image_slider;
      // This lookup uses the image_slider id, while the field is named imageSlider.
      ViewPager imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.paging;
      TextView paging = rootView.findViewById(id);
      if (paging == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentRequestDetailsImageSliderBinding((RelativeLayout) rootView, address,
          addressOverlay, imageSlider, paging);
    }
    // getResourceName turns the failed id into its full resource name. For example, a missing
    // paging view gives a message ending in the paging id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
