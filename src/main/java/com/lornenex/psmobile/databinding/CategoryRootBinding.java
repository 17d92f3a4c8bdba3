/*
 * Binds the category section layout: a ConstraintLayout root with a shadowed content layout and a
 * section label. inflate builds the tree and hands it to bind. bind finds the content layout first
 * and then the label, and returns a holder only when both exist.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.LayoutWithShadow;

import com.lornenex.psmobile.R;

public final class CategoryRootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A custom view type from an imported library; bind requires it under the category_content ID.
   */
  @NonNull
  public final LayoutWithShadow categoryContent;

  @NonNull
  public final TextView sectionLabel;

  private CategoryRootBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutWithShadow categoryContent, @NonNull TextView sectionLabel) {
    this.rootView = rootView;
    this.categoryContent = categoryContent;
    this.sectionLabel = sectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only lends layout parameters; it receives the view below when attachToParent
    // is true, and must then be non-null.
    View root = inflater.inflate(R.layout.category_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryRootBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.category_content;
      LayoutWithShadow categoryContent = rootView.findViewById(id);
      if (categoryContent == null) {
        break missingId;
      }

      // Reached only when category_content was found; if the label is missing, id now points here
      // and the exception names sectionLabel.
      id = R.id.sectionLabel;
      TextView sectionLabel = rootView.findViewById(id);
      if (sectionLabel == null) {
        break missingId;
      }

      // Both children were found, but the root cast still throws ClassCastException if the bound
      // view is not a ConstraintLayout.
      return new CategoryRootBinding((ConstraintLayout) rootView, categoryContent, sectionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
