/*
 * Gives typed access to the views of the v3listview_widgets layout. inflate builds the tree and
 * hands its root to bind, which finds eleven views by id in a fixed order and quits at the first
 * that is absent. Otherwise bind passes them, with the root, to the private constructor. Nine
 * lookups are cast to a concrete widget type, while gradientTop and homeListDivider are kept as
 * plain View, so their widget class in the layout can change without touching this code.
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
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class V3listviewWidgetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AccelaIcon buttonImageView;

  @NonNull
  public final TextView buttonText;

  @NonNull
  public final View gradientTop;

  @NonNull
  public final View homeListDivider;

  @NonNull
  public final AccelaIcon icCellNext;

  @NonNull
  public final RelativeLayout lowerLayout;

  @NonNull
  public final LinearLayout newRequestButtonLinearLayout;

  @NonNull
  public final LinearLayout widgetContent;

  @NonNull
  public final AccelaIcon widgetImage;

  @NonNull
  public final TextView widgetSubText;

  @NonNull
  public final TextView widgetText;

  /**
   * Only bind calls this, after every lookup succeeded, so each field is non-null from
   * construction on.
   */
  private V3listviewWidgetsBinding(@NonNull LinearLayout rootView,
      @NonNull AccelaIcon buttonImageView, @NonNull TextView buttonText,
      @NonNull View gradientTop, @NonNull View homeListDivider, @NonNull AccelaIcon icCellNext,
      @NonNull RelativeLayout lowerLayout, @NonNull LinearLayout newRequestButtonLinearLayout,
      @NonNull LinearLayout widgetContent, @NonNull AccelaIcon widgetImage,
      @NonNull TextView widgetSubText, @NonNull TextView widgetText) {
    this.rootView = rootView;
    this.buttonImageView = buttonImageView;
    this.buttonText = buttonText;
    this.gradientTop = gradientTop;
    this.homeListDivider = homeListDivider;
    this.icCellNext = icCellNext;
    this.lowerLayout = lowerLayout;
    this.newRequestButtonLinearLayout = newRequestButtonLinearLayout;
    this.widgetContent = widgetContent;
    this.widgetImage = widgetImage;
    this.widgetSubText = widgetSubText;
    this.widgetText = widgetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3listviewWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3listviewWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's top view rather than
    // parent, while its layout params are still built from parent.
    View root = inflater.inflate(R.layout.v3listview_widgets, parent, false);
    // A true flag with a null parent reaches addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3listviewWidgetsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonImageView;
      AccelaIcon buttonImageView = (AccelaIcon) rootView.findViewById(id);
      if (buttonImageView == null) {
        break missingId;
      }

      id = R.id.buttonText;
      TextView buttonText = (TextView) rootView.findViewById(id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.gradientTop;
      // No cast here, so any View subclass carrying this id is accepted.
      View gradientTop = rootView.findViewById(id);
      if (gradientTop == null) {
        break missingId;
      }

      // The resource ids home_list_divider and ic_cell_next use underscores while their fields are
      // camelCase; renaming an id in the layout means renaming it here too.
      id = R.id.home_list_divider;
      View homeListDivider = rootView.findViewById(id);
      if (homeListDivider == null) {
        break missingId;
      }

      id = R.id.ic_cell_next;
      AccelaIcon icCellNext = (AccelaIcon) rootView.findViewById(id);
      if (icCellNext == null) {
        break missingId;
      }

      id = R.id.lowerLayout;
      RelativeLayout lowerLayout = (RelativeLayout) rootView.findViewById(id);
      if (lowerLayout == null) {
        break missingId;
      }

      id = R.id.newRequestButtonLinearLayout;
      LinearLayout newRequestButtonLinearLayout = (LinearLayout) rootView.findViewById(id);
      if (newRequestButtonLinearLayout == null) {
        break missingId;
      }

      id = R.id.widgetContent;
      LinearLayout widgetContent = (LinearLayout) rootView.findViewById(id);
      if (widgetContent == null) {
        break missingId;
      }

      id = R.id.widgetImage;
      AccelaIcon widgetImage = (AccelaIcon) rootView.findViewById(id);
      if (widgetImage == null) {
        break missingId;
      }

      id = R.id.widgetSubText;
      TextView widgetSubText = (TextView) rootView.findViewById(id);
      if (widgetSubText == null) {
        break missingId;
      }

      id = R.id.widgetText;
      TextView widgetText = (TextView) rootView.findViewById(id);
      if (widgetText == null) {
        break missingId;
      }

      // All eleven references were found; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new V3listviewWidgetsBinding((LinearLayout) rootView, buttonImageView, buttonText,
          gradientTop, homeListDivider, icCellNext, lowerLayout, newRequestButtonLinearLayout,
          widgetContent, widgetImage, widgetSubText, widgetText);
    }
    // Example: with widgetContent missing, seven lookups have passed, id is R.id.widgetContent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
