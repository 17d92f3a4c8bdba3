/*
 * Looks up seven views under a given root view and assigns each to a field of a
 * WebViewNavigationActivityV3.ViewHolder: a progress bar, a web view, a navigation layout, and
 * back, forward, refresh and share buttons. The constructor throws if any id is absent or has the
 * wrong view type, so the root must hold all seven. Unbind clears the stored holder, then nulls
 * every field the constructor set. A second call throws IllegalStateException.
 */
package bundle.android.views.activity.base;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class WebViewNavigationActivityV3$ViewHolder_ViewBinding implements Unbinder {
  private WebViewNavigationActivityV3.ViewHolder target;

  /**
   * The caller must pass the holder's root view explicitly, since a holder has no window to
   * search.
   */
  public WebViewNavigationActivityV3$ViewHolder_ViewBinding(WebViewNavigationActivityV3.ViewHolder target, View source) {
    this.target = target;

    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", LinearLayout.class);
    target.mBackButton = Utils.findRequiredViewAsType(source, R.id.backButton, "field 'mBackButton'", ImageButton.class);
    target.mForwardButton = Utils.findRequiredViewAsType(source, R.id.forwardButton, "field 'mForwardButton'", ImageButton.class);
    target.mRefreshButton = Utils.findRequiredViewAsType(source, R.id.refreshButton, "field 'mRefreshButton'", ImageButton.class);
    target.mShareButton = Utils.findRequiredViewAsType(source, R.id.shareButton, "field 'mShareButton'", ImageButton.class);
  }

  @Override
  public void unbind() {
    WebViewNavigationActivityV3.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    // Only field references are reset here, since the constructor attached no listeners that would
    // need removing.
    target.mProgressBar = null;
    target.mWeb = null;
    target.mNavigation = null;
    target.mBackButton = null;
    target.mForwardButton = null;
    target.mRefreshButton = null;
    target.mShareButton = null;
  }
}
