/*
 * Binds the v3requestdetailslocation layout without looking up any child views: bind only rejects
 * a null root and wraps it, and getRoot hands that same View back. Any view type is accepted as
 * the root, so nothing here can fail on the layout's contents.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3requestdetailslocationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private V3requestdetailslocationBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestdetailslocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestdetailslocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v3requestdetailslocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestdetailslocationBinding bind(@NonNull View rootView) {
    // An explicit check is needed because, with no child lookup, nothing else in bind touches
    // rootView before it is stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new V3requestdetailslocationBinding(rootView);
  }
}
