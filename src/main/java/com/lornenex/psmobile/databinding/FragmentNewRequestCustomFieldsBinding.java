/*
 * Binds the fragment_new_request_custom_fields layout, a LinearLayout root with a privacy row, a
 * switch, a text view and two views bound further by CategoryRootBinding. bind checks the five IDs
 * in order and throws a NullPointerException naming the first one missing. For the two container
 * IDs it stores the nested CategoryRootBinding rather than the raw view. Callers reach those inner
 * views through generalQuestionLayout and requestDescriptionLayout.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentNewRequestCustomFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built from the general_question_layout view, not the view itself.
   */
  @NonNull
  public final CategoryRootBinding generalQuestionLayout;

  @NonNull
  public final ConstraintLayout privacyLayout;

  @NonNull
  public final SwitchCompat privacySwitch;

  @NonNull
  public final CategoryRootBinding requestDescriptionLayout;

  @NonNull
  public final TextView textView;

  /**
   * Private so that instances come only from bind, after every view has been found and both nested
   * bindings have been built.
   */
  private FragmentNewRequestCustomFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull CategoryRootBinding generalQuestionLayout,
      @NonNull ConstraintLayout privacyLayout, @NonNull SwitchCompat privacySwitch,
      @NonNull CategoryRootBinding requestDescriptionLayout, @NonNull TextView textView) {
    this.rootView = rootView;
    this.generalQuestionLayout = generalQuestionLayout;
    this.privacyLayout = privacyLayout;
    this.privacySwitch = privacySwitch;
    this.requestDescriptionLayout = requestDescriptionLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRequestCustomFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRequestCustomFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns this layout's root, which bind requires; attaching
    // happens below.
    View root = inflater.inflate(R.layout.fragment_new_request_custom_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks general_question_layout, privacyLayout, privacySwitch, request_description_layout and
   * textView in that order; the first one absent is the one reported.
   */
  @NonNull
  public static FragmentNewRequestCustomFieldsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.general_question_layout;
      View generalQuestionLayout = rootView.findViewById(id);
      if (generalQuestionLayout == null) {
        break missingId;
      }
      // Runs right after the presence check, so any exception thrown by this nested bind
      // propagates before the later IDs are even looked up.
      CategoryRootBinding binding_generalQuestionLayout = CategoryRootBinding.bind(generalQuestionLayout);

      id = R.id.privacyLayout;
      ConstraintLayout privacyLayout = rootView.findViewById(id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.privacySwitch;
      SwitchCompat privacySwitch = rootView.findViewById(id);
      if (privacySwitch == null) {
        break missingId;
      }

      id = R.id.request_description_layout;
      // Looked up as a plain View because only CategoryRootBinding.bind needs it, and the binding
      // is what gets stored.
      View requestDescriptionLayout = rootView.findViewById(id);
      if (requestDescriptionLayout == null) {
        break missingId;
      }
      CategoryRootBinding binding_requestDescriptionLayout = CategoryRootBinding.bind(requestDescriptionLayout);

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Passes the two nested bindings, not the found views, in the layout-container positions;
      // the root is cast here, so a root that is not a LinearLayout throws ClassCastException.
      return new FragmentNewRequestCustomFieldsBinding((LinearLayout) rootView,
          binding_generalQuestionLayout, privacyLayout, privacySwitch,
          binding_requestDescriptionLayout, textView);
    }
    // id still holds the ID whose lookup returned null, since each assignment precedes its
    // findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
