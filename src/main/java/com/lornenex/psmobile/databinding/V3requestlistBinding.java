/*
 * Binds the v3requestlist layout, exposing its FrameLayout root as both rootView and mainLayout,
 * along with one EndlessRecyclerView found by ID. bind casts the root, then requires
 * requestsListView and throws with its resource name if it is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.github.yasevich.endlessrecyclerview.EndlessRecyclerView;
import com.lornenex.psmobile.R;

public final class V3requestlistBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final EndlessRecyclerView requestsListView;

  private V3requestlistBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainLayout,
      @NonNull EndlessRecyclerView requestsListView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.requestsListView = requestsListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater only derives layout parameters from it; attaching happens
    // through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.v3requestlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is a cast, not a lookup: if the root is not a FrameLayout, it fails with
      // ClassCastException before requestsListView is sought.
      FrameLayout mainLayout = (FrameLayout) rootView;

      id = R.id.requestsListView;
      EndlessRecyclerView requestsListView = rootView.findViewById(id);
      if (requestsListView == null) {
        break missingId;
      }

      return new V3requestlistBinding((FrameLayout) rootView, mainLayout, requestsListView);
    }
    // Reached only through the single break above, so id is R.id.requestsListView whenever this
    // throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
