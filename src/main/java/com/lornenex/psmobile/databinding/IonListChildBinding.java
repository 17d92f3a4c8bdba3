/*
 * Binds the ion list child row, a LinearLayout holding a description text, a divider, a chip view
 * and a subscribe chip. bind looks each one up by id in a fixed order and stops at the first one
 * that is absent, so the exception names only that first missing id. Both inflate methods funnel
 * into bind, and the resulting fields are final references to views inside the inflated row.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.IONCategoryChipView;

import com.plumillonforge.android.chipview.ChipView;
import com.lornenex.psmobile.R;

public final class IonListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryDescription;

  @NonNull
  public final View childDivider;

  @NonNull
  public final ChipView chipView;

  @NonNull
  public final IONCategoryChipView subscribe;

  private IonListChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryDescription, @NonNull View childDivider,
      @NonNull ChipView chipView, @NonNull IONCategoryChipView subscribe) {
    this.rootView = rootView;
    this.categoryDescription = categoryDescription;
    this.childDivider = childDivider;
    this.chipView = chipView;
    this.subscribe = subscribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IonListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IonListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ion_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IonListChildBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below without
    // repeating it. Reaching the return means all four views were found.
    missingId: {
      id = R.id.category_description;
      TextView categoryDescription = rootView.findViewById(id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.child_divider;
      View childDivider = rootView.findViewById(id);
      if (childDivider == null) {
        break missingId;
      }

      id = R.id.chip_view;
      ChipView chipView = rootView.findViewById(id);
      if (chipView == null) {
        break missingId;
      }

      id = R.id.subscribe;
      IONCategoryChipView subscribe = rootView.findViewById(id);
      if (subscribe == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IonListChildBinding((LinearLayout) rootView, categoryDescription, childDivider,
          chipView, subscribe);
    }
    // getResourceName turns the numeric id into its resource name in the package:type/entry form,
    // so a missing chip_view is reported by name rather than as an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
