/*
 * Binds the embedded web page layout: a linear root holding a web view, a progress bar, a
 * navigation layout, and back, forward, refresh and share buttons. inflate builds the hierarchy
 * and passes its root to bind. bind resolves all seven children by id before constructing the
 * holder, so the fields are never partly set.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornenex.psmobile.R;

public final class V3webnavlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final LinearLayout navigation;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final WebView web;

  private V3webnavlayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton forwardButton, @NonNull LinearLayout navigation,
      @NonNull ProgressBar progressBar, @NonNull ImageButton refreshButton,
      @NonNull ImageButton shareButton, @NonNull WebView web) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.forwardButton = forwardButton;
    this.navigation = navigation;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.shareButton = shareButton;
    this.web = web;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static V3webnavlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static V3webnavlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. Attaching afterwards by hand
    // keeps that behavior, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.v3webnavlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static V3webnavlayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, so the first missing id in that order is the one reported. The
    // thrown message carries a resource name of the form package:type/entry.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageButton forwardButton = rootView.findViewById(id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.navigation;
      LinearLayout navigation = rootView.findViewById(id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the cast requires a LinearLayout root.
      return new V3webnavlayoutBinding((LinearLayout) rootView, backButton, forwardButton,
          navigation, progressBar, refreshButton, shareButton, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
