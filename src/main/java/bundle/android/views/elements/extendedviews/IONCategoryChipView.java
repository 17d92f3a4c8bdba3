/*
 * A subscribe chip: the constructor inflates the chip layout into this FrameLayout, binds the
 * indicator, label and inner layout through ButterKnife, caches two text colors and clears the
 * inner layout's margins. Callers then change its look only through updateState, which picks one
 * of two private formatters. Both formatters show the same uppercase subscribe label; they differ
 * only in the selected flag and in the color shared by the label and the indicator.
 */
package bundle.android.views.elements.extendedviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bundle.android.PublicStuffApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenex.psmobile.R;

/**
 * Chip view.
 */

public class IONCategoryChipView extends FrameLayout {

    @BindView(R.id.chip_indicator) AccelaIcon indicator;
    @BindView(android.R.id.text1) TextView text;
    @BindView(R.id.chip_layout) LinearLayout layout;

    /** Text colors for the unselected and selected states */
    private int textColor;
    private int textColorSelected;

    public IONCategoryChipView(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // Inflation must come before ButterKnife.bind, since binding looks up the bound views
        // among the children added here.
        inflate(context, R.layout.chip_layout, this);
        setBackgroundResource(R.drawable.chip_selector);
        ButterKnife.bind(this);
        PublicStuffApplication psApplication = (PublicStuffApplication) context.getApplicationContext();

        // Initialize text color
        textColor = ContextCompat.getColor(getContext(), R.color.ps_text);
        // Both colors are resolved once here, so each later state switch reuses them instead of
        // reading resources again.
        textColorSelected = ContextCompat.getColor(getContext(), R.color.white);

        // Reset margins
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, 0);
        layout.setLayoutParams(marginLayoutParams);
    }

    /**
     * Method to update chip appearance.
     *
     * @param isSelected Chip selected state
     */
    public void updateState(boolean isSelected) {
        if (isSelected) {
                setSubscribedState();
        } else {
            setUnsubscribedState();
        }
    }

    /**
     * Format chip to show in an unselected state.
     */
    private void setUnsubscribedState() {
        // setSelected updates the drawable state, which the background set in the constructor can
        // react to.
        this.setSelected(false);
        text.setText(R.string.subscribe);
        text.setAllCaps(true);
        text.setTextColor(textColor);
        indicator.setTextColor(textColor);
    }

    /**
     * Format chip to show in a selected state.
     */
    private void setSubscribedState() {
        this.setSelected(true);
        text.setText(R.string.subscribe);
        text.setAllCaps(true);
        text.setTextColor(textColorSelected);
        indicator.setTextColor(textColorSelected);
    }
}
