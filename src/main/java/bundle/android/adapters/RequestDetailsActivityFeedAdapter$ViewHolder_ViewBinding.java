/*
 * Looks up the user name, date, comment text and comment image views of an activity feed row
 * inside the source view and stores them in the holder's fields. unbind nulls target before
 * clearing the fields, so it works once and throws IllegalStateException on any later call.
 */
package bundle.android.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class RequestDetailsActivityFeedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestDetailsActivityFeedAdapter.ViewHolder target;

  public RequestDetailsActivityFeedAdapter$ViewHolder_ViewBinding(
      RequestDetailsActivityFeedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mUserName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'mUserName'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", TextView.class);
    // The comment image must be an ImageView; any other view type at this id fails the lookup.
    target.mCommentImage = Utils.findRequiredViewAsType(source, R.id.commentImage, "field 'mCommentImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    RequestDetailsActivityFeedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mDate = null;
    target.mComment = null;
    target.mCommentImage = null;
  }
}
