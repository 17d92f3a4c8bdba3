/*
 * Supplies the chip views for a chip list, giving every chip the same selector background and
 * layout. onLayout then styles each chip from the IONInterestVM at its position: its selected
 * state, text and icon colour, and whether it is dimmed and disabled. The two text colours are
 * resolved once in the constructor. notifyUpdate tells the adapter's observers that chip data has
 * changed.
 */
package bundle.android.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import bundle.android.model.ion.IONInterestVM;
import bundle.android.views.elements.extendedviews.AccelaIcon;

import com.plumillonforge.android.chipview.ChipViewAdapter;
import com.lornenex.psmobile.R;

public class ChipAdapter extends ChipViewAdapter {

    /**
     * Colour for unselected chips, looked up once so that onLayout does not read resources for
     * each chip.
     */
    private int textColor;
    private int textColorSelected;

    public ChipAdapter(Context context) {
        super(context);

        textColor = ContextCompat.getColor(getContext(), R.color.ps_text);
        textColorSelected = ContextCompat.getColor(getContext(), R.color.white);
    }

    @Override
    public int getBackgroundRes(int position) {
        return R.drawable.chip_selector;
    }

    @Override
    public int getBackgroundColor(int position) {
        return 0;
    }

    @Override
    public int getBackgroundColorSelected(int position) {
        return 0;
    }

    @Override
    public int getLayoutRes(int position) {
        return R.layout.chip_layout;
    }

    @Override
    public void onLayout(View view, int position) {

        TextView labelText = view.findViewById(android.R.id.text1);
        AccelaIcon checkedIndicator = view.findViewById(R.id.chip_indicator);

        // The cast assumes every chip is an IONInterestVM, and any other type throws
        // ClassCastException.
        IONInterestVM tag = (IONInterestVM) getChip(position);

        // Selection is mirrored on the view's selected state. Selected chips get white text and
        // the checked icon, and the others get the theme colour and the add icon.
        if (tag.isSelected()) {
            view.setSelected(true);
            labelText.setTextColor(textColorSelected);
            checkedIndicator.setTextColor(textColorSelected);
            checkedIndicator.setText(R.string.accelicons_checked);
        } else {
            view.setSelected(false);
            labelText.setTextColor(textColor);
            checkedIndicator.setTextColor(textColor);
            checkedIndicator.setText(R.string.accelicons_add);
        }

        // This is independent of selection, so a selected chip can still be shown at 70% opacity
        // and disabled.
        if (tag.isDeactivated()) {
            view.setAlpha(0.7f);
            view.setEnabled(false);
        } else {
            view.setAlpha(1.0f);
            view.setEnabled(true);
        }
    }

    /**
     * setChanged must come first, or Observable skips the notification.
     */
    public void notifyUpdate() {
        setChanged();
        notifyObservers();
    }
}
