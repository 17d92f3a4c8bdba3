/*
 * Full-size empty-state panel built entirely in the constructor. It fills its parent with the
 * background color, inflates its layout, binds the text, link and icon views, and fills in the
 * message and icon. It then either wires the link to the caller's Runnable or hides it.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

/**
 * EmptyView.
 */

public class ProfileEmptyView extends RelativeLayout {

    @BindView(R.id.empty_text) TextView mEmptyText;
    @BindView(R.id.empty_link) TextView mEmptyLink;
    @BindView(R.id.empty_icon) AccelaIcon mEmptyIcon;

    /**
     * icon is passed to TextView.setText(int), so it must be a string resource id. linkText is a
     * string resource id too, and any value of 0 or below means no link.
     */
    public ProfileEmptyView(Context context,
                            int icon, String text, int linkText,
                            final Runnable linkAction) {
        super(context);
        final PublicStuffApplication psApplication = (PublicStuffApplication) context.getApplicationContext();

        // Set container properties
        setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(context.getResources().getColor(R.color.ps_bg));

        // Inflate the layout
        inflate(context, R.layout.profile_empty_view, this);
        ButterKnife.bind(this);

        // Set text. This text is a parameter put in ProfileEmptyView().
        mEmptyText.setText(text);

        // Set icon
        mEmptyIcon.setText(icon);

        // Decide whether to show the link below.
        if (linkText > 0 && linkAction != null) {
            // If required, there is a link. Set properties.
            mEmptyLink.setText(getResources().getString(linkText).toUpperCase());
            mEmptyLink.setTextColor(ContextCompat.getColor(getContext(), R.color.ps_link));
            mEmptyLink.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's action runs on each tap of the link, on the thread that
                    // delivers click events.
                    linkAction.run();
                }
            });
        } else {
            // Reached when linkText is not positive or linkAction is null. GONE removes the link
            // from layout, so it takes no space.
            mEmptyLink.setVisibility(GONE);
        }
    }
}
