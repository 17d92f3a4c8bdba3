/*
 * Binds the section_body_element layout, a ConstraintLayout root with two TextViews and one
 * AccelaIcon, to typed fields. The inflate overloads inflate the layout and pass its root to bind.
 * bind finds the three children by id in order and builds the binding, or throws naming the first
 * missing id.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class SectionBodyElementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionBodyText;

  @NonNull
  public final TextView sectionSubBodyText;

  /**
   * Typed as AccelaIcon, so the lookup in bind expects that view type under this id.
   */
  @NonNull
  public final AccelaIcon textView2;

  private SectionBodyElementBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionBodyText, @NonNull TextView sectionSubBodyText,
      @NonNull AccelaIcon textView2) {
    this.rootView = rootView;
    this.sectionBodyText = sectionBodyText;
    this.sectionSubBodyText = sectionSubBodyText;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionBodyElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionBodyElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the layout's own root reaches bind. Attaching is done afterward, and
    // only then does parent need to be non-null.
    View root = inflater.inflate(R.layout.section_body_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionBodyElementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup jumps past the return to the throw, with id naming the view that was not
    // found.
    missingId: {
      id = R.id.sectionBodyText;
      TextView sectionBodyText = rootView.findViewById(id);
      if (sectionBodyText == null) {
        break missingId;
      }

      id = R.id.sectionSubBodyText;
      TextView sectionSubBodyText = rootView.findViewById(id);
      if (sectionSubBodyText == null) {
        break missingId;
      }

      id = R.id.textView2;
      AccelaIcon textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so inflating a layout with a different root type
      // fails here with ClassCastException.
      return new SectionBodyElementBinding((ConstraintLayout) rootView, sectionBodyText,
          sectionSubBodyText, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
