/*
 * Binds the fragment_facebook_login layout, a LinearLayout root containing the Facebook SDK
 * LoginButton. The inflate overloads inflate unattached, add the root to the parent only on
 * request, and then call bind. bind requires the fbLoginButton view and throws a
 * NullPointerException naming its resource when it is absent. fbLoginButtonLayout is the root
 * itself.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.login.widget.LoginButton;
import com.lornenex.psmobile.R;

public final class FragmentFacebookLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoginButton fbLoginButton;

  @NonNull
  public final LinearLayout fbLoginButtonLayout;

  private FragmentFacebookLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LoginButton fbLoginButton, @NonNull LinearLayout fbLoginButtonLayout) {
    this.rootView = rootView;
    this.fbLoginButton = fbLoginButton;
    this.fbLoginButtonLayout = fbLoginButtonLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_facebook_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only child lookup, so it is the only ID a failure can report.
      id = R.id.fbLoginButton;
      LoginButton fbLoginButton = rootView.findViewById(id);
      if (fbLoginButton == null) {
        break missingId;
      }

      // The root doubles as this layout; a root of another type throws ClassCastException rather
      // than the missing-view exception.
      LinearLayout fbLoginButtonLayout = (LinearLayout) rootView;

      return new FragmentFacebookLoginBinding((LinearLayout) rootView, fbLoginButton,
          fbLoginButtonLayout);
    }
    // Reached only after a break, when id still holds the login button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
