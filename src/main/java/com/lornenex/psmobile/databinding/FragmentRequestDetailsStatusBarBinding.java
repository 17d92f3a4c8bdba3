/*
 * Binds the fragment_request_details_status_bar layout, holding an ImageView and a TextView for
 * each of four stages (submitted, received, in progress, completed) under a LinearLayout root. The
 * inflate overloads inflate the layout and pass its top view to bind. bind finds all eight
 * children by id and throws a NullPointerException naming the first id it cannot find. Every field
 * is final and is set once by the private constructor.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailsStatusBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCompleted;

  @NonNull
  public final ImageView imgInProgress;

  @NonNull
  public final ImageView imgReceived;

  @NonNull
  public final ImageView imgSubmitted;

  @NonNull
  public final TextView textCompleted;

  @NonNull
  public final TextView textInProgress;

  @NonNull
  public final TextView textReceived;

  @NonNull
  public final TextView textSubmitted;

  /**
   * The parameters come in pairs of the same type: four ImageViews, then four TextViews. Passing
   * them in the wrong order would still compile but point fields at the wrong stage's views.
   */
  private FragmentRequestDetailsStatusBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCompleted, @NonNull ImageView imgInProgress,
      @NonNull ImageView imgReceived, @NonNull ImageView imgSubmitted,
      @NonNull TextView textCompleted, @NonNull TextView textInProgress,
      @NonNull TextView textReceived, @NonNull TextView textSubmitted) {
    this.rootView = rootView;
    this.imgCompleted = imgCompleted;
    this.imgInProgress = imgInProgress;
    this.imgReceived = imgReceived;
    this.imgSubmitted = imgSubmitted;
    this.textCompleted = textCompleted;
    this.textInProgress = textInProgress;
    this.textReceived = textReceived;
    this.textSubmitted = textSubmitted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailsStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestDetailsStatusBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params here. addView below attaches the root
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_details_status_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailsStatusBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four images are looked up before the four texts, each in the order completed, in
    // progress, received, submitted. The first null breaks out with id set to that view's id, so
    // only that one is reported.
    missingId: {
      id = R.id.imgCompleted;
      // The implicit cast throws ClassCastException if the view with this id is not an ImageView.
      ImageView imgCompleted = rootView.findViewById(id);
      if (imgCompleted == null) {
        break missingId;
      }

      id = R.id.imgInProgress;
      ImageView imgInProgress = rootView.findViewById(id);
      if (imgInProgress == null) {
        break missingId;
      }

      id = R.id.imgReceived;
      ImageView imgReceived = rootView.findViewById(id);
      if (imgReceived == null) {
        break missingId;
      }

      id = R.id.imgSubmitted;
      ImageView imgSubmitted = rootView.findViewById(id);
      if (imgSubmitted == null) {
        break missingId;
      }

      id = R.id.textCompleted;
      TextView textCompleted = rootView.findViewById(id);
      if (textCompleted == null) {
        break missingId;
      }

      id = R.id.textInProgress;
      TextView textInProgress = rootView.findViewById(id);
      if (textInProgress == null) {
        break missingId;
      }

      id = R.id.textReceived;
      TextView textReceived = rootView.findViewById(id);
      if (textReceived == null) {
        break missingId;
      }

      id = R.id.textSubmitted;
      TextView textSubmitted = rootView.findViewById(id);
      if (textSubmitted == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      // The arguments follow the constructor's image-then-text order exactly.
      return new FragmentRequestDetailsStatusBarBinding((LinearLayout) rootView, imgCompleted,
          imgInProgress, imgReceived, imgSubmitted, textCompleted, textInProgress, textReceived,
          textSubmitted);
    }
    // Only reached after a break. For example, if textReceived alone is missing, the seven earlier
    // lookups succeed and the message carries that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
