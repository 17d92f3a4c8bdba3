/*
 * Binds the full-screen image layout: a FrameLayout root containing one ViewPager. inflate builds
 * the layout and passes the root to bind, which returns a holder or throws if the pager ID is
 * absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.lornenex.psmobile.R;

public final class ActivityRequestDetailsFullScreenImgBinding implements ViewBinding {
  /**
   * Returned by getRoot with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager fullScreenImgPager;

  private ActivityRequestDetailsFullScreenImgBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager fullScreenImgPager) {
    this.rootView = rootView;
    this.fullScreenImgPager = fullScreenImgPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenImgBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not converted to layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps a single bind path for both attach
    // cases.
    View root = inflater.inflate(R.layout.activity_request_details_full_screen_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullScreenImgPager;
      ViewPager fullScreenImgPager = rootView.findViewById(id);
      if (fullScreenImgPager == null) {
        break missingId;
      }

      // The root is cast only after the pager lookup, so a missing pager is reported even when the
      // root type is also wrong.
      return new ActivityRequestDetailsFullScreenImgBinding((FrameLayout) rootView, fullScreenImgPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
