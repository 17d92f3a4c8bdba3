/*
 * Binds the v3requestfilter layout: a RelativeLayout root and fourteen child views, made up of
 * three SwitchCompat, four LinearLayout, two RelativeLayout, four AccelaTextView and one TextView.
 * inflate builds the tree and passes its root to bind, which resolves each child by ID in a fixed
 * order. bind returns an instance only when all are found; otherwise it throws with the resource
 * name of the first missing ID. The instance holds final references and does no work after
 * construction.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class V3requestfilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout endDatePicker;

  @NonNull
  public final AccelaTextView endDatePickerText;

  @NonNull
  public final SwitchCompat filterCloseSwitch;

  @NonNull
  public final LinearLayout filterDatePickerSection;

  @NonNull
  public final SwitchCompat filterMyRequest;

  @NonNull
  public final LinearLayout filterMyRequestSection;

  @NonNull
  public final SwitchCompat filterOpenSwitch;

  @NonNull
  public final LinearLayout filterRequestTypeSection;

  @NonNull
  public final AccelaTextView requestTypeText;

  @NonNull
  public final TextView reset;

  @NonNull
  public final LinearLayout resetButtonLayout;

  @NonNull
  public final RelativeLayout startDatePicker;

  @NonNull
  public final AccelaTextView startDatePickerText;

  @NonNull
  public final AccelaTextView toggleButtonTitle;

  /**
   * Only bind calls this, and only after all fourteen lookups have succeeded, so no field is ever
   * null.
   */
  private V3requestfilterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout endDatePicker, @NonNull AccelaTextView endDatePickerText,
      @NonNull SwitchCompat filterCloseSwitch, @NonNull LinearLayout filterDatePickerSection,
      @NonNull SwitchCompat filterMyRequest, @NonNull LinearLayout filterMyRequestSection,
      @NonNull SwitchCompat filterOpenSwitch, @NonNull LinearLayout filterRequestTypeSection,
      @NonNull AccelaTextView requestTypeText, @NonNull TextView reset,
      @NonNull LinearLayout resetButtonLayout, @NonNull RelativeLayout startDatePicker,
      @NonNull AccelaTextView startDatePickerText, @NonNull AccelaTextView toggleButtonTitle) {
    this.rootView = rootView;
    this.endDatePicker = endDatePicker;
    this.endDatePickerText = endDatePickerText;
    this.filterCloseSwitch = filterCloseSwitch;
    this.filterDatePickerSection = filterDatePickerSection;
    this.filterMyRequest = filterMyRequest;
    this.filterMyRequestSection = filterMyRequestSection;
    this.filterOpenSwitch = filterOpenSwitch;
    this.filterRequestTypeSection = filterRequestTypeSection;
    this.requestTypeText = requestTypeText;
    this.reset = reset;
    this.resetButtonLayout = resetButtonLayout;
    this.startDatePicker = startDatePicker;
    this.startDatePickerText = startDatePickerText;
    this.toggleButtonTitle = toggleButtonTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestfilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root keeps no layout parameters resolved against a
    // container; prefer the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; given a parent, it only builds the root's layout
    // parameters. If attachToParent is true, that parent must be non-null for addView.
    View root = inflater.inflate(R.layout.v3requestfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestfilterBinding bind(@NonNull View rootView) {
    // Updated just before each findViewById so that a break leaves it holding the unresolved ID.
    int id;
    // The labeled block turns every null lookup into a jump to the throw. Order matters: if both
    // filterOpenSwitch and reset are absent, the block stops at filterOpenSwitch, so only that ID
    // appears in the message and reset is never looked up.
    missingId: {
      id = R.id.endDatePicker;
      RelativeLayout endDatePicker = rootView.findViewById(id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = R.id.endDatePickerText;
      AccelaTextView endDatePickerText = rootView.findViewById(id);
      if (endDatePickerText == null) {
        break missingId;
      }

      id = R.id.filterCloseSwitch;
      // The lookup result is cast to SwitchCompat on assignment; a view with this ID but another
      // type raises ClassCastException, which the labeled block does not catch.
      SwitchCompat filterCloseSwitch = rootView.findViewById(id);
      if (filterCloseSwitch == null) {
        break missingId;
      }

      id = R.id.filterDatePickerSection;
      LinearLayout filterDatePickerSection = rootView.findViewById(id);
      if (filterDatePickerSection == null) {
        break missingId;
      }

      id = R.id.filterMyRequest;
      SwitchCompat filterMyRequest = rootView.findViewById(id);
      if (filterMyRequest == null) {
        break missingId;
      }

      id = R.id.filterMyRequestSection;
      LinearLayout filterMyRequestSection = rootView.findViewById(id);
      if (filterMyRequestSection == null) {
        break missingId;
      }

      id = R.id.filterOpenSwitch;
      SwitchCompat filterOpenSwitch = rootView.findViewById(id);
      if (filterOpenSwitch == null) {
        break missingId;
      }

      id = R.id.filterRequestTypeSection;
      LinearLayout filterRequestTypeSection = rootView.findViewById(id);
      if (filterRequestTypeSection == null) {
        break missingId;
      }

      id = R.id.requestTypeText;
      AccelaTextView requestTypeText = rootView.findViewById(id);
      if (requestTypeText == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = rootView.findViewById(id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.resetButtonLayout;
      LinearLayout resetButtonLayout = rootView.findViewById(id);
      if (resetButtonLayout == null) {
        break missingId;
      }

      id = R.id.startDatePicker;
      RelativeLayout startDatePicker = rootView.findViewById(id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = R.id.startDatePickerText;
      AccelaTextView startDatePickerText = rootView.findViewById(id);
      if (startDatePickerText == null) {
        break missingId;
      }

      id = R.id.toggleButtonTitle;
      AccelaTextView toggleButtonTitle = rootView.findViewById(id);
      if (toggleButtonTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every child is found, so a mismatched root
      // type surfaces as ClassCastException, not as a missing-view error.
      return new V3requestfilterBinding((RelativeLayout) rootView, endDatePicker, endDatePickerText,
          filterCloseSwitch, filterDatePickerSection, filterMyRequest, filterMyRequestSection,
          filterOpenSwitch, filterRequestTypeSection, requestTypeText, reset, resetButtonLayout,
          startDatePicker, startDatePickerText, toggleButtonTitle);
    }
    // getResourceName yields a package:type/entry name, for example one ending in
    // id/filterOpenSwitch, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
