/*
 * Binds the request_caseview layout to typed references so callers reach its child views as fields
 * instead of looking them up by id again. Both inflate overloads inflate the layout and hand the
 * root to bind. bind resolves eleven children by id and passes them to the private constructor,
 * and the root itself fills both rootView and requestCaseviewLayout. All fields are final, so a
 * binding keeps pointing at the same views. bind either returns a complete binding or throws,
 * naming the first id it could not find.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AccelaRoundImage;
import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class RequestCaseviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It holds the same object as requestCaseviewLayout,
   * because bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AccelaIcon imageComments;

  @NonNull
  public final AccelaIcon imageThumbs;

  @NonNull
  public final RelativeLayout requestCaseviewLayout;

  @NonNull
  public final AccelaRoundImage requestImage;

  @NonNull
  public final LinearLayout requestImageLayout;

  @NonNull
  public final View requestlistCellDivider;

  @NonNull
  public final LinearLayout requestlistCellFooter;

  @NonNull
  public final TextView textAddress;

  @NonNull
  public final TextView textNumComments;

  @NonNull
  public final TextView textNumThumbs;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final AccelaTextView textTitle;

  /**
   * Private, so bind is the only way a binding is built, and bind only reaches this after every
   * lookup has succeeded.
   */
  private RequestCaseviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AccelaIcon imageComments, @NonNull AccelaIcon imageThumbs,
      @NonNull RelativeLayout requestCaseviewLayout, @NonNull AccelaRoundImage requestImage,
      @NonNull LinearLayout requestImageLayout, @NonNull View requestlistCellDivider,
      @NonNull LinearLayout requestlistCellFooter, @NonNull TextView textAddress,
      @NonNull TextView textNumComments, @NonNull TextView textNumThumbs,
      @NonNull TextView textStatus, @NonNull AccelaTextView textTitle) {
    this.rootView = rootView;
    this.imageComments = imageComments;
    this.imageThumbs = imageThumbs;
    this.requestCaseviewLayout = requestCaseviewLayout;
    this.requestImage = requestImage;
    this.requestImageLayout = requestImageLayout;
    this.requestlistCellDivider = requestlistCellDivider;
    this.requestlistCellFooter = requestlistCellFooter;
    this.textAddress = textAddress;
    this.textNumComments = textNumComments;
    this.textNumThumbs = textNumThumbs;
    this.textStatus = textStatus;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestCaseviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container, and it comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestCaseviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params and return the layout's
    // own root. That root is what bind needs; returning the parent would make the lookups and the
    // cast run against the wrong view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.request_caseview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestCaseviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks out of this block to the throw below, with id still holding the lookup
    // that failed. Reaching the return means every view was found.
    missingId: {
      id = R.id.imageComments;
      AccelaIcon imageComments = rootView.findViewById(id);
      if (imageComments == null) {
        break missingId;
      }

      id = R.id.imageThumbs;
      AccelaIcon imageThumbs = rootView.findViewById(id);
      if (imageThumbs == null) {
        break missingId;
      }

      // The root is the layout's own container, so it is cast rather than looked up, and id is
      // left unchanged. A root that is not a RelativeLayout raises ClassCastException here rather
      // than the missing-view exception.
      RelativeLayout requestCaseviewLayout = (RelativeLayout) rootView;

      id = R.id.requestImage;
      AccelaRoundImage requestImage = rootView.findViewById(id);
      if (requestImage == null) {
        break missingId;
      }

      id = R.id.requestImageLayout;
      LinearLayout requestImageLayout = rootView.findViewById(id);
      if (requestImageLayout == null) {
        break missingId;
      }

      id = R.id.requestlist_cell_divider;
      View requestlistCellDivider = rootView.findViewById(id);
      if (requestlistCellDivider == null) {
        break missingId;
      }

      id = R.id.requestlistCellFooter;
      LinearLayout requestlistCellFooter = rootView.findViewById(id);
      if (requestlistCellFooter == null) {
        break missingId;
      }

      id = R.id.textAddress;
      TextView textAddress = rootView.findViewById(id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textNumComments;
      TextView textNumComments = rootView.findViewById(id);
      if (textNumComments == null) {
        break missingId;
      }

      id = R.id.textNumThumbs;
      TextView textNumThumbs = rootView.findViewById(id);
      if (textNumThumbs == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AccelaTextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      return new RequestCaseviewBinding((RelativeLayout) rootView, imageComments, imageThumbs,
          requestCaseviewLayout, requestImage, requestImageLayout, requestlistCellDivider,
          requestlistCellFooter, textAddress, textNumComments, textNumThumbs, textStatus,
          textTitle);
    }
    // getResourceName turns the numeric id into its full name. For example, a missing textStatus
    // is reported as something like com.lornenex.psmobile:id/textStatus rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
