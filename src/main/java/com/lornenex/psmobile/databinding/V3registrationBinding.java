/*
 * Gives callers typed, final references to the root and nine child views of the v3registration
 * layout. Either inflate overload builds the view tree and passes its root to bind, which can also
 * be called on a tree inflated elsewhere. bind looks up every child by ID and throws on the first
 * one absent, so an instance exists only when all ten references are non-null. No lookup happens
 * after binding.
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

public final class V3registrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final CheckBox myViewCheckbox;

  @NonNull
  public final AccelaInputView myViewEditemail;

  @NonNull
  public final AccelaInputView myViewEditpassword;

  @NonNull
  public final AccelaInputView myViewEditusername;

  @NonNull
  public final AccelaTextView myViewTextaccountexists;

  @NonNull
  public final AccelaTextView myViewTextpolicy;

  @NonNull
  public final AccelaTextView myViewTextskip;

  @NonNull
  public final LinearLayout registerButton;

  private V3registrationBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonText,
      @NonNull CheckBox myViewCheckbox, @NonNull AccelaInputView myViewEditemail,
      @NonNull AccelaInputView myViewEditpassword, @NonNull AccelaInputView myViewEditusername,
      @NonNull AccelaTextView myViewTextaccountexists, @NonNull AccelaTextView myViewTextpolicy,
      @NonNull AccelaTextView myViewTextskip, @NonNull LinearLayout registerButton) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.myViewCheckbox = myViewCheckbox;
    this.myViewEditemail = myViewEditemail;
    this.myViewEditpassword = myViewEditpassword;
    this.myViewEditusername = myViewEditusername;
    this.myViewTextaccountexists = myViewTextaccountexists;
    this.myViewTextpolicy = myViewTextpolicy;
    this.myViewTextskip = myViewTextskip;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3registrationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters have no container to be resolved
    // against; use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3registrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters, and any
    // attaching follows as a separate addView.
    View root = inflater.inflate(R.layout.v3registration, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3registrationBinding bind(@NonNull View rootView) {
    int id;
    // Every null lookup breaks out of this block, skipping the return and reaching the throw, with
    // id still naming the view just sought. Lookups run in this fixed order, so only the first
    // missing view is reported: if buttonText is found but my_view_checkbox is not, the message
    // names my_view_checkbox even if later views are also absent.
    missingId: {
      id = R.id.buttonText;
      TextView buttonText = rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.my_view_checkbox;
      CheckBox myViewCheckbox = rootView.findViewById(id);
      if (myViewCheckbox == null) {
        break missingId;
      }

      id = R.id.my_view_editemail;
      AccelaInputView myViewEditemail = rootView.findViewById(id);
      if (myViewEditemail == null) {
        break missingId;
      }

      id = R.id.my_view_editpassword;
      AccelaInputView myViewEditpassword = rootView.findViewById(id);
      if (myViewEditpassword == null) {
        break missingId;
      }

      id = R.id.my_view_editusername;
      AccelaInputView myViewEditusername = rootView.findViewById(id);
      if (myViewEditusername == null) {
        break missingId;
      }

      id = R.id.my_view_textaccountexists;
      AccelaTextView myViewTextaccountexists = rootView.findViewById(id);
      if (myViewTextaccountexists == null) {
        break missingId;
      }

      id = R.id.my_view_textpolicy;
      AccelaTextView myViewTextpolicy = rootView.findViewById(id);
      if (myViewTextpolicy == null) {
        break missingId;
      }

      id = R.id.my_view_textskip;
      AccelaTextView myViewTextskip = rootView.findViewById(id);
      if (myViewTextskip == null) {
        break missingId;
      }

      id = R.id.registerButton;
      LinearLayout registerButton = rootView.findViewById(id);
      if (registerButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree with another root type throws
      // ClassCastException even when all nine children exist.
      return new V3registrationBinding((LinearLayout) rootView, buttonText, myViewCheckbox,
          myViewEditemail, myViewEditpassword, myViewEditusername, myViewTextaccountexists,
          myViewTextpolicy, myViewTextskip, registerButton);
    }
    // getResourceName turns the integer ID into a package:type/entry name, such as one ending in
    // id/my_view_checkbox. The local variable may share the label's name because labels have their
    // own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
