/*
 * Shows request thumbnails in a RecyclerView. onCreateViewHolder inflates one item layout per
 * holder. onBindViewHolder sets the image's description from the entry title and loads the
 * thumbnail through Glide. Each holder listens for clicks on its whole item view and passes the
 * current adapter position to the listener given to setOnItemClickListener. updateAdapterList
 * swaps in a new list and redraws every item.
 */
package bundle.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bundle.android.network.legacy.models.RequestsListItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;

import java.util.List;

public class AdapterNearbyRequestsGallery extends RecyclerView.Adapter<AdapterNearbyRequestsGallery.ViewHolder> {

    private final Context context;

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must not be null.
     * updateAdapterList replaces the reference rather than copying entries.
     */
    private List<RequestsListItem> listItems;
    /**
     * May be null, in which case item clicks are ignored.
     */
    private OnItemClickListener mItemClickListener;

    public AdapterNearbyRequestsGallery(Context context, List<RequestsListItem> listItems) {
        this.context = context;
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_nearby_requests_gallery_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        RequestsListItem entry = listItems.get(position);
        // A null entry returns early, leaving a recycled holder with the image and description it
        // last showed.
        if (entry == null) {
            return;
        }
        holder.mRequestImage.setContentDescription(entry.getTitle());
        // The same drawable is shown while loading (placeholder), when loading fails (error), and
        // when the thumbnail value is null (fallback).
        Glide.with(context)
                .load(entry.getImageThumbnail())
                .placeholder(R.drawable.list_place_holder)
                .error(R.drawable.list_place_holder)
                .fallback(R.drawable.list_place_holder)
                .into(holder.mRequestImage);
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public void updateAdapterList(List<RequestsListItem> newList) {
        this.listItems = newList;
        notifyDataSetChanged();

    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.request_image)
        ImageView mRequestImage;

        ViewHolder(View itemView) {
            super(itemView);

            // The click listener covers the entire item view, not only the image.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the position at click time, which can differ from the bound
            // one after list changes and can be RecyclerView.NO_POSITION while a layout update is
            // pending.
            if (mItemClickListener != null)
                mItemClickListener.onItemClick(v, getAdapterPosition());
        }

    }

}
