/*
 * Binds RequestsListItem entries to request cards in a RecyclerView and keeps the paging state for
 * the caller. Each bind fills the title, address, status label and colour, follower and comment
 * counts and image, and shows or hides the footer. A click or long click is passed to the caller's
 * listener together with the row's adapter position at the moment of the click. updateAdapterList
 * replaces the whole list and redraws it; it does not reset the page or hasReachedEnd.
 */
package bundle.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.utils.FilePickerUtils;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;
import com.lornenex.psmobile.databinding.RequestCaseviewBinding;

import java.util.List;

/**
 * Request cards of a paged list. The caller asks for page getPage() and then calls nextPage(); it sets
 * hasReachedEnd when a page came back empty. The card footer (followers and comments) can be hidden.
 */
public class RequestsListFragmentListViewAdapterV3 extends RecyclerView.Adapter<RequestsListFragmentListViewAdapterV3.ViewHolder> {

    /** Page 1 is loaded with the first list. */
    private static final int START_PAGE = 2;

    private List<RequestsListItem> listItems;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;
    /**
     * Applies to every card at once; setFooterVisibility redraws them all.
     */
    private boolean footerVisibility = true;
    private boolean hasReachedEnd;
    /**
     * Only nextPage moves this value; for example, after two nextPage calls getPage returns 4.
     */
    private int page = START_PAGE;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public RequestsListFragmentListViewAdapterV3(Context context, List<RequestsListItem> listItems) {
        this.listItems = listItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v3requestlist_cell, parent, false));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public RequestsListItem getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RequestsListItem item = listItems.get(position);
        RequestCaseviewBinding cell = holder.cell;
        Context context = holder.itemView.getContext();
        cell.textTitle.setText(item.getTitle());
        cell.textAddress.setText(item.getFormattedAddress());
        bindStatus(cell.textStatus, item.getStatus());
        cell.textNumThumbs.setText(String.valueOf(item.getCountFollowers()));
        // A count is shown in the link colour when the user follows or has commented on the
        // request, and in the plain text colour otherwise.
        cell.textNumThumbs.setTextColor(ContextCompat.getColor(context, item.getUserFollows() ? R.color.ps_link : R.color.ps_text));
        cell.textNumComments.setText(String.valueOf(item.getCountComments()));
        cell.textNumComments.setTextColor(ContextCompat.getColor(context, item.getUserComments() ? R.color.ps_link : R.color.ps_text));
        // The footer and its divider are hidden together, so no divider is left without its
        // footer.
        cell.requestlistCellFooter.setVisibility(footerVisibility ? View.VISIBLE : View.GONE);
        cell.requestlistCellDivider.setVisibility(footerVisibility ? View.VISIBLE : View.GONE);

        String image = item.getImageThumbnail();
        FileRef attachment = item.getPrimaryAttachment();
        // The thumbnail URL comes first. Only when it is empty is the first attachment used; null
        // or empty with no attachment goes to Glide as is, which shows the fallback image.
        if (TextUtils.isEmpty(image) && attachment != null) {
            if (!FilePickerUtils.isImage(attachment.getContentType())) {
                // Rows are recycled, so any image load still pending for this view is cancelled
                // first. Otherwise it could finish later and cover the file-type placeholder.
                Glide.clear(cell.requestImage);
                cell.requestImage.setImageResource(FilePickerUtils.getPlaceholderFromMime(attachment.getContentType(), true));
                return;
            }
            // An image attachment uses its small URL, loaded the same way as a thumbnail.
            image = attachment.getUrlSmall();
        }
        Glide.with(context)
                .load(image)
                .placeholder(R.drawable.list_place_holder)
                .error(R.drawable.list_place_holder)
                .fallback(R.drawable.list_place_holder)
                .into(cell.requestImage);
    }

    /**
     * Matches exact lowercase strings: for example, "in progress" gets the blue In Progress label,
     * while "Completed" or null gets the Other label in the plain text colour.
     */
    private static void bindStatus(TextView view, String status) {
        int text = R.string.statusOther;
        int color = R.color.ps_text;
        if ("submitted".equals(status)) {
            text = R.string.statusSubmitted;
            color = R.color.ps_orange;
        } else if ("received".equals(status)) {
            text = R.string.statusReceived;
            color = R.color.ps_yellow;
        } else if ("in progress".equals(status)) {
            text = R.string.statusInProgress;
            color = R.color.ps_blue;
        } else if ("completed".equals(status)) {
            text = R.string.statusCompleted;
            color = R.color.ps_green;
        }
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(view.getContext(), color));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    public void setFooterVisibility(boolean visible) {
        footerVisibility = visible;
        notifyDataSetChanged();
    }

    public boolean isHasReachedEnd() {
        return hasReachedEnd;
    }

    /**
     * Returns the same flag as isHasReachedEnd.
     */
    public boolean getHasReachedEnd() {
        return hasReachedEnd;
    }

    public void setHasReachedEnd(boolean hasReachedEnd) {
        this.hasReachedEnd = hasReachedEnd;
    }

    public int getPage() {
        return page;
    }

    public void nextPage() {
        page++;
    }

    /**
     * The adapter keeps the caller's list object itself, so later changes the caller makes to it
     * show up after the next notify call.
     */
    public void updateAdapterList(List<RequestsListItem> newList) {
        listItems = newList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final RequestCaseviewBinding cell;

        ViewHolder(View itemView) {
            super(itemView);
            cell = RequestCaseviewBinding.bind(itemView.findViewById(R.id.request_caseview_layout));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(v, getAdapterPosition());
                    }
                    // The long click is consumed only when a listener is set; otherwise the event
                    // goes on to normal handling.
                    return itemLongClickListener != null;
                }
            });
        }
    }
}
