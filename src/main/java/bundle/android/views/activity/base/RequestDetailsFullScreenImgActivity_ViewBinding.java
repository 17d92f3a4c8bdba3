/*
 * Binds RequestDetailsFullScreenImgActivity's imagePager field to the ViewPager with id
 * fullScreenImgPager, found under the given root or the activity's decor view. unbind clears the
 * stored target before the field, so a second call throws IllegalStateException instead of
 * touching a released activity.
 */
package bundle.android.views.activity.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lornenex.psmobile.R;

public class RequestDetailsFullScreenImgActivity_ViewBinding implements Unbinder {
    private RequestDetailsFullScreenImgActivity target;

    public RequestDetailsFullScreenImgActivity_ViewBinding(RequestDetailsFullScreenImgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequestDetailsFullScreenImgActivity_ViewBinding(RequestDetailsFullScreenImgActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a ViewPager.
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.fullScreenImgPager, "field 'imagePager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RequestDetailsFullScreenImgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePager = null;
    }
}
