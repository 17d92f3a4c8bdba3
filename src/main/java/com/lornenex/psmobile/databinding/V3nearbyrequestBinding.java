/*
 * Gives typed access to the v3nearbyrequest layout: a RelativeLayout root holding a ViewPager, a
 * PagerSlidingTabStrip and three other views. inflate builds the tree and passes its root to bind,
 * which finds the five views by id and stops at the first absent one. Otherwise bind builds the
 * binding through the private constructor.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lornenex.psmobile.R;

public final class V3nearbyrequestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout nearbyTabLayout;

  @NonNull
  public final View slidingtabShadow;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final PagerSlidingTabStrip viewPagerTabStrip;

  @NonNull
  public final TextView viewpagerFilter;

  private V3nearbyrequestBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout nearbyTabLayout, @NonNull View slidingtabShadow,
      @NonNull ViewPager viewPager, @NonNull PagerSlidingTabStrip viewPagerTabStrip,
      @NonNull TextView viewpagerFilter) {
    this.rootView = rootView;
    this.nearbyTabLayout = nearbyTabLayout;
    this.slidingtabShadow = slidingtabShadow;
    this.viewPager = viewPager;
    this.viewPagerTabStrip = viewPagerTabStrip;
    this.viewpagerFilter = viewpagerFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3nearbyrequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3nearbyrequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here means the layout's root comes back, not parent; attaching afterwards with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.v3nearbyrequest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3nearbyrequestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The ids nearby_tab_layout, slidingtab_shadow, view_pager and view_pager_tab_strip are
      // snake_case and map to camelCase fields; viewpagerFilter keeps one name in both.
      id = R.id.nearby_tab_layout;
      LinearLayout nearbyTabLayout = (LinearLayout) rootView.findViewById(id);
      if (nearbyTabLayout == null) {
        break missingId;
      }

      id = R.id.slidingtab_shadow;
      // Held as a plain View with no cast, so any widget type with this id passes.
      View slidingtabShadow = rootView.findViewById(id);
      if (slidingtabShadow == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_tab_strip;
      // PagerSlidingTabStrip comes from an outside library; the layout must declare that exact
      // class or a subclass, or this cast throws ClassCastException.
      PagerSlidingTabStrip viewPagerTabStrip = (PagerSlidingTabStrip) rootView.findViewById(id);
      if (viewPagerTabStrip == null) {
        break missingId;
      }

      id = R.id.viewpagerFilter;
      TextView viewpagerFilter = (TextView) rootView.findViewById(id);
      if (viewpagerFilter == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout at the top of the layout.
      return new V3nearbyrequestBinding((RelativeLayout) rootView, nearbyTabLayout,
          slidingtabShadow, viewPager, viewPagerTabStrip, viewpagerFilter);
    }
    // Example: with view_pager missing, two lookups have passed and the message names
    // R.id.view_pager's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
