/*
 * Wraps the request types layout, whose root is itself a ListView, so the root and
 * requestTypesListView are the same object. Callers either use one of the inflate methods, which
 * both end in bind, or hand an already inflated view straight to bind.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentRequestTypesBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView requestTypesListView;

  private FragmentRequestTypesBinding(@NonNull ListView rootView,
      @NonNull ListView requestTypesListView) {
    this.rootView = rootView;
    this.requestTypesListView = requestTypesListView;
  }

  @Override
  @NonNull
  public ListView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params without adding the view. The addView
    // below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_request_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestTypesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ListView requestTypesListView = (ListView) rootView;

    return new FragmentRequestTypesBinding((ListView) rootView, requestTypesListView);
  }
}
