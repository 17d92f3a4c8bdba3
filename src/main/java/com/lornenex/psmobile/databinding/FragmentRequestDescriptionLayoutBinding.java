/*
 * Binds the fragment_request_description_layout views: a ConstraintLayout root that holds two
 * TextViews found by id. The inflate overloads inflate the layout and pass its top view to bind.
 * bind checks each lookup and throws a NullPointerException carrying the resource name of the
 * first id it cannot find. The requestDescriptionLayout field refers to the root view itself, not
 * to a separate child.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentRequestDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView requestDescriptionBody;

  @NonNull
  public final ConstraintLayout requestDescriptionLayout;

  @NonNull
  public final TextView requestDescriptionSectionTitle;

  private FragmentRequestDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView requestDescriptionBody,
      @NonNull ConstraintLayout requestDescriptionLayout,
      @NonNull TextView requestDescriptionSectionTitle) {
    this.rootView = rootView;
    this.requestDescriptionBody = requestDescriptionBody;
    this.requestDescriptionLayout = requestDescriptionLayout;
    this.requestDescriptionSectionTitle = requestDescriptionSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDescriptionLayoutBinding inflate(LayoutInflater parent) {
    // Here parent is the LayoutInflater. The layout is inflated with no container and is not
    // attached.
    return inflate(parent, null, false);
  }

  @NonNull
  public static FragmentRequestDescriptionLayoutBinding inflate(@NonNull LayoutInflater parent, ViewGroup attachToRootParent, boolean isAttached) {
    // attachToRootParent may be null only when isAttached is false, because the attach step calls
    // addView on it. Passing it to inflate with attach set to false lets it supply the root's
    // layout params without adding the view twice.
    View root = parent.inflate(R.layout.fragment_request_description_layout, attachToRootParent, false);
    if (isAttached) {
      attachToRootParent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDescriptionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id holding the missing view's id. Body is checked before
    // section title, so if both are missing, only body is named.
    missingId: {
      id = R.id.requestDescriptionBody;
      TextView requestDescriptionBody = rootView.findViewById(id);
      if (requestDescriptionBody == null) {
        break missingId;
      }

      // No lookup or null check is needed because this view is the root itself, so
      // requestDescriptionLayout and getRoot give the same object. The cast throws
      // ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout requestDescriptionLayout = (ConstraintLayout) rootView;

      id = R.id.requestDescriptionSectionTitle;
      TextView requestDescriptionSectionTitle = rootView.findViewById(id);
      if (requestDescriptionSectionTitle == null) {
        break missingId;
      }

      return new FragmentRequestDescriptionLayoutBinding((ConstraintLayout) rootView,
          requestDescriptionBody, requestDescriptionLayout, requestDescriptionSectionTitle);
    }
    // getResourceName maps the numeric id that failed to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
