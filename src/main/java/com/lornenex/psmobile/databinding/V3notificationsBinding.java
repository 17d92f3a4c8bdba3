/*
 * Gives typed access to the v3notifications layout, whose FrameLayout root is also exposed as
 * mainLayout. inflate builds the tree and passes its root to bind. bind needs only one child
 * lookup, notificationsListView, and throws if that view is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3notificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ListView notificationsListView;

  private V3notificationsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout mainLayout,
      @NonNull ListView notificationsListView) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.notificationsListView = notificationsListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3notificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3notificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root; attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.v3notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout fails at the first cast with ClassCastException, before any
   * lookup runs.
   */
  @NonNull
  public static V3notificationsBinding bind(@NonNull View rootView) {
    // The root view itself serves as mainLayout.
    FrameLayout mainLayout = (FrameLayout) rootView;

    // Only one lookup runs, so id is always R.id.notificationsListView when the error path is
    // reached.
    int id;
    missingId: {
      id = R.id.notificationsListView;
      ListView notificationsListView = (ListView) rootView.findViewById(id);
      if (notificationsListView == null) {
        break missingId;
      }

      // mainLayout and getRoot return the same FrameLayout.
      return new V3notificationsBinding((FrameLayout) rootView, mainLayout, notificationsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
