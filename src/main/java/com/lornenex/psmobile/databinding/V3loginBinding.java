/*
 * Gives typed access to the views of the v3login layout, two AccelaInputView and four
 * AccelaTextView fields among them. inflate builds the tree and passes its root to bind, which
 * looks up ten views by id in order and stops at the first absent one. Otherwise bind builds the
 * binding through the private constructor. Callers then read the public fields and attach the tree
 * through getRoot.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class V3loginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CheckBox myViewCheckbox;

  @NonNull
  public final AccelaInputView myViewEditpassword;

  @NonNull
  public final AccelaInputView myViewEditusername;

  @NonNull
  public final LinearLayout myViewLinearlogin;

  @NonNull
  public final AccelaTextView myViewTextSignupRedirect;

  @NonNull
  public final AccelaTextView myViewTextforgotpwd;

  @NonNull
  public final AccelaTextView myViewTextpolicy;

  @NonNull
  public final AccelaTextView myViewTextskip;

  @NonNull
  public final TextView welcomeBackName;

  /**
   * Callable only from bind, which supplies non-null references for all ten views.
   */
  private V3loginBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonText,
      @NonNull CheckBox myViewCheckbox, @NonNull AccelaInputView myViewEditpassword,
      @NonNull AccelaInputView myViewEditusername, @NonNull LinearLayout myViewLinearlogin,
      @NonNull AccelaTextView myViewTextSignupRedirect, @NonNull AccelaTextView myViewTextforgotpwd,
      @NonNull AccelaTextView myViewTextpolicy, @NonNull AccelaTextView myViewTextskip,
      @NonNull TextView welcomeBackName) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.myViewCheckbox = myViewCheckbox;
    this.myViewEditpassword = myViewEditpassword;
    this.myViewEditusername = myViewEditusername;
    this.myViewLinearlogin = myViewLinearlogin;
    this.myViewTextSignupRedirect = myViewTextSignupRedirect;
    this.myViewTextforgotpwd = myViewTextforgotpwd;
    this.myViewTextpolicy = myViewTextpolicy;
    this.myViewTextskip = myViewTextskip;
    this.welcomeBackName = welcomeBackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3loginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3loginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's root; with a non-null
    // parent, that root still gets layout params built from parent.
    View root = inflater.inflate(R.layout.v3login, parent, false);
    // Attaching needs a parent; a null parent with attachToParent true throws NullPointerException
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view containing these ids. Each found view is cast to its field's type, so if,
   * for example, the view with id my_view_textskip is not an AccelaTextView, this throws
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static V3loginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = (TextView) rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      // Most ids here are snake_case with a my_view prefix, and their fields drop the underscores,
      // as my_view_editpassword becomes myViewEditpassword; buttonText and welcomeBackName keep
      // the same name in both.
      id = R.id.my_view_checkbox;
      CheckBox myViewCheckbox = (CheckBox) rootView.findViewById(id);
      if (myViewCheckbox == null) {
        break missingId;
      }

      id = R.id.my_view_editpassword;
      AccelaInputView myViewEditpassword = (AccelaInputView) rootView.findViewById(id);
      if (myViewEditpassword == null) {
        break missingId;
      }

      id = R.id.my_view_editusername;
      AccelaInputView myViewEditusername = (AccelaInputView) rootView.findViewById(id);
      if (myViewEditusername == null) {
        break missingId;
      }

      id = R.id.my_view_linearlogin;
      LinearLayout myViewLinearlogin = (LinearLayout) rootView.findViewById(id);
      if (myViewLinearlogin == null) {
        break missingId;
      }

      id = R.id.my_view_textSignupRedirect;
      AccelaTextView myViewTextSignupRedirect = (AccelaTextView) rootView.findViewById(id);
      if (myViewTextSignupRedirect == null) {
        break missingId;
      }

      id = R.id.my_view_textforgotpwd;
      AccelaTextView myViewTextforgotpwd = (AccelaTextView) rootView.findViewById(id);
      if (myViewTextforgotpwd == null) {
        break missingId;
      }

      id = R.id.my_view_textpolicy;
      AccelaTextView myViewTextpolicy = (AccelaTextView) rootView.findViewById(id);
      if (myViewTextpolicy == null) {
        break missingId;
      }

      id = R.id.my_view_textskip;
      AccelaTextView myViewTextskip = (AccelaTextView) rootView.findViewById(id);
      if (myViewTextskip == null) {
        break missingId;
      }

      id = R.id.welcomeBackName;
      TextView welcomeBackName = (TextView) rootView.findViewById(id);
      if (welcomeBackName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast requires a LinearLayout at the
      // top of the layout.
      return new V3loginBinding((LinearLayout) rootView, buttonText, myViewCheckbox,
          myViewEditpassword, myViewEditusername, myViewLinearlogin, myViewTextSignupRedirect,
          myViewTextforgotpwd, myViewTextpolicy, myViewTextskip, welcomeBackName);
    }
    // Example: if my_view_textpolicy is absent, buttonText through my_view_textforgotpwd have
    // passed, id equals R.id.my_view_textpolicy, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
