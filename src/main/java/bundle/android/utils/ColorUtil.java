/*
 * Tints switches, checkboxes and outline boxes with the city's base colour, parsed by
 * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse.
 */
package bundle.android.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.CompoundButtonCompat;

import bundle.android.PublicStuffApplication;

/**
 * Tints widgets with the city's base colour.
 */
public class ColorUtil {

    /**
     * ColorStateList picks the first state set that matches. The empty set matches any state, so
     * it must stay last as the unchecked fallback.
     */
    private static final int[][] CHECKED_STATES = {{android.R.attr.state_checked}, {}};

    private static ColorStateList checkedColors(int checked, int unchecked) {
        return new ColorStateList(CHECKED_STATES, new int[]{checked, unchecked});
    }

    public static void setSwitchesColor(PublicStuffApplication app, SwitchCompat switchCompat) {
        int color = Color.parseColor(app.getCityBaseColor());
        switchCompat.setThumbTintList(checkedColors(color, Color.rgb(236, 236, 236)));
        // Keeps the RGB bits and sets alpha to 0x4D (77 of 255, about 30%), so #FF2196F3 becomes
        // #4D2196F3.
        switchCompat.setTrackTintList(checkedColors((color & 0x00FFFFFF) | 0x4D000000, Color.rgb(178, 178, 178)));
    }

    public static void setupCheckboxColorTheme(Context context, CheckBox checkBox) {
        PublicStuffApplication app = (PublicStuffApplication) context.getApplicationContext();
        CompoundButtonCompat.setButtonTintList(checkBox, checkedColors(Color.parseColor(app.getCityBaseColor()), Color.GRAY));
    }

    public static void applyAgencyColorToOutlineBox(View view, PublicStuffApplication app) {
        // mutate() gives this view its own drawable state, so shared resource drawables on other
        // views keep their stroke. Any other background is replaced by a new box.
        GradientDrawable box = view.getBackground() instanceof GradientDrawable
                ? (GradientDrawable) view.getBackground().mutate() : new GradientDrawable();
        // The stroke is one dp rounded to pixels, so a density of 2.625 gives 3 px.
        box.setStroke(Math.round(view.getResources().getDisplayMetrics().density), Color.parseColor(app.getCityBaseColor()));
        view.setBackground(box);
    }
}
