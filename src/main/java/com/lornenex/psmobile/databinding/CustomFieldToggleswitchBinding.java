/*
 * Binds the custom_field_toggleswitch layout, whose LinearLayout root holds a Toolbar, a
 * SwitchCompat with a guide text, title and description texts, optional and required label
 * containers, and a plain boundary View. inflate creates the tree and passes its root to bind.
 * bind looks up all eight views in declared order and returns a holder whose fields never change
 * afterwards. No field here aliases the root, so getRoot is the only way to reach it.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class CustomFieldToggleswitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is declared as a plain View, so callers get no widget-specific methods from it; bind only
   * requires that its id exists.
   */
  @NonNull
  public final View customFieldBoundary;

  @NonNull
  public final SwitchCompat customFieldSwitch;

  @NonNull
  public final TextView customFieldSwitchGuide;

  @NonNull
  public final TextView customFieldTextDescription;

  /**
   * These label fields are LinearLayout containers rather than TextViews, so any text has to be
   * set on their children, and this binding does not expose those children.
   */
  @NonNull
  public final LinearLayout customFieldTextOptional;

  @NonNull
  public final LinearLayout customFieldTextRequired;

  @NonNull
  public final TextView customFieldTextTitle;

  @NonNull
  public final Toolbar dialogToolbar;

  private CustomFieldToggleswitchBinding(@NonNull LinearLayout rootView,
      @NonNull View customFieldBoundary, @NonNull SwitchCompat customFieldSwitch,
      @NonNull TextView customFieldSwitchGuide, @NonNull TextView customFieldTextDescription,
      @NonNull LinearLayout customFieldTextOptional,
      @NonNull LinearLayout customFieldTextRequired, @NonNull TextView customFieldTextTitle,
      @NonNull Toolbar dialogToolbar) {
    this.rootView = rootView;
    this.customFieldBoundary = customFieldBoundary;
    this.customFieldSwitch = customFieldSwitch;
    this.customFieldSwitchGuide = customFieldSwitchGuide;
    this.customFieldTextDescription = customFieldTextDescription;
    this.customFieldTextOptional = customFieldTextOptional;
    this.customFieldTextRequired = customFieldTextRequired;
    this.customFieldTextTitle = customFieldTextTitle;
    this.dialogToolbar = dialogToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFieldToggleswitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFieldToggleswitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root's layout_ attributes be resolved
    // against the parent's params type without attaching it; addView then attaches it exactly once
    // when asked.
    View root = inflater.inflate(R.layout.custom_field_toggleswitch, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFieldToggleswitchBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.custom_field_boundary;
      View customFieldBoundary = rootView.findViewById(id);
      if (customFieldBoundary == null) {
        break missingId;
      }

      id = R.id.custom_field_switch;
      SwitchCompat customFieldSwitch = rootView.findViewById(id);
      if (customFieldSwitch == null) {
        break missingId;
      }

      id = R.id.custom_field_switch_guide;
      TextView customFieldSwitchGuide = rootView.findViewById(id);
      if (customFieldSwitchGuide == null) {
        break missingId;
      }

      id = R.id.custom_field_text_description;
      TextView customFieldTextDescription = rootView.findViewById(id);
      if (customFieldTextDescription == null) {
        break missingId;
      }

      id = R.id.custom_field_text_optional;
      LinearLayout customFieldTextOptional = rootView.findViewById(id);
      if (customFieldTextOptional == null) {
        break missingId;
      }

      id = R.id.custom_field_text_required;
      LinearLayout customFieldTextRequired = rootView.findViewById(id);
      if (customFieldTextRequired == null) {
        break missingId;
      }

      id = R.id.custom_field_text_title;
      TextView customFieldTextTitle = rootView.findViewById(id);
      if (customFieldTextTitle == null) {
        break missingId;
      }

      id = R.id.dialog_toolbar;
      Toolbar dialogToolbar = rootView.findViewById(id);
      if (dialogToolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout waits until every lookup has passed, so a missing view is
      // reported by id before a wrong root type could raise ClassCastException.
      return new CustomFieldToggleswitchBinding((LinearLayout) rootView, customFieldBoundary,
          customFieldSwitch, customFieldSwitchGuide, customFieldTextDescription,
          customFieldTextOptional, customFieldTextRequired, customFieldTextTitle, dialogToolbar);
    }
    // For example, if only the toolbar is missing, seven lookups succeed and id ends as
    // R.id.dialog_toolbar, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
