/*
 * Gives typed, ready-made references to the views of the fragment_registration_and_login layout,
 * so callers don't have to look each one up. The two inflate overloads inflate the layout and hand
 * its top view to bind. bind finds seven child views by id and throws a NullPointerException
 * naming the first id it cannot find. Every reference is final and is set once in the private
 * constructor, and getRoot returns the top view cast to RelativeLayout.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentRegistrationAndLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView createAccountDesc;

  @NonNull
  public final LinearLayout facebookFooter;

  @NonNull
  public final FrameLayout facebookFragmentLayout;

  @NonNull
  public final View orStroke1;

  @NonNull
  public final View orStroke2;

  @NonNull
  public final TextView orStrokeText;

  @NonNull
  public final FrameLayout registrationLoginFragmentLayout;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private FragmentRegistrationAndLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView createAccountDesc, @NonNull LinearLayout facebookFooter,
      @NonNull FrameLayout facebookFragmentLayout, @NonNull View orStroke1, @NonNull View orStroke2,
      @NonNull TextView orStrokeText, @NonNull FrameLayout registrationLoginFragmentLayout) {
    this.rootView = rootView;
    this.createAccountDesc = createAccountDesc;
    this.facebookFooter = facebookFooter;
    this.facebookFragmentLayout = facebookFragmentLayout;
    this.orStroke1 = orStroke1;
    this.orStroke2 = orStroke2;
    this.orStrokeText = orStrokeText;
    this.registrationLoginFragmentLayout = registrationLoginFragmentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationAndLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and without attaching. The root therefore gets no layout params
    // from a parent until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationAndLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed in but attach is always false. The inflater can then use the parent to
    // build the root's layout params, while attaching is left to the explicit addView below. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_registration_and_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationAndLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup leaves this labeled block straight for the error path, with id still
    // holding the id being looked up. Lookups run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.createAccountDesc;
      TextView createAccountDesc = rootView.findViewById(id);
      if (createAccountDesc == null) {
        break missingId;
      }

      id = R.id.facebookFooter;
      LinearLayout facebookFooter = rootView.findViewById(id);
      if (facebookFooter == null) {
        break missingId;
      }

      id = R.id.facebook_fragment_layout;
      FrameLayout facebookFragmentLayout = rootView.findViewById(id);
      if (facebookFragmentLayout == null) {
        break missingId;
      }

      id = R.id.or_stroke_1;
      View orStroke1 = rootView.findViewById(id);
      if (orStroke1 == null) {
        break missingId;
      }

      id = R.id.or_stroke_2;
      View orStroke2 = rootView.findViewById(id);
      if (orStroke2 == null) {
        break missingId;
      }

      id = R.id.or_stroke_text;
      TextView orStrokeText = rootView.findViewById(id);
      if (orStrokeText == null) {
        break missingId;
      }

      id = R.id.registration_login_fragment_layout;
      FrameLayout registrationLoginFragmentLayout = rootView.findViewById(id);
      if (registrationLoginFragmentLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout.
      return new FragmentRegistrationAndLoginBinding((RelativeLayout) rootView, createAccountDesc,
          facebookFooter, facebookFragmentLayout, orStroke1, orStroke2, orStrokeText,
          registrationLoginFragmentLayout);
    }
    // Reached only through a break. For example, if facebookFooter is absent, id still holds
    // R.id.facebookFooter, and getResourceName turns that number into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
