/*
 * Gives typed access to the single FrameLayout container in the create-new-case layout, under its
 * ConstraintLayout root. inflate builds the layout, and bind finds the container by ID or throws.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class ActivityCreateNewCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is bound; bind fails without it.
   */
  @NonNull
  public final FrameLayout mainContentLayout;

  private ActivityCreateNewCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mainContentLayout) {
    this.rootView = rootView;
    this.mainContentLayout = mainContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewCaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes from the XML are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateNewCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added separately, so attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_create_new_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewCaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mainContentLayout;
      FrameLayout mainContentLayout = rootView.findViewById(id);
      // With one required view, this is the only path to the exception, and its message always
      // names mainContentLayout.
      if (mainContentLayout == null) {
        break missingId;
      }

      return new ActivityCreateNewCaseBinding((ConstraintLayout) rootView, mainContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
