/*
 * Binds the fragment_new_request_summary layout to typed references. inflate builds the view tree
 * and passes its LinearLayout root to bind. bind finds the two section views by id, wraps each in
 * a SectionElementBinding, and stores both with the root.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class FragmentNewRequestSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SectionElementBinding issueLocationSection;

  @NonNull
  public final SectionElementBinding issueTypeSection;

  private FragmentNewRequestSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull SectionElementBinding issueLocationSection,
      @NonNull SectionElementBinding issueTypeSection) {
    this.rootView = rootView;
    this.issueLocationSection = issueLocationSection;
    this.issueTypeSection = issueTypeSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRequestSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRequestSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the parent only supplies layout parameters.
    // When attachToParent is true the root is added below through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_new_request_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRequestSummaryBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The block ends in a return, so the code after it is reached only through a break, with id
    // still holding the failed lookup.
    missingId: {
      id = R.id.issueLocationSection;
      View issueLocationSection = rootView.findViewById(id);
      if (issueLocationSection == null) {
        break missingId;
      }
      // The first section is wrapped before the second lookup runs, so anything
      // SectionElementBinding.bind throws here comes ahead of the issueTypeSection check.
      SectionElementBinding binding_issueLocationSection = SectionElementBinding.bind(issueLocationSection);

      id = R.id.issueTypeSection;
      View issueTypeSection = rootView.findViewById(id);
      if (issueTypeSection == null) {
        break missingId;
      }
      SectionElementBinding binding_issueTypeSection = SectionElementBinding.bind(issueTypeSection);

      // This cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentNewRequestSummaryBinding((LinearLayout) rootView,
          binding_issueLocationSection, binding_issueTypeSection);
    }
    // Example: if only issueTypeSection is absent, id equals R.id.issueTypeSection, and the
    // message ends with its full name in package:id/issueTypeSection form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
