// Stand-in for com.plumillonforge.android:chipview (not served by any registry), written from the app's use.
package com.plumillonforge.android.chipview;

public interface OnChipClickListener {
    void onChipClick(Chip chip);
}
