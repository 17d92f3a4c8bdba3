/*
 * Binds the eight views of the request status bar (an icon and a label for each of the submitted,
 * received, in-progress and completed steps) into a FragmentRequestDetailsStatusBar.ViewHolder.
 * ButterKnife.bind in that holder's constructor leads here, so the fields are set before the
 * fragment draws the bar. unbind() detaches the holder and nulls every field it set.
 */
package bundle.android.views.activities.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class FragmentRequestDetailsStatusBar$ViewHolder_ViewBinding implements Unbinder {
  private FragmentRequestDetailsStatusBar.ViewHolder target;

  public FragmentRequestDetailsStatusBar$ViewHolder_ViewBinding(FragmentRequestDetailsStatusBar.ViewHolder target,
      View source) {
    this.target = target;

    // Each call throws at bind time if the id is absent from source or is not the declared widget
    // type; the quoted field name appears in that message, so the layout must contain all eight
    // ids.
    target.mImgSubmitted = Utils.findRequiredViewAsType(source,
        R.id.imgSubmitted, "field 'mImgSubmitted'", ImageView.class);
    target.mImgReceived = Utils.findRequiredViewAsType(source,
        R.id.imgReceived, "field 'mImgReceived'", ImageView.class);
    target.mImgInProgress = Utils.findRequiredViewAsType(source,
        R.id.imgInProgress, "field 'mImgInProgress'", ImageView.class);
    target.mImgCompleted = Utils.findRequiredViewAsType(source,
        R.id.imgCompleted, "field 'mImgCompleted'", ImageView.class);
    target.mTextSubmitted = Utils.findRequiredViewAsType(source,
        R.id.textSubmitted, "field 'mTextSubmitted'", TextView.class);
    target.mTextReceived = Utils.findRequiredViewAsType(source,
        R.id.textReceived, "field 'mTextReceived'", TextView.class);
    target.mTextInProgress = Utils.findRequiredViewAsType(source,
        R.id.textInProgress, "field 'mTextInProgress'", TextView.class);
    target.mTextCompleted = Utils.findRequiredViewAsType(source,
        R.id.textCompleted, "field 'mTextCompleted'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmentRequestDetailsStatusBar.ViewHolder target = this.target;
    // The target reference is the only state here: a non-null value means the bindings are live,
    // and null means unbind() already ran. A repeated call is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the holder's references to the views after unbinding.
    target.mImgSubmitted = null;
    target.mImgReceived = null;
    target.mImgInProgress = null;
    target.mImgCompleted = null;
    target.mTextSubmitted = null;
    target.mTextReceived = null;
    target.mTextInProgress = null;
    target.mTextCompleted = null;
  }
}
