/*
 * Header view that inflates its layout, binds the background image view, and has Glide load the
 * given url into it.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;

/**
 * IONListHeader.
 */

public class IONListHeader extends FrameLayout {

    @BindView(R.id.client_bg_image) ImageView clientBgImg;

    public IONListHeader(Context context, String url) {
        super(context);
        inflate(context, R.layout.ion_list_header, this);
        ButterKnife.bind(this);

        // Glide loads asynchronously, so the image appears after construction returns.
        Glide.with(context)
            .load(url)
            .into(clientBgImg);
    }
}
