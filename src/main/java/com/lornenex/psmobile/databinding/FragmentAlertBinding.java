/*
 * Binds the fragment_alert layout, a RelativeLayout root that holds a view pager, its tab strip
 * and a shadow view. Both inflate overloads lead to bind, which checks each child in turn and
 * throws a NullPointerException naming the first missing ID. myViewProfileLinearLayout is the root
 * itself, not a child.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lornenex.psmobile.R;

public final class FragmentAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager myViewPager;

  @NonNull
  public final PagerSlidingTabStrip myViewPagerTabStrip;

  @NonNull
  public final RelativeLayout myViewProfileLinearLayout;

  @NonNull
  public final View slidingtabShadow;

  private FragmentAlertBinding(@NonNull RelativeLayout rootView, @NonNull ViewPager myViewPager,
      @NonNull PagerSlidingTabStrip myViewPagerTabStrip,
      @NonNull RelativeLayout myViewProfileLinearLayout, @NonNull View slidingtabShadow) {
    this.rootView = rootView;
    this.myViewPager = myViewPager;
    this.myViewPagerTabStrip = myViewPagerTabStrip;
    this.myViewProfileLinearLayout = myViewProfileLinearLayout;
    this.slidingtabShadow = slidingtabShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root that bind expects; it is added
    // to the parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fragment_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run pager, then tab strip, then shadow, and the first one absent is the one reported.
   */
  @NonNull
  public static FragmentAlertBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.my_view_pager;
      ViewPager myViewPager = rootView.findViewById(id);
      if (myViewPager == null) {
        break missingId;
      }

      id = R.id.my_view_pager_tab_strip;
      PagerSlidingTabStrip myViewPagerTabStrip = rootView.findViewById(id);
      if (myViewPagerTabStrip == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; a root of another type fails the cast
      // with a ClassCastException.
      RelativeLayout myViewProfileLinearLayout = (RelativeLayout) rootView;

      id = R.id.slidingtab_shadow;
      View slidingtabShadow = rootView.findViewById(id);
      if (slidingtabShadow == null) {
        break missingId;
      }

      return new FragmentAlertBinding((RelativeLayout) rootView, myViewPager, myViewPagerTabStrip,
          myViewProfileLinearLayout, slidingtabShadow);
    }
    // id still holds the lookup that returned null, since every assignment precedes its
    // findViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
