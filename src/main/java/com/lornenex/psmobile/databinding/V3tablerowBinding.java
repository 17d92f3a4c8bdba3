/*
 * Binds a single table row layout: the row itself plus a name text view and a value text view
 * inside it. bind casts the root to the row and finds the two text views by id, throwing when one
 * is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class V3tablerowBinding implements ViewBinding {
  @NonNull
  private final TableRow rootView;

  @NonNull
  public final TextView mName;

  /**
   * Same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final TableRow mRow;

  @NonNull
  public final AccelaTextView mValue;

  private V3tablerowBinding(@NonNull TableRow rootView, @NonNull TextView mName,
      @NonNull TableRow mRow, @NonNull AccelaTextView mValue) {
    this.rootView = rootView;
    this.mName = mName;
    this.mRow = mRow;
    this.mValue = mValue;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }

  @NonNull
  public static V3tablerowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3tablerowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the row is returned rather than the parent. Adding it happens
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v3tablerow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3tablerowBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.mName;
      TextView mName = rootView.findViewById(id);
      if (mName == null) {
        break missingId;
      }

      // Set between the two lookups, so if mName is absent this cast is never reached and id still
      // holds mName's id for the message.
      TableRow mRow = (TableRow) rootView;

      id = R.id.mValue;
      AccelaTextView mValue = rootView.findViewById(id);
      if (mValue == null) {
        break missingId;
      }

      return new V3tablerowBinding((TableRow) rootView, mName, mRow, mValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
