/*
 * Binds the ion list header, whose content is inflated straight into a required parent rather than
 * as a separate root. The inflater attaches the content to parent and bind then searches parent,
 * so getRoot returns that parent and clientBgImage is found among its children.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class IonListHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clientBgImage;

  private IonListHeaderBinding(@NonNull View rootView, @NonNull ImageView clientBgImage) {
    this.rootView = rootView;
    this.clientBgImage = clientBgImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IonListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is unused because the lookup
    // runs on parent.
    inflater.inflate(R.layout.ion_list_header, parent);
    return bind(parent);
  }

  @NonNull
  public static IonListHeaderBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.client_bg_image;
      ImageView clientBgImage = rootView.findViewById(id);
      if (clientBgImage == null) {
        break missingId;
      }

      // No cast is needed because the root is stored as a plain View.
      return new IonListHeaderBinding(rootView, clientBgImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
