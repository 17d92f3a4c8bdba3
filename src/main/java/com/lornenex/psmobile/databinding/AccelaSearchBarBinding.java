/*
 * Holds typed references to the search bar layout's views under a RelativeLayout root. Each
 * inflate overload creates the layout and passes its root to bind, which can also be called on a
 * view inflated elsewhere. bind finds the two icons and the autocomplete input by ID and builds an
 * immutable holder, or throws if any of them is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaAutocompleteView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class AccelaSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of looking up a child.
   */
  @NonNull
  public final RelativeLayout searchLayout;

  @NonNull
  public final AccelaIcon searchbarCheckedIcon;

  @NonNull
  public final AccelaIcon searchbarSearchIcon;

  @NonNull
  public final AccelaAutocompleteView searchbarSearchInput;

  private AccelaSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout searchLayout, @NonNull AccelaIcon searchbarCheckedIcon,
      @NonNull AccelaIcon searchbarSearchIcon, @NonNull AccelaAutocompleteView searchbarSearchInput) {
    this.rootView = rootView;
    this.searchLayout = searchLayout;
    this.searchbarCheckedIcon = searchbarCheckedIcon;
    this.searchbarSearchIcon = searchbarSearchIcon;
    this.searchbarSearchInput = searchbarSearchInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccelaSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccelaSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached by addView below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.accela_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccelaSearchBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the missing-view message.
      RelativeLayout searchLayout = (RelativeLayout) rootView;

      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.searchbar_checked_icon;
      AccelaIcon searchbarCheckedIcon = rootView.findViewById(id);
      if (searchbarCheckedIcon == null) {
        break missingId;
      }

      id = R.id.searchbar_search_icon;
      AccelaIcon searchbarSearchIcon = rootView.findViewById(id);
      if (searchbarSearchIcon == null) {
        break missingId;
      }

      id = R.id.searchbar_search_input;
      AccelaAutocompleteView searchbarSearchInput = rootView.findViewById(id);
      if (searchbarSearchInput == null) {
        break missingId;
      }

      return new AccelaSearchBarBinding((RelativeLayout) rootView, searchLayout,
          searchbarCheckedIcon, searchbarSearchIcon, searchbarSearchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
