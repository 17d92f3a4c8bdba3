/*
 * Wraps a FrameLayout-rooted layout that holds an expandable list and a title text. bind looks up
 * the list, takes the root itself as ionMainView, then looks up the title. The holder is built
 * only when both lookups succeed; otherwise the first missing ID is reported.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class ActivityIonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot.
   */
  @NonNull
  public final FrameLayout ionMainView;

  @NonNull
  public final TextView ionTitle;

  private ActivityIonBinding(@NonNull FrameLayout rootView,
      @NonNull ExpandableListView expandableListView, @NonNull FrameLayout ionMainView,
      @NonNull TextView ionTitle) {
    this.rootView = rootView;
    this.expandableListView = expandableListView;
    this.ionMainView = ionMainView;
    this.ionTitle = ionTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIonBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandable_list_view;
      ExpandableListView expandableListView = rootView.findViewById(id);
      if (expandableListView == null) {
        break missingId;
      }

      // No lookup is made here, so id is not updated. A root that is not a FrameLayout throws
      // ClassCastException at this point, after the list lookup and before the title lookup.
      FrameLayout ionMainView = (FrameLayout) rootView;

      id = R.id.ionTitle;
      TextView ionTitle = rootView.findViewById(id);
      if (ionTitle == null) {
        break missingId;
      }

      return new ActivityIonBinding((FrameLayout) rootView, expandableListView, ionMainView,
          ionTitle);
    }
    // Reached only through a break, so id holds either expandable_list_view or ionTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
