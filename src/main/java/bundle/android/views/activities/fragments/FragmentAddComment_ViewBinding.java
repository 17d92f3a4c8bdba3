/*
 * Connects the views of the add-comment layout to FragmentAddComment. The constructor looks up
 * each view by id and stores it in the fragment's field. It also routes clicks, focus changes and
 * text changes of the input to the fragment's handlers. It keeps the four views that got
 * listeners, and the text watcher, so that unbind can detach exactly those. unbind may run once,
 * and a second call throws IllegalStateException.
 */
package bundle.android.views.activities.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import bundle.android.views.elements.extendedcomponents.AccelaInputView;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public final class FragmentAddComment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to refuse a second call.
   */
  private FragmentAddComment target;

  private View inputView;
  private TextWatcher inputTextWatcher;
  private View postView;
  private View cameraView;
  private View imageView;

  @UiThread
  public FragmentAddComment_ViewBinding(final FragmentAddComment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent from source; the
    // description names the field and methods in that message.
    view = Utils.findRequiredView(source, R.id.fragment_add_comment_input, "field 'commentInput', method 'onInputClicked$PublicStuff_bradentonRelease', method 'onInputFocusChanged$PublicStuff_bradentonRelease', and method 'onInputFieldTextChanged$PublicStuff_bradentonRelease'");
    // castView throws IllegalStateException if the view is not an AccelaInputView.
    target.commentInput = Utils.castView(view, R.id.fragment_add_comment_input, "field 'commentInput'", AccelaInputView.class);
    inputView = view;
    // DebouncingOnClickListener drops clicks that follow within the same main-thread pass, so a
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClicked$PublicStuff_bradentonRelease();
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        // p1 is the new focus state: true when the input gains focus, false when it loses it.
        target.onInputFocusChanged$PublicStuff_bradentonRelease(p1);
      }
    });
    // Only afterTextChanged forwards. The watcher is kept in a field because
    // removeTextChangedListener needs the same instance.
    inputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onInputFieldTextChanged$PublicStuff_bradentonRelease(p0);
      }
    };
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    view = Utils.findRequiredView(source, R.id.fragment_add_comment_post, "field 'postTV' and method 'onPostButtonClicked$PublicStuff_bradentonRelease'");
    target.postTV = Utils.castView(view, R.id.fragment_add_comment_post, "field 'postTV'", TextView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostButtonClicked$PublicStuff_bradentonRelease();
      }
    });
    // username gets no listener, so no view reference is kept for unbind.
    target.username = Utils.findRequiredViewAsType(source, R.id.fragment_add_comment_username, "field 'username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_add_comment_camera, "field 'cameraIcon' and method 'onCameraIconClicked$PublicStuff_bradentonRelease'");
    target.cameraIcon = Utils.castView(view, R.id.fragment_add_comment_camera, "field 'cameraIcon'", AccelaIcon.class);
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraIconClicked$PublicStuff_bradentonRelease();
      }
    });
    // The divider is stored as a plain View, so no cast is needed.
    target.horizontalDivider = Utils.findRequiredView(source, R.id.fragment_add_comment_horizontal_divider, "field 'horizontalDivider'");
    view = Utils.findRequiredView(source, R.id.fragment_add_comment_image, "field 'commentImage' and method 'onImageViewClicked$PublicStuff_bradentonRelease'");
    target.commentImage = Utils.castView(view, R.id.fragment_add_comment_image, "field 'commentImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked$PublicStuff_bradentonRelease();
      }
    });
    target.thumbnailGroup = Utils.findRequiredViewAsType(source, R.id.fragment_add_comment_thumbnail_group, "field 'thumbnailGroup'", Group.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.fragment_add_comment_layout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FragmentAddComment target = this.target;
    // A second unbind fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds no references to the views.
    target.commentInput = null;
    target.postTV = null;
    target.username = null;
    target.cameraIcon = null;
    target.horizontalDivider = null;
    target.commentImage = null;
    target.thumbnailGroup = null;
    target.mainLayout = null;

    // Detaching the listeners stops these views from still reaching the fragment through their
    // callbacks.
    inputView.setOnClickListener(null);
    inputView.setOnFocusChangeListener(null);
    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    inputView = null;
    postView.setOnClickListener(null);
    postView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
