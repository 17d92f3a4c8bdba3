// Stand-in for com.github.yasevich:endless-recyclerview (not served by any registry), written from the app's use:
// asks its Pager for the next page when the list is scrolled near its end, and shows the progress view
// as the last row while refreshing.
package com.github.yasevich.endlessrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessRecyclerView extends RecyclerView {
    private static final int THRESHOLD = 3;

    private final ProgressAdapter progressAdapter = new ProgressAdapter();
    private Pager pager;
    private int progressView;
    private boolean refreshing;

    public interface Pager {
        boolean shouldLoad();

        void loadNextPage();
    }

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setProgressView(int layoutResId) {
        progressView = layoutResId;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            this.refreshing = refreshing;
            progressAdapter.notifyDataSetChanged();
        }
    }

    /** The adapter set by the caller (the list shows it through a wrapper that adds the progress row). */
    @Override
    public Adapter getAdapter() {
        return progressAdapter.adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (progressAdapter.adapter != null) {
            progressAdapter.adapter.unregisterAdapterDataObserver(progressAdapter.observer);
        }
        progressAdapter.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(progressAdapter.observer);
        }
        super.setAdapter(adapter == null ? null : progressAdapter);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter adapter = getAdapter();
        if (!refreshing && pager != null && adapter != null && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() >= adapter.getItemCount() - THRESHOLD
                && pager.shouldLoad()) {
            refreshing = true;
            // the rows may not change inside a scroll callback
            post(new Runnable() {
                @Override
                public void run() {
                    progressAdapter.notifyDataSetChanged();
                    pager.loadNextPage();
                }
            });
        }
    }

    private class ProgressAdapter extends Adapter<ViewHolder> {
        private Adapter adapter;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };

        private boolean showsProgress() {
            return refreshing && progressView != 0;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + (showsProgress() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return position == adapter.getItemCount() ? progressView : adapter.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (progressView != 0 && viewType == progressView) {
                return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(progressView, parent, false)) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (position < adapter.getItemCount()) {
                adapter.bindViewHolder(holder, position);
            }
        }
    }
}
