/*
 * Binds the v3requestdetails layout: a RelativeLayout root plus seventeen child views of several
 * widget types. inflate creates the tree and hands its root to bind, which finds each child by ID
 * in a fixed order. bind either returns a fully populated instance or throws, naming the first ID
 * not found. Fields are final and set once in the private constructor, so a caller that needs
 * views from a fresh tree must inflate or bind again.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import bundle.android.views.elements.extendedviews.AccelaTextView;

import com.lornenex.psmobile.R;

public final class V3requestdetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout activityFeed;

  @NonNull
  public final FrameLayout commentBar;

  @NonNull
  public final FrameLayout imageSlider;

  @NonNull
  public final TableLayout myViewDetails;

  @NonNull
  public final LinearLayout myViewDetailsAdditionalDetail;

  @NonNull
  public final TextView myViewDetailsAdditionalDetailShowMoreLess;

  @NonNull
  public final RelativeLayout myViewDetailsDescriptionLayout;

  @NonNull
  public final TextView myViewDetailsDescriptionShowMoreLess;

  @NonNull
  public final AccelaTextView myViewDetailsLabel;

  @NonNull
  public final TableLayout myViewDetailsOverlay;

  /**
   * Found by ID like the other children; since findViewById also tests rootView itself, this can
   * be the root object if the root carries my_view_details_root.
   */
  @NonNull
  public final RelativeLayout myViewDetailsRoot;

  @NonNull
  public final ImageView myViewImgflag;

  @NonNull
  public final ScrollView myViewScrollview;

  @NonNull
  public final AccelaTextView myViewTextdesc;

  @NonNull
  public final AccelaTextView myViewTextdescOverlay;

  @NonNull
  public final TextView myViewTextrequestcode;

  @NonNull
  public final AccelaTextView myViewTextrequesttitle;

  private V3requestdetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout activityFeed, @NonNull FrameLayout commentBar,
      @NonNull FrameLayout imageSlider, @NonNull TableLayout myViewDetails,
      @NonNull LinearLayout myViewDetailsAdditionalDetail,
      @NonNull TextView myViewDetailsAdditionalDetailShowMoreLess,
      @NonNull RelativeLayout myViewDetailsDescriptionLayout,
      @NonNull TextView myViewDetailsDescriptionShowMoreLess,
      @NonNull AccelaTextView myViewDetailsLabel, @NonNull TableLayout myViewDetailsOverlay,
      @NonNull RelativeLayout myViewDetailsRoot, @NonNull ImageView myViewImgflag,
      @NonNull ScrollView myViewScrollview, @NonNull AccelaTextView myViewTextdesc,
      @NonNull AccelaTextView myViewTextdescOverlay, @NonNull TextView myViewTextrequestcode,
      @NonNull AccelaTextView myViewTextrequesttitle) {
    this.rootView = rootView;
    this.activityFeed = activityFeed;
    this.commentBar = commentBar;
    this.imageSlider = imageSlider;
    this.myViewDetails = myViewDetails;
    this.myViewDetailsAdditionalDetail = myViewDetailsAdditionalDetail;
    this.myViewDetailsAdditionalDetailShowMoreLess = myViewDetailsAdditionalDetailShowMoreLess;
    this.myViewDetailsDescriptionLayout = myViewDetailsDescriptionLayout;
    this.myViewDetailsDescriptionShowMoreLess = myViewDetailsDescriptionShowMoreLess;
    this.myViewDetailsLabel = myViewDetailsLabel;
    this.myViewDetailsOverlay = myViewDetailsOverlay;
    this.myViewDetailsRoot = myViewDetailsRoot;
    this.myViewImgflag = myViewImgflag;
    this.myViewScrollview = myViewScrollview;
    this.myViewTextdesc = myViewTextdesc;
    this.myViewTextdescOverlay = myViewTextdescOverlay;
    this.myViewTextrequestcode = myViewTextrequestcode;
    this.myViewTextrequesttitle = myViewTextrequesttitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3requestdetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout parameters are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3requestdetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a passed parent only shapes the root's layout
    // parameters. addView below attaches when asked, and that needs the parent to be non-null.
    View root = inflater.inflate(R.layout.v3requestdetails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3requestdetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it identifies the ID that findViewById could
    // not resolve.
    int id;
    // Seventeen lookups run inside this labeled block; the first null result breaks out, and none
    // of the later lookups run. For instance, if activity_feed through my_view_textrequestcode all
    // resolve but my_view_textrequesttitle does not, sixteen found views are discarded and the
    // exception names my_view_textrequesttitle.
    missingId: {
      id = R.id.activity_feed;
      // findViewById walks rootView and its descendants, and the result is cast to the declared
      // type on assignment. An ID found on a different widget type therefore raises
      // ClassCastException instead of the missing-view exception.
      FrameLayout activityFeed = rootView.findViewById(id);
      if (activityFeed == null) {
        break missingId;
      }

      id = R.id.comment_bar;
      FrameLayout commentBar = rootView.findViewById(id);
      if (commentBar == null) {
        break missingId;
      }

      id = R.id.image_slider;
      FrameLayout imageSlider = rootView.findViewById(id);
      if (imageSlider == null) {
        break missingId;
      }

      id = R.id.my_view_details;
      TableLayout myViewDetails = rootView.findViewById(id);
      if (myViewDetails == null) {
        break missingId;
      }

      id = R.id.my_view_details_additional_detail;
      LinearLayout myViewDetailsAdditionalDetail = rootView.findViewById(id);
      if (myViewDetailsAdditionalDetail == null) {
        break missingId;
      }

      id = R.id.my_view_details_additional_detail_showMoreLess;
      TextView myViewDetailsAdditionalDetailShowMoreLess = rootView.findViewById(id);
      if (myViewDetailsAdditionalDetailShowMoreLess == null) {
        break missingId;
      }

      id = R.id.my_view_details_description_layout;
      RelativeLayout myViewDetailsDescriptionLayout = rootView.findViewById(id);
      if (myViewDetailsDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.my_view_details_description_showMoreLess;
      TextView myViewDetailsDescriptionShowMoreLess = rootView.findViewById(id);
      if (myViewDetailsDescriptionShowMoreLess == null) {
        break missingId;
      }

      id = R.id.my_view_details_label;
      AccelaTextView myViewDetailsLabel = rootView.findViewById(id);
      if (myViewDetailsLabel == null) {
        break missingId;
      }

      id = R.id.my_view_details_overlay;
      TableLayout myViewDetailsOverlay = rootView.findViewById(id);
      if (myViewDetailsOverlay == null) {
        break missingId;
      }

      id = R.id.my_view_details_root;
      RelativeLayout myViewDetailsRoot = rootView.findViewById(id);
      if (myViewDetailsRoot == null) {
        break missingId;
      }

      id = R.id.my_view_imgflag;
      ImageView myViewImgflag = rootView.findViewById(id);
      if (myViewImgflag == null) {
        break missingId;
      }

      id = R.id.my_view_scrollview;
      ScrollView myViewScrollview = rootView.findViewById(id);
      if (myViewScrollview == null) {
        break missingId;
      }

      id = R.id.my_view_textdesc;
      AccelaTextView myViewTextdesc = rootView.findViewById(id);
      if (myViewTextdesc == null) {
        break missingId;
      }

      id = R.id.my_view_textdesc_overlay;
      AccelaTextView myViewTextdescOverlay = rootView.findViewById(id);
      if (myViewTextdescOverlay == null) {
        break missingId;
      }

      id = R.id.my_view_textrequestcode;
      TextView myViewTextrequestcode = rootView.findViewById(id);
      if (myViewTextrequestcode == null) {
        break missingId;
      }

      id = R.id.my_view_textrequesttitle;
      AccelaTextView myViewTextrequesttitle = rootView.findViewById(id);
      if (myViewTextrequesttitle == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout happens only after all lookups succeed, so a wrong
      // root type is reported by ClassCastException, not by the missing-ID message.
      return new V3requestdetailsBinding((RelativeLayout) rootView, activityFeed, commentBar,
          imageSlider, myViewDetails, myViewDetailsAdditionalDetail,
          myViewDetailsAdditionalDetailShowMoreLess, myViewDetailsDescriptionLayout,
          myViewDetailsDescriptionShowMoreLess, myViewDetailsLabel, myViewDetailsOverlay,
          myViewDetailsRoot, myViewImgflag, myViewScrollview, myViewTextdesc, myViewTextdescOverlay,
          myViewTextrequestcode, myViewTextrequesttitle);
    }
    // Converts the failing integer ID to its package:type/entry resource name for the exception
    // text, for example one ending in id/my_view_textrequesttitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, and its message carries the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
