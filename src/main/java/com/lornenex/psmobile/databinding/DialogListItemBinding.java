/*
 * Wraps the dialog_list_item layout, a LinearLayout row whose single TextView is exposed as a
 * field. Both inflate overloads end in bind, which finds that TextView under the root and throws
 * if it is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class DialogListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named after the snake_case ID dialog_list_item_textview that bind looks up.
   */
  @NonNull
  public final TextView dialogListItemTextview;

  private DialogListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogListItemTextview) {
    this.rootView = rootView;
    this.dialogListItemTextview = dialogListItemTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attaching is done below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break can only mean dialog_list_item_textview was not found, and
    // that is the ID the message names.
    missingId: {
      id = R.id.dialog_list_item_textview;
      TextView dialogListItemTextview = rootView.findViewById(id);
      if (dialogListItemTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new DialogListItemBinding((LinearLayout) rootView, dialogListItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
