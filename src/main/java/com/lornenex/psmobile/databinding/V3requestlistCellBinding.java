/*
 * Wraps the cell layout's root frame and its card view in one object, so callers reach the card
 * without repeated lookups. Both inflate overloads end in bind, which finds the card by id and
 * builds the holder, or throws when the card is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.cardview.AccelaCardView;

import com.lornenex.psmobile.R;

public final class V3requestlistCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AccelaCardView cardView;

  private V3requestlistCellBinding(@NonNull FrameLayout rootView, @NonNull AccelaCardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestlistCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestlistCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching is done by hand just below, so an attachToParent of true needs a non-null parent.
    View root = inflater.inflate(R.layout.v3requestlist_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestlistCellBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_view;
      AccelaCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails with
      // ClassCastException here.
      return new V3requestlistCellBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
