// Stand-in for com.nirhart:parallaxscroll (not served by any registry), written from the app's use:
// a ListView whose header scrolls away slower than the rows, which slide over it.
package com.nirhart.parallaxscroll.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public class ParallaxListView extends ListView implements AbsListView.OnScrollListener {
    private static final float PARALLAX_FACTOR = 0.5f;
    private View header;

    public ParallaxListView(Context context) {
        this(context, null);
    }

    public ParallaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void addParallaxedHeaderView(View view) {
        addHeaderView(view);
        header = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (header != null && header.getParent() == this) {
            header.setTranslationY(-header.getTop() * PARALLAX_FACTOR);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
