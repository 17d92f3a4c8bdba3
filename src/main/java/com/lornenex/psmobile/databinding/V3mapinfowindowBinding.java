/*
 * Gives typed access to the views of the v3mapinfowindow layout: three ImageView fields and six
 * TextView fields under a RelativeLayout root. inflate builds the tree and passes its root to
 * bind, which finds the nine views by id in order and stops at the first absent one. Otherwise
 * bind hands them all to the private constructor. The binding holds only final references, fixed
 * when bind ran.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3mapinfowindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageComments;

  @NonNull
  public final ImageView imageThumbs;

  @NonNull
  public final ImageView requestImage;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textNumComments;

  @NonNull
  public final TextView textNumThumbs;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textTitle;

  /**
   * Used only by bind, once all nine views are found.
   */
  private V3mapinfowindowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageComments, @NonNull ImageView imageThumbs,
      @NonNull ImageView requestImage, @NonNull TextView textAddress,
      @NonNull TextView textNumComments, @NonNull TextView textNumThumbs,
      @NonNull TextView textStatus, @NonNull TextView textTime, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageComments = imageComments;
    this.imageThumbs = imageThumbs;
    this.requestImage = requestImage;
    this.textAddress = textAddress;
    this.textNumComments = textNumComments;
    this.textNumThumbs = textNumThumbs;
    this.textStatus = textStatus;
    this.textTime = textTime;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3mapinfowindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3mapinfowindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of parent, while still
    // using parent, when given, for layout params.
    View root = inflater.inflate(R.layout.v3mapinfowindow, parent, false);
    // This path needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup casts to ImageView or TextView, so an id placed on a different widget class throws
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static V3mapinfowindowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.imageComments;
      ImageView imageComments = (ImageView) rootView.findViewById(id);
      if (imageComments == null) {
        break missingId;
      }

      id = R.id.imageThumbs;
      ImageView imageThumbs = (ImageView) rootView.findViewById(id);
      if (imageThumbs == null) {
        break missingId;
      }

      id = R.id.requestImage;
      ImageView requestImage = (ImageView) rootView.findViewById(id);
      if (requestImage == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = (TextView) rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textNumComments;
      TextView textNumComments = (TextView) rootView.findViewById(id);
      if (textNumComments == null) {
        break missingId;
      }

      id = R.id.textNumThumbs;
      TextView textNumThumbs = (TextView) rootView.findViewById(id);
      if (textNumThumbs == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = (TextView) rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = (TextView) rootView.findViewById(id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new V3mapinfowindowBinding((RelativeLayout) rootView, imageComments, imageThumbs,
          requestImage, textAddress, textNumComments, textNumThumbs, textStatus, textTime,
          textTitle);
    }
    // Example: if textStatus is absent, the six lookups before it pass, id holds R.id.textStatus,
    // and getResourceName gives the name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
