// Stand-in for com.plumillonforge.android:chipview (not served by any registry), written from the app's use:
// the chips of a ChipView, each built from its layout; observers (the ChipView) are told of changes.
package com.plumillonforge.android.chipview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public abstract class ChipViewAdapter extends Observable {
    private final Context context;
    private final List<Chip> chips = new ArrayList<>();

    public ChipViewAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void add(Chip chip) {
        chips.add(chip);
        setChanged();
        notifyObservers();
    }

    public Chip getChip(int position) {
        return chips.get(position);
    }

    public int getCount() {
        return chips.size();
    }

    public abstract int getLayoutRes(int position);

    public abstract int getBackgroundRes(int position);

    public abstract int getBackgroundColor(int position);

    public abstract int getBackgroundColorSelected(int position);

    public abstract void onLayout(View view, int position);

    View getView(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(getLayoutRes(position), parent, false);
        TextView text = view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(getChip(position).getText());
        }
        onLayout(view, position);
        if (getBackgroundRes(position) != 0) {
            view.setBackgroundResource(getBackgroundRes(position));
        } else {
            view.setBackgroundColor(view.isSelected() ? getBackgroundColorSelected(position) : getBackgroundColor(position));
        }
        return view;
    }
}
