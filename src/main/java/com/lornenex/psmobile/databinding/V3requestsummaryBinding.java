/*
 * Holds typed references to the request summary screen's scroll root and its seven named child
 * views: the delete-draft layout and label, three frame containers, the privacy text and the
 * submit layout. inflate builds the layout from resources and hands the root to bind. bind
 * resolves every child by id in a fixed order and only then constructs the holder, so a holder
 * never exists with a missing field. Callers keep the instance and reach views through its final
 * fields.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3requestsummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout deleteDraftButtonLayout;

  @NonNull
  public final TextView deleteDraftTV;

  @NonNull
  public final FrameLayout fragmentAddPhotoLayout;

  @NonNull
  public final FrameLayout fragmentCustomFieldsLayout;

  @NonNull
  public final FrameLayout fragmentSummaryLayout;

  @NonNull
  public final TextView privacyDescription;

  @NonNull
  public final LinearLayout submitButtonLinearLayout;

  private V3requestsummaryBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout deleteDraftButtonLayout, @NonNull TextView deleteDraftTV,
      @NonNull FrameLayout fragmentAddPhotoLayout, @NonNull FrameLayout fragmentCustomFieldsLayout,
      @NonNull FrameLayout fragmentSummaryLayout, @NonNull TextView privacyDescription,
      @NonNull LinearLayout submitButtonLinearLayout) {
    this.rootView = rootView;
    this.deleteDraftButtonLayout = deleteDraftButtonLayout;
    this.deleteDraftTV = deleteDraftTV;
    this.fragmentAddPhotoLayout = fragmentAddPhotoLayout;
    this.fragmentCustomFieldsLayout = fragmentCustomFieldsLayout;
    this.fragmentSummaryLayout = fragmentSummaryLayout;
    this.privacyDescription = privacyDescription;
    this.submitButtonLinearLayout = submitButtonLinearLayout;
  }

  /**
   * Returns the same ScrollView passed to the constructor; every child field lives inside it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestsummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestsummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself rather than the parent.
    // The optional attach happens afterwards, and it throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.v3requestsummary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestsummaryBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id still names
    // the view that was not found. For example, if deleteDraftTV and privacyDescription are both
    // absent, only deleteDraftTV is reported because it is checked first.
    missingId: {
      id = R.id.deleteDraftButtonLayout;
      LinearLayout deleteDraftButtonLayout = rootView.findViewById(id);
      if (deleteDraftButtonLayout == null) {
        break missingId;
      }

      id = R.id.deleteDraftTV;
      TextView deleteDraftTV = rootView.findViewById(id);
      if (deleteDraftTV == null) {
        break missingId;
      }

      id = R.id.fragmentAddPhotoLayout;
      FrameLayout fragmentAddPhotoLayout = rootView.findViewById(id);
      if (fragmentAddPhotoLayout == null) {
        break missingId;
      }

      id = R.id.fragmentCustomFieldsLayout;
      FrameLayout fragmentCustomFieldsLayout = rootView.findViewById(id);
      if (fragmentCustomFieldsLayout == null) {
        break missingId;
      }

      id = R.id.fragmentSummaryLayout;
      FrameLayout fragmentSummaryLayout = rootView.findViewById(id);
      if (fragmentSummaryLayout == null) {
        break missingId;
      }

      id = R.id.privacyDescription;
      TextView privacyDescription = rootView.findViewById(id);
      if (privacyDescription == null) {
        break missingId;
      }

      id = R.id.submitButtonLinearLayout;
      LinearLayout submitButtonLinearLayout = rootView.findViewById(id);
      if (submitButtonLinearLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the root to be a
      // ScrollView.
      return new V3requestsummaryBinding((ScrollView) rootView, deleteDraftButtonLayout,
          deleteDraftTV, fragmentAddPhotoLayout, fragmentCustomFieldsLayout, fragmentSummaryLayout,
          privacyDescription, submitButtonLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
