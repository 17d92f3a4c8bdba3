/*
 * Binds the custom_field_edittext_row_element layout, a ConstraintLayout row with title and
 * description texts, an input view, optional and required labels, a required marker, a Barrier and
 * a Group. The static inflate methods inflate the layout and call bind, which looks up eight child
 * ids in order and builds the holder, with the root itself filling customFieldElement. Callers
 * reach the row's views through the public final fields and reach the root through getRoot.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;

import com.lornenex.psmobile.R;

public final class CustomFieldEdittextRowElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView customFieldDescription;

  @NonNull
  public final AccelaInputView customFieldEdittext;

  /**
   * This is the same object as rootView: bind assigns the root here because the root view carries
   * this id, so no child lookup is made for it.
   */
  @NonNull
  public final ConstraintLayout customFieldElement;

  @NonNull
  public final Barrier customFieldLabelBarrier;

  @NonNull
  public final TextView customFieldOptionalLabel;

  @NonNull
  public final TextView customFieldRequiredAsteric;

  @NonNull
  public final TextView customFieldRequiredLabel;

  /**
   * Setting this Group's visibility changes every view it references, so the views it references
   * are shown or hidden together rather than one by one.
   */
  @NonNull
  public final Group customFieldRequiredLabelGroup;

  @NonNull
  public final TextView customFieldTitle;

  private CustomFieldEdittextRowElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView customFieldDescription, @NonNull AccelaInputView customFieldEdittext,
      @NonNull ConstraintLayout customFieldElement, @NonNull Barrier customFieldLabelBarrier,
      @NonNull TextView customFieldOptionalLabel, @NonNull TextView customFieldRequiredAsteric,
      @NonNull TextView customFieldRequiredLabel, @NonNull Group customFieldRequiredLabelGroup,
      @NonNull TextView customFieldTitle) {
    this.rootView = rootView;
    this.customFieldDescription = customFieldDescription;
    this.customFieldEdittext = customFieldEdittext;
    this.customFieldElement = customFieldElement;
    this.customFieldLabelBarrier = customFieldLabelBarrier;
    this.customFieldOptionalLabel = customFieldOptionalLabel;
    this.customFieldRequiredAsteric = customFieldRequiredAsteric;
    this.customFieldRequiredLabel = customFieldRequiredLabel;
    this.customFieldRequiredLabelGroup = customFieldRequiredLabelGroup;
    this.customFieldTitle = customFieldTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params until some container adds it.
   */
  @NonNull
  public static CustomFieldEdittextRowElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldEdittextRowElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_field_edittext_row_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldEdittextRowElementBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.custom_field_description;
      TextView customFieldDescription = rootView.findViewById(id);
      if (customFieldDescription == null) {
        break missingId;
      }

      id = R.id.custom_field_edittext;
      AccelaInputView customFieldEdittext = rootView.findViewById(id);
      if (customFieldEdittext == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot cause a missing-id error; if the root is not a
      // ConstraintLayout it throws ClassCastException here, before the remaining six lookups run.
      ConstraintLayout customFieldElement = (ConstraintLayout) rootView;

      id = R.id.custom_field_label_barrier;
      Barrier customFieldLabelBarrier = rootView.findViewById(id);
      if (customFieldLabelBarrier == null) {
        break missingId;
      }

      id = R.id.custom_field_optional_label;
      TextView customFieldOptionalLabel = rootView.findViewById(id);
      if (customFieldOptionalLabel == null) {
        break missingId;
      }

      id = R.id.custom_field_required_asteric;
      TextView customFieldRequiredAsteric = rootView.findViewById(id);
      if (customFieldRequiredAsteric == null) {
        break missingId;
      }

      id = R.id.custom_field_required_label;
      TextView customFieldRequiredLabel = rootView.findViewById(id);
      if (customFieldRequiredLabel == null) {
        break missingId;
      }

      id = R.id.custom_field_required_label_group;
      Group customFieldRequiredLabelGroup = rootView.findViewById(id);
      if (customFieldRequiredLabelGroup == null) {
        break missingId;
      }

      id = R.id.custom_field_title;
      TextView customFieldTitle = rootView.findViewById(id);
      if (customFieldTitle == null) {
        break missingId;
      }

      // Every reference is non-null here, because each lookup breaks out of the block on null, and
      // that is what lets the fields be declared @NonNull.
      return new CustomFieldEdittextRowElementBinding((ConstraintLayout) rootView,
          customFieldDescription, customFieldEdittext, customFieldElement,
          customFieldLabelBarrier, customFieldOptionalLabel, customFieldRequiredAsteric,
          customFieldRequiredLabel, customFieldRequiredLabelGroup, customFieldTitle);
    }
    // For example, if only the barrier is absent, id still equals R.id.custom_field_label_barrier,
    // so the message names that resource in the package:type/entry form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
