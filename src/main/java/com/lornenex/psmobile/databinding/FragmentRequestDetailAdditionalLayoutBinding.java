/*
 * Binds the fragment_request_detail_additional_layout views: two guidelines, a header TextView and
 * a TableLayout, all found by id under a ConstraintLayout root. The inflate overloads inflate the
 * layout and delegate to bind. bind checks the lookups in order and throws a NullPointerException
 * naming the first id not found. requestDetailCustomFieldLayout is the root itself, so it and
 * getRoot return the same object.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentRequestDetailAdditionalLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView requestDetailCustomFieldHeader;

  @NonNull
  public final ConstraintLayout requestDetailCustomFieldLayout;

  @NonNull
  public final TableLayout requestDetailCustomFieldTable;

  private FragmentRequestDetailAdditionalLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView requestDetailCustomFieldHeader,
      @NonNull ConstraintLayout requestDetailCustomFieldLayout,
      @NonNull TableLayout requestDetailCustomFieldTable) {
    this.rootView = rootView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.requestDetailCustomFieldHeader = requestDetailCustomFieldHeader;
    this.requestDetailCustomFieldLayout = requestDetailCustomFieldLayout;
    this.requestDetailCustomFieldTable = requestDetailCustomFieldTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestDetailAdditionalLayoutBinding inflate(LayoutInflater parent) {
    // parent is the LayoutInflater here. The view is inflated without a container and is not
    // attached.
    return inflate(parent, null, false);
  }

  @NonNull
  public static FragmentRequestDetailAdditionalLayoutBinding inflate(
      @NonNull LayoutInflater parent, ViewGroup attachToRootParent, boolean isAttached) {
    // The container, if given, only shapes the root's layout params at this point. Attaching
    // happens separately, and only when isAttached is true, in which case attachToRootParent must
    // be non-null.
    View root = parent.inflate(R.layout.fragment_request_detail_additional_layout, attachToRootParent, false);
    if (isAttached) {
      attachToRootParent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestDetailAdditionalLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result breaks out of this block with id left at the id that failed. The later
    // lookups are then skipped, and the error path reports that id.
    missingId: {
      // The two Guideline lookups come first, so a layout missing a guideline fails before the
      // header or table is checked.
      id = R.id.guidelineLeft;
      Guideline guidelineLeft = rootView.findViewById(id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = rootView.findViewById(id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.requestDetailCustomFieldHeader;
      TextView requestDetailCustomFieldHeader = rootView.findViewById(id);
      if (requestDetailCustomFieldHeader == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup. It throws ClassCastException if the top
      // view is not a ConstraintLayout and is never null here, since rootView is required.
      ConstraintLayout requestDetailCustomFieldLayout = (ConstraintLayout) rootView;

      id = R.id.requestDetailCustomFieldTable;
      // findViewById searches the root and its descendants. A view with this id that is not a
      // TableLayout fails the implicit cast with ClassCastException rather than taking the null
      // path.
      TableLayout requestDetailCustomFieldTable = rootView.findViewById(id);
      if (requestDetailCustomFieldTable == null) {
        break missingId;
      }

      return new FragmentRequestDetailAdditionalLayoutBinding((ConstraintLayout) rootView,
          guidelineLeft, guidelineRight, requestDetailCustomFieldHeader,
          requestDetailCustomFieldLayout, requestDetailCustomFieldTable);
    }
    // Only reached through a break. The message carries the full resource name of the id that
    // failed, for example the one for requestDetailCustomFieldTable if the table alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
