/*
 * Gives the profile screen typed, non-null access to 41 child views and its ScrollView root.
 * inflate builds the fragment_profile view tree and passes the root to bind. bind looks up each
 * child by id, in alphabetical order of the id names, and stops with a NullPointerException at the
 * first one absent. Otherwise bind hands every found view to the private constructor. All fields
 * are final, so a binding keeps the same view references for its whole life, and callers reach the
 * views through those fields and getRoot.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.lornenex.psmobile.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Typed as ScrollView because bind casts the passed root to that type; getRoot returns this same
   * instance.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView profileDisplayName;

  @NonNull
  public final TextView profileEmailClosureChangesLabel;

  /**
   * bind checks only that a view with this id exists below the root and has this type. It does not
   * check how the label, layout and switch views are nested.
   */
  @NonNull
  public final ConstraintLayout profileEmailClosureChangesLayout;

  /**
   * A view with this id that is not a SwitchCompat or subclass makes the assignment in bind throw
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final SwitchCompat profileEmailClosureChangesSwitch;

  @NonNull
  public final TextView profileEmailHeaderLabel;

  @NonNull
  public final TextView profileEmailNewCommentLabel;

  @NonNull
  public final ConstraintLayout profileEmailNewCommentLayout;

  @NonNull
  public final SwitchCompat profileEmailNewCommentSwitch;

  @NonNull
  public final TextView profileEmailStatusChangesLabel;

  @NonNull
  public final ConstraintLayout profileEmailStatusChangesLayout;

  @NonNull
  public final SwitchCompat profileEmailStatusChangesSwitch;

  /**
   * The five profileEt fields share one input-view type from the bundle.android.views package, so
   * each of their ids must point at a view of that type in the layout.
   */
  @NonNull
  public final AccelaInputView profileEtEmail;

  @NonNull
  public final AccelaInputView profileEtFirstname;

  @NonNull
  public final AccelaInputView profileEtLastname;

  @NonNull
  public final AccelaInputView profileEtPhone;

  @NonNull
  public final AccelaInputView profileEtUsername;

  @NonNull
  public final TextView profileHeaderLabel;

  @NonNull
  public final AccelaIcon profileIcon;

  @NonNull
  public final TextView profileInterestHeaderLabel;

  @NonNull
  public final TextView profileInterestLabel;

  @NonNull
  public final ConstraintLayout profileInterestLayout;

  @NonNull
  public final LinearLayout profileInterestSectionLinearlayout;

  /**
   * profileLogout is typed TextView, while the separately bound profileLogoutButtonLayout is a
   * LinearLayout; neither lookup depends on the other.
   */
  @NonNull
  public final TextView profileLogout;

  @NonNull
  public final LinearLayout profileLogoutButtonLayout;

  @NonNull
  public final TextView profileMobileClosureChangesLabel;

  @NonNull
  public final ConstraintLayout profileMobileClosureChangesLayout;

  @NonNull
  public final SwitchCompat profileMobileClosureChangesSwitch;

  @NonNull
  public final TextView profileMobileHeaderLabel;

  @NonNull
  public final TextView profileMobileNewCommentLabel;

  @NonNull
  public final ConstraintLayout profileMobileNewCommentLayout;

  @NonNull
  public final SwitchCompat profileMobileNewCommentSwitch;

  @NonNull
  public final TextView profileMobileStatusChangesLabel;

  @NonNull
  public final ConstraintLayout profileMobileStatusChangesLayout;

  @NonNull
  public final SwitchCompat profileMobileStatusChangesSwitch;

  @NonNull
  public final TextView profileMunicipalLabel;

  @NonNull
  public final ConstraintLayout profileMunicipalLayout;

  @NonNull
  public final TextView profilePasswordLabel;

  @NonNull
  public final ConstraintLayout profilePasswordLayout;

  /**
   * This is distinct from rootView. The root is cast to ScrollView, so a LinearLayout found under
   * this id cannot be the root itself and must be a descendant.
   */
  @NonNull
  public final LinearLayout profileRootLayout;

  @NonNull
  public final TextView profileTimezoneLabel;

  @NonNull
  public final ConstraintLayout profileTimezoneLayout;

  /**
   * The constructor is private, so instances come only from bind, which passes each argument after
   * its null check. Parameter order matches the alphabetical lookup order in bind.
   */
  private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull TextView profileDisplayName,
      @NonNull TextView profileEmailClosureChangesLabel,
      @NonNull ConstraintLayout profileEmailClosureChangesLayout,
      @NonNull SwitchCompat profileEmailClosureChangesSwitch, @NonNull TextView profileEmailHeaderLabel,
      @NonNull TextView profileEmailNewCommentLabel,
      @NonNull ConstraintLayout profileEmailNewCommentLayout,
      @NonNull SwitchCompat profileEmailNewCommentSwitch,
      @NonNull TextView profileEmailStatusChangesLabel,
      @NonNull ConstraintLayout profileEmailStatusChangesLayout,
      @NonNull SwitchCompat profileEmailStatusChangesSwitch,
      @NonNull AccelaInputView profileEtEmail, @NonNull AccelaInputView profileEtFirstname,
      @NonNull AccelaInputView profileEtLastname, @NonNull AccelaInputView profileEtPhone,
      @NonNull AccelaInputView profileEtUsername, @NonNull TextView profileHeaderLabel,
      @NonNull AccelaIcon profileIcon, @NonNull TextView profileInterestHeaderLabel,
      @NonNull TextView profileInterestLabel, @NonNull ConstraintLayout profileInterestLayout,
      @NonNull LinearLayout profileInterestSectionLinearlayout, @NonNull TextView profileLogout,
      @NonNull LinearLayout profileLogoutButtonLayout,
      @NonNull TextView profileMobileClosureChangesLabel,
      @NonNull ConstraintLayout profileMobileClosureChangesLayout,
      @NonNull SwitchCompat profileMobileClosureChangesSwitch,
      @NonNull TextView profileMobileHeaderLabel, @NonNull TextView profileMobileNewCommentLabel,
      @NonNull ConstraintLayout profileMobileNewCommentLayout,
      @NonNull SwitchCompat profileMobileNewCommentSwitch,
      @NonNull TextView profileMobileStatusChangesLabel,
      @NonNull ConstraintLayout profileMobileStatusChangesLayout,
      @NonNull SwitchCompat profileMobileStatusChangesSwitch,
      @NonNull TextView profileMunicipalLabel, @NonNull ConstraintLayout profileMunicipalLayout,
      @NonNull TextView profilePasswordLabel, @NonNull ConstraintLayout profilePasswordLayout,
      @NonNull LinearLayout profileRootLayout, @NonNull TextView profileTimezoneLabel,
      @NonNull ConstraintLayout profileTimezoneLayout) {
    this.rootView = rootView;
    this.profileDisplayName = profileDisplayName;
    this.profileEmailClosureChangesLabel = profileEmailClosureChangesLabel;
    this.profileEmailClosureChangesLayout = profileEmailClosureChangesLayout;
    this.profileEmailClosureChangesSwitch = profileEmailClosureChangesSwitch;
    this.profileEmailHeaderLabel = profileEmailHeaderLabel;
    this.profileEmailNewCommentLabel = profileEmailNewCommentLabel;
    this.profileEmailNewCommentLayout = profileEmailNewCommentLayout;
    this.profileEmailNewCommentSwitch = profileEmailNewCommentSwitch;
    this.profileEmailStatusChangesLabel = profileEmailStatusChangesLabel;
    this.profileEmailStatusChangesLayout = profileEmailStatusChangesLayout;
    this.profileEmailStatusChangesSwitch = profileEmailStatusChangesSwitch;
    this.profileEtEmail = profileEtEmail;
    this.profileEtFirstname = profileEtFirstname;
    this.profileEtLastname = profileEtLastname;
    this.profileEtPhone = profileEtPhone;
    this.profileEtUsername = profileEtUsername;
    this.profileHeaderLabel = profileHeaderLabel;
    this.profileIcon = profileIcon;
    this.profileInterestHeaderLabel = profileInterestHeaderLabel;
    this.profileInterestLabel = profileInterestLabel;
    this.profileInterestLayout = profileInterestLayout;
    this.profileInterestSectionLinearlayout = profileInterestSectionLinearlayout;
    this.profileLogout = profileLogout;
    this.profileLogoutButtonLayout = profileLogoutButtonLayout;
    this.profileMobileClosureChangesLabel = profileMobileClosureChangesLabel;
    this.profileMobileClosureChangesLayout = profileMobileClosureChangesLayout;
    this.profileMobileClosureChangesSwitch = profileMobileClosureChangesSwitch;
    this.profileMobileHeaderLabel = profileMobileHeaderLabel;
    this.profileMobileNewCommentLabel = profileMobileNewCommentLabel;
    this.profileMobileNewCommentLayout = profileMobileNewCommentLayout;
    this.profileMobileNewCommentSwitch = profileMobileNewCommentSwitch;
    this.profileMobileStatusChangesLabel = profileMobileStatusChangesLabel;
    this.profileMobileStatusChangesLayout = profileMobileStatusChangesLayout;
    this.profileMobileStatusChangesSwitch = profileMobileStatusChangesSwitch;
    this.profileMunicipalLabel = profileMunicipalLabel;
    this.profileMunicipalLayout = profileMunicipalLayout;
    this.profilePasswordLabel = profilePasswordLabel;
    this.profilePasswordLayout = profilePasswordLayout;
    this.profileRootLayout = profileRootLayout;
    this.profileTimezoneLabel = profileTimezoneLabel;
    this.profileTimezoneLayout = profileTimezoneLayout;
  }

  /**
   * Returns the ScrollView given to bind, typed narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout
   * parameters, and the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterwards
    // through addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Lookups follow the alphabetical order of the id names, and the first absent one ends the
    // block. With several views missing, the error names only the earliest in that order.
    missingId: {
      // findViewById searches rootView and all its descendants, so a match deep inside a nested
      // layout counts. With duplicate ids, the first match in the traversal is taken.
      id = R.id.profile_display_name;
      TextView profileDisplayName = rootView.findViewById(id);
      if (profileDisplayName == null) {
        break missingId;
      }

      id = R.id.profile_email_closure_changes_label;
      TextView profileEmailClosureChangesLabel = rootView.findViewById(id);
      if (profileEmailClosureChangesLabel == null) {
        break missingId;
      }

      id = R.id.profile_email_closure_changes_layout;
      ConstraintLayout profileEmailClosureChangesLayout = rootView.findViewById(id);
      if (profileEmailClosureChangesLayout == null) {
        break missingId;
      }

      // Each switch is looked up right after its label and layout, so within one triple a missing
      // label is reported before a missing layout or switch.
      id = R.id.profile_email_closure_changes_switch;
      SwitchCompat profileEmailClosureChangesSwitch = rootView.findViewById(id);
      if (profileEmailClosureChangesSwitch == null) {
        break missingId;
      }

      id = R.id.profile_email_header_label;
      TextView profileEmailHeaderLabel = rootView.findViewById(id);
      if (profileEmailHeaderLabel == null) {
        break missingId;
      }

      id = R.id.profile_email_new_comment_label;
      TextView profileEmailNewCommentLabel = rootView.findViewById(id);
      if (profileEmailNewCommentLabel == null) {
        break missingId;
      }

      id = R.id.profile_email_new_comment_layout;
      ConstraintLayout profileEmailNewCommentLayout = rootView.findViewById(id);
      if (profileEmailNewCommentLayout == null) {
        break missingId;
      }

      id = R.id.profile_email_new_comment_switch;
      SwitchCompat profileEmailNewCommentSwitch = rootView.findViewById(id);
      if (profileEmailNewCommentSwitch == null) {
        break missingId;
      }

      id = R.id.profile_email_status_changes_label;
      TextView profileEmailStatusChangesLabel = rootView.findViewById(id);
      if (profileEmailStatusChangesLabel == null) {
        break missingId;
      }

      id = R.id.profile_email_status_changes_layout;
      ConstraintLayout profileEmailStatusChangesLayout = rootView.findViewById(id);
      if (profileEmailStatusChangesLayout == null) {
        break missingId;
      }

      id = R.id.profile_email_status_changes_switch;
      SwitchCompat profileEmailStatusChangesSwitch = rootView.findViewById(id);
      if (profileEmailStatusChangesSwitch == null) {
        break missingId;
      }

      // A view of another type under this id passes the null check but fails the cast at this
      // assignment.
      id = R.id.profile_et_email;
      AccelaInputView profileEtEmail = rootView.findViewById(id);
      if (profileEtEmail == null) {
        break missingId;
      }

      id = R.id.profile_et_firstname;
      AccelaInputView profileEtFirstname = rootView.findViewById(id);
      if (profileEtFirstname == null) {
        break missingId;
      }

      id = R.id.profile_et_lastname;
      AccelaInputView profileEtLastname = rootView.findViewById(id);
      if (profileEtLastname == null) {
        break missingId;
      }

      id = R.id.profile_et_phone;
      AccelaInputView profileEtPhone = rootView.findViewById(id);
      if (profileEtPhone == null) {
        break missingId;
      }

      id = R.id.profile_et_username;
      AccelaInputView profileEtUsername = rootView.findViewById(id);
      if (profileEtUsername == null) {
        break missingId;
      }

      id = R.id.profile_header_label;
      TextView profileHeaderLabel = rootView.findViewById(id);
      if (profileHeaderLabel == null) {
        break missingId;
      }

      // profileIcon uses the icon type imported from the bundle.android.views package; it is
      // required like every other view here, so its absence stops bind.
      id = R.id.profile_icon;
      AccelaIcon profileIcon = rootView.findViewById(id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_interest_header_label;
      TextView profileInterestHeaderLabel = rootView.findViewById(id);
      if (profileInterestHeaderLabel == null) {
        break missingId;
      }

      id = R.id.profile_interest_label;
      TextView profileInterestLabel = rootView.findViewById(id);
      if (profileInterestLabel == null) {
        break missingId;
      }

      id = R.id.profile_interest_layout;
      ConstraintLayout profileInterestLayout = rootView.findViewById(id);
      if (profileInterestLayout == null) {
        break missingId;
      }

      id = R.id.profile_interest_section_linearlayout;
      LinearLayout profileInterestSectionLinearlayout = rootView.findViewById(id);
      if (profileInterestSectionLinearlayout == null) {
        break missingId;
      }

      id = R.id.profile_logout;
      TextView profileLogout = rootView.findViewById(id);
      if (profileLogout == null) {
        break missingId;
      }

      id = R.id.profile_logout_button_layout;
      LinearLayout profileLogoutButtonLayout = rootView.findViewById(id);
      if (profileLogoutButtonLayout == null) {
        break missingId;
      }

      // The mobile lookups come after the email ones only because of alphabetical order; the two
      // groups are checked independently of each other.
      id = R.id.profile_mobile_closure_changes_label;
      TextView profileMobileClosureChangesLabel = rootView.findViewById(id);
      if (profileMobileClosureChangesLabel == null) {
        break missingId;
      }

      id = R.id.profile_mobile_closure_changes_layout;
      ConstraintLayout profileMobileClosureChangesLayout = rootView.findViewById(id);
      if (profileMobileClosureChangesLayout == null) {
        break missingId;
      }

      id = R.id.profile_mobile_closure_changes_switch;
      SwitchCompat profileMobileClosureChangesSwitch = rootView.findViewById(id);
      if (profileMobileClosureChangesSwitch == null) {
        break missingId;
      }

      id = R.id.profile_mobile_header_label;
      TextView profileMobileHeaderLabel = rootView.findViewById(id);
      if (profileMobileHeaderLabel == null) {
        break missingId;
      }

      id = R.id.profile_mobile_new_comment_label;
      TextView profileMobileNewCommentLabel = rootView.findViewById(id);
      if (profileMobileNewCommentLabel == null) {
        break missingId;
      }

      id = R.id.profile_mobile_new_comment_layout;
      ConstraintLayout profileMobileNewCommentLayout = rootView.findViewById(id);
      if (profileMobileNewCommentLayout == null) {
        break missingId;
      }

      id = R.id.profile_mobile_new_comment_switch;
      SwitchCompat profileMobileNewCommentSwitch = rootView.findViewById(id);
      if (profileMobileNewCommentSwitch == null) {
        break missingId;
      }

      id = R.id.profile_mobile_status_changes_label;
      TextView profileMobileStatusChangesLabel = rootView.findViewById(id);
      if (profileMobileStatusChangesLabel == null) {
        break missingId;
      }

      id = R.id.profile_mobile_status_changes_layout;
      ConstraintLayout profileMobileStatusChangesLayout = rootView.findViewById(id);
      if (profileMobileStatusChangesLayout == null) {
        break missingId;
      }

      id = R.id.profile_mobile_status_changes_switch;
      SwitchCompat profileMobileStatusChangesSwitch = rootView.findViewById(id);
      if (profileMobileStatusChangesSwitch == null) {
        break missingId;
      }

      // The municipal, password and timezone ids each bind a label and a ConstraintLayout, with no
      // switch.
      id = R.id.profile_municipal_label;
      TextView profileMunicipalLabel = rootView.findViewById(id);
      if (profileMunicipalLabel == null) {
        break missingId;
      }

      id = R.id.profile_municipal_layout;
      ConstraintLayout profileMunicipalLayout = rootView.findViewById(id);
      if (profileMunicipalLayout == null) {
        break missingId;
      }

      id = R.id.profile_password_label;
      TextView profilePasswordLabel = rootView.findViewById(id);
      if (profilePasswordLabel == null) {
        break missingId;
      }

      id = R.id.profile_password_layout;
      ConstraintLayout profilePasswordLayout = rootView.findViewById(id);
      if (profilePasswordLayout == null) {
        break missingId;
      }

      // Checked after all the rows above, so a missing profile_root_layout is reported only when
      // every earlier id was found.
      id = R.id.profile_root_layout;
      LinearLayout profileRootLayout = rootView.findViewById(id);
      if (profileRootLayout == null) {
        break missingId;
      }

      id = R.id.profile_timezone_label;
      TextView profileTimezoneLabel = rootView.findViewById(id);
      if (profileTimezoneLabel == null) {
        break missingId;
      }

      // Last lookup: once it passes, all 41 child views are non-null, and the constructor call
      // below receives no null.
      id = R.id.profile_timezone_layout;
      ConstraintLayout profileTimezoneLayout = rootView.findViewById(id);
      if (profileTimezoneLayout == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException when the root passed to bind is some other
      // view type, even if every id was found. The arguments are passed in the same order as the
      // constructor parameters.
      return new FragmentProfileBinding((ScrollView) rootView, profileDisplayName,
          profileEmailClosureChangesLabel, profileEmailClosureChangesLayout,
          profileEmailClosureChangesSwitch, profileEmailHeaderLabel, profileEmailNewCommentLabel,
          profileEmailNewCommentLayout, profileEmailNewCommentSwitch, profileEmailStatusChangesLabel,
          profileEmailStatusChangesLayout, profileEmailStatusChangesSwitch, profileEtEmail,
          profileEtFirstname, profileEtLastname, profileEtPhone, profileEtUsername,
          profileHeaderLabel, profileIcon, profileInterestHeaderLabel, profileInterestLabel,
          profileInterestLayout, profileInterestSectionLinearlayout, profileLogout,
          profileLogoutButtonLayout, profileMobileClosureChangesLabel,
          profileMobileClosureChangesLayout, profileMobileClosureChangesSwitch,
          profileMobileHeaderLabel, profileMobileNewCommentLabel, profileMobileNewCommentLayout,
          profileMobileNewCommentSwitch, profileMobileStatusChangesLabel,
          profileMobileStatusChangesLayout, profileMobileStatusChangesSwitch,
          profileMunicipalLabel, profileMunicipalLayout, profilePasswordLabel, profilePasswordLayout,
          profileRootLayout, profileTimezoneLabel, profileTimezoneLayout);
    }
    // Reached only through a break. Example: if profile_et_phone alone is absent, the lookups
    // before it succeed and id equals R.id.profile_et_phone here. The message then ends with its
    // full name in package:id/profile_et_phone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
