/*
 * Binds the fragment_request_details_activity_feed_item layout, giving typed references to a
 * comment text, a comment image, a date, a stroke view and a user name under a RelativeLayout
 * root. The inflate overloads inflate the layout and pass its top view to bind. bind finds each
 * child by id and throws a NullPointerException naming the first id it cannot find. Fields are
 * final and set once in the private constructor.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailsActivityFeedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final View stroke;

  @NonNull
  public final AccelaTextView userName;

  private FragmentRequestDetailsActivityFeedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView comment, @NonNull ImageView commentImage, @NonNull TextView date,
      @NonNull View stroke, @NonNull AccelaTextView userName) {
    this.rootView = rootView;
    this.comment = comment;
    this.commentImage = commentImage;
    this.date = date;
    this.stroke = stroke;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no container. The root has no parent-derived layout params until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. The parent only supplies layout params, and addView below does
    // the attaching, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_request_details_activity_feed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailsActivityFeedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from comment to userName. The first null breaks out with id still set to that
    // view's id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentImage;
      ImageView commentImage = rootView.findViewById(id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.stroke;
      View stroke = rootView.findViewById(id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.userName;
      // The result is cast implicitly to AccelaTextView. A view with this id of another class
      // causes a ClassCastException rather than the missing-id error.
      AccelaTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentRequestDetailsActivityFeedItemBinding((RelativeLayout) rootView, comment,
          commentImage, date, stroke, userName);
    }
    // Reached only when a lookup failed. getResourceName gives the full resource name of the id
    // left in id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
