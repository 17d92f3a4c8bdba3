/*
 * Binds the v3_request_type_cell layout, a RelativeLayout root holding a LinearLayout, an
 * AccelaIcon and two text views, to typed fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves the four children by id in order and builds the binding
 * through the private constructor. A missing child makes bind throw, naming the first id that was
 * not found.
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
import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class V3RequestTypeCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentHolder;

  @NonNull
  public final AccelaIcon navi;

  @NonNull
  public final TextView requestTypeDescription;

  @NonNull
  public final AccelaTextView requestTypeTitle;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private V3RequestTypeCellBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentHolder, @NonNull AccelaIcon navi,
      @NonNull TextView requestTypeDescription, @NonNull AccelaTextView requestTypeTitle) {
    this.rootView = rootView;
    this.contentHolder = contentHolder;
    this.navi = navi;
    this.requestTypeDescription = requestTypeDescription;
    this.requestTypeTitle = requestTypeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3RequestTypeCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3RequestTypeCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the cell's own root for bind even when a parent supplies layout
    // params. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.v3_request_type_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3RequestTypeCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null result breaks to the throw with id still set to that lookup. For example, a layout
    // lacking navi reports R.id.navi, even if later views are missing too.
    missingId: {
      id = R.id.contentHolder;
      LinearLayout contentHolder = rootView.findViewById(id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.navi;
      AccelaIcon navi = rootView.findViewById(id);
      if (navi == null) {
        break missingId;
      }

      id = R.id.requestTypeDescription;
      TextView requestTypeDescription = rootView.findViewById(id);
      if (requestTypeDescription == null) {
        break missingId;
      }

      id = R.id.requestTypeTitle;
      AccelaTextView requestTypeTitle = rootView.findViewById(id);
      if (requestTypeTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this binding applies only to layouts whose top view
      // is one.
      return new V3RequestTypeCellBinding((RelativeLayout) rootView, contentHolder, navi,
          requestTypeDescription, requestTypeTitle);
    }
    // The failed id is turned into its resource name so the message identifies the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
