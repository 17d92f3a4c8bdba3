/*
 * Wraps the drawer_list_item layout, a LinearLayout row with an AccelaIcon, a notification dot
 * view and a title TextView exposed as final fields. The root doubles as itemLayout, so getRoot
 * and that field return the same object. Both inflate overloads end in bind, which looks up the
 * three children in a fixed order and throws naming the first one missing.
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

import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class DrawerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns whatever view carries R.id.icon to this type, so a view of another class there
   * throws ClassCastException.
   */
  @NonNull
  public final AccelaIcon icon;

  /**
   * Holds the same object as rootView; bind takes it from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  /**
   * A plain View, so bind only checks that notification_dot exists.
   */
  @NonNull
  public final View notificationDot;

  @NonNull
  public final TextView title;

  private DrawerListItemBinding(@NonNull LinearLayout rootView, @NonNull AccelaIcon icon,
      @NonNull LinearLayout itemLayout, @NonNull View notificationDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.itemLayout = itemLayout;
    this.notificationDot = notificationDot;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.drawer_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run icon, notification_dot, title, each setting id first; if only title is absent,
      // the first two succeed and R.id.title is reported.
      id = R.id.icon;
      AccelaIcon icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // No ID check here; the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.notification_dot;
      View notificationDot = rootView.findViewById(id);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DrawerListItemBinding((LinearLayout) rootView, icon, itemLayout, notificationDot,
          title);
    }
    // getResourceName gives the package:type/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
