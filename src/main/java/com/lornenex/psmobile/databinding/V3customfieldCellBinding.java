/*
 * Gives typed access to the views of the v3customfield_cell layout. Either inflate overload builds
 * the tree from that layout and passes its root to bind. bind finds ten views by id within the
 * root's tree and stops at the first that is absent; otherwise it hands them all, with the root,
 * to the private constructor. The object keeps only final references fixed at bind time, and
 * callers read the public fields and use getRoot to place the tree.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class V3customfieldCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox customFieldCheckbox;

  @NonNull
  public final SwitchCompat customFieldSwitch;

  @NonNull
  public final LinearLayout customFieldsLinearLayout;

  @NonNull
  public final AccelaInputView editSelect;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final AccelaIcon multiSelectCaret;

  @NonNull
  public final FrameLayout rightElementHolder;

  @NonNull
  public final TextView singleSelectText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleTextRequired;

  /**
   * Private, so every instance comes from bind after all ten lookups returned non-null; it stores
   * the references without checking them again.
   */
  private V3customfieldCellBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox customFieldCheckbox, @NonNull SwitchCompat customFieldSwitch,
      @NonNull LinearLayout customFieldsLinearLayout, @NonNull AccelaInputView editSelect,
      @NonNull RelativeLayout middleLayout, @NonNull AccelaIcon multiSelectCaret,
      @NonNull FrameLayout rightElementHolder, @NonNull TextView singleSelectText,
      @NonNull TextView titleText, @NonNull LinearLayout titleTextRequired) {
    this.rootView = rootView;
    this.customFieldCheckbox = customFieldCheckbox;
    this.customFieldSwitch = customFieldSwitch;
    this.customFieldsLinearLayout = customFieldsLinearLayout;
    this.editSelect = editSelect;
    this.middleLayout = middleLayout;
    this.multiSelectCaret = multiSelectCaret;
    this.rightElementHolder = rightElementHolder;
    this.singleSelectText = singleSelectText;
    this.titleText = titleText;
    this.titleTextRequired = titleTextRequired;
  }

  /**
   * Returns the view bind received, so code that knows only the ViewBinding interface can still
   * reach the tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static V3customfieldCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3customfieldCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take the root's layout params from parent
    // without attaching it, so the returned view is the layout's own root, not parent, and bind
    // searches the right tree.
    View root = inflater.inflate(R.layout.v3customfield_cell, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these ids, not only one from inflate. Each findViewById
   * result is cast to its field's type, so an id on a different widget class throws
   * ClassCastException rather than reaching the missing-view error.
   */
  @NonNull
  public static V3customfieldCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.customFieldCheckbox;
      CheckBox customFieldCheckbox = (CheckBox) rootView.findViewById(id);
      if (customFieldCheckbox == null) {
        break missingId;
      }

      id = R.id.customFieldSwitch;
      SwitchCompat customFieldSwitch = (SwitchCompat) rootView.findViewById(id);
      if (customFieldSwitch == null) {
        break missingId;
      }

      id = R.id.customFieldsLinearLayout;
      LinearLayout customFieldsLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (customFieldsLinearLayout == null) {
        break missingId;
      }

      id = R.id.editSelect;
      AccelaInputView editSelect = (AccelaInputView) rootView.findViewById(id);
      if (editSelect == null) {
        break missingId;
      }

      id = R.id.middleLayout;
      RelativeLayout middleLayout = (RelativeLayout) rootView.findViewById(id);
      if (middleLayout == null) {
        break missingId;
      }

      id = R.id.multiSelectCaret;
      AccelaIcon multiSelectCaret = (AccelaIcon) rootView.findViewById(id);
      if (multiSelectCaret == null) {
        break missingId;
      }

      id = R.id.rightElementHolder;
      FrameLayout rightElementHolder = (FrameLayout) rootView.findViewById(id);
      if (rightElementHolder == null) {
        break missingId;
      }

      id = R.id.singleSelectText;
      TextView singleSelectText = (TextView) rootView.findViewById(id);
      if (singleSelectText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleTextRequired;
      LinearLayout titleTextRequired = (LinearLayout) rootView.findViewById(id);
      if (titleTextRequired == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the layout's top-level view
      // to be a LinearLayout.
      return new V3customfieldCellBinding((LinearLayout) rootView, customFieldCheckbox,
          customFieldSwitch, customFieldsLinearLayout, editSelect, middleLayout, multiSelectCaret,
          rightElementHolder, singleSelectText, titleText, titleTextRequired);
    }
    // Example: if only singleSelectText is absent, the seven earlier lookups pass and id still
    // holds R.id.singleSelectText. getResourceName then turns it into the package:type/entry form
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
