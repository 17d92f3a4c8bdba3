/*
 * Butter Knife binding of the full-screen video activity: the constructor finds the PlayerView
 * with id fullScreenVideo in the given view tree, by default the window's decor view, and stores
 * it in simpleExoPlayerView, and unbind clears that field again.
 */
package bundle.android.views.activity.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.lornenex.psmobile.R;

public final class RequestDetailsFullScreenVideoActivity_ViewBinding implements Unbinder {
  private RequestDetailsFullScreenVideoActivity target;

  @UiThread
  public RequestDetailsFullScreenVideoActivity_ViewBinding(RequestDetailsFullScreenVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDetailsFullScreenVideoActivity_ViewBinding(RequestDetailsFullScreenVideoActivity target, View source) {
    this.target = target;

    target.simpleExoPlayerView = Utils.findRequiredViewAsType(source, R.id.fullScreenVideo, "field 'simpleExoPlayerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    RequestDetailsFullScreenVideoActivity target = this.target;
    // unbind works once: target is nulled before the field is cleared, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleExoPlayerView = null;
  }
}
