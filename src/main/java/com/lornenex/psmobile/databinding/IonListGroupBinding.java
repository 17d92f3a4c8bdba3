/*
 * Binds the ion list group header, a RelativeLayout with a category title and a group indicator
 * icon. Lookups run title first, then indicator, so if both are absent the exception names the
 * title id. inflate either leaves the view detached or adds it to the given parent, and in both
 * cases hands the lookups to bind.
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

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class IonListGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final AccelaIcon groupIndicator;

  private IonListGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryTitle, @NonNull AccelaIcon groupIndicator) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
    this.groupIndicator = groupIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IonListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IonListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ion_list_group, parent, false);
    // The flag is applied here rather than passed to inflate, so the returned root is always the
    // layout's own top view and not the parent. With attachToParent true, a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IonListGroupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.category_title;
      TextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.group_indicator;
      AccelaIcon groupIndicator = rootView.findViewById(id);
      if (groupIndicator == null) {
        break missingId;
      }

      return new IonListGroupBinding((RelativeLayout) rootView, categoryTitle, groupIndicator);
    }
    // Only reached by a break, when id still holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
