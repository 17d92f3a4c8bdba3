/*
 * Gives typed access to an ExoPlayer PlayerView in the full-screen video layout, under a
 * FrameLayout root. bind finds the view by ID and fails with its resource name when it is absent.
 */
package com.lornenex.psmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lornenex.psmobile.R;

public final class ActivityRequestDetailsFullScreenVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A PlayerView from the ExoPlayer UI library; this holder only stores it and attaches no player.
   */
  @NonNull
  public final PlayerView fullScreenVideo;

  private ActivityRequestDetailsFullScreenVideoBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerView fullScreenVideo) {
    this.rootView = rootView;
    this.fullScreenVideo = fullScreenVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView below rather than by the inflater, so a null parent
    // with true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_request_details_full_screen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestDetailsFullScreenVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fullScreenVideo;
      PlayerView fullScreenVideo = rootView.findViewById(id);
      if (fullScreenVideo == null) {
        break missingId;
      }

      return new ActivityRequestDetailsFullScreenVideoBinding((FrameLayout) rootView, fullScreenVideo);
    }
    // getResourceName turns the integer ID into its resource name, here always fullScreenVideo,
    // the only ID bind checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
