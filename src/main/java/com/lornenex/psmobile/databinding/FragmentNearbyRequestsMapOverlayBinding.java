/*
 * Binds the fragment_nearby_requests_map_overlay layout, a LinearLayout root around a RecyclerView
 * found by the mapOverlayRecyclerView ID. The inflate overloads inflate unattached, add the root
 * to the parent on request, and call bind. bind throws a NullPointerException naming that ID when
 * the list is absent. No public field names the root; getRoot returns it.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentNearbyRequestsMapOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mapOverlayRecyclerView;

  private FragmentNearbyRequestsMapOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mapOverlayRecyclerView) {
    this.rootView = rootView;
    this.mapOverlayRecyclerView = mapOverlayRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyRequestsMapOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyRequestsMapOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root itself; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_nearby_requests_map_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyRequestsMapOverlayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; its absence is the only missing-ID case.
      id = R.id.mapOverlayRecyclerView;
      RecyclerView mapOverlayRecyclerView = rootView.findViewById(id);
      if (mapOverlayRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing list is reported before a
      // wrongly typed root would fail with ClassCastException.
      return new FragmentNearbyRequestsMapOverlayBinding((LinearLayout) rootView,
          mapOverlayRecyclerView);
    }
    // id holds the RecyclerView ID, the only value it can have at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
