/*
 * Shows a request's activity feed, one row per item, using the
 * fragment_request_details_activity_feed_item layout. getView pulls the user name, text and
 * attachments from the item's subtype. For a status update, the raw status strings become
 * localized labels through getStatus, prefixed with a "moved from" part when a previous status is
 * known. A missing user name falls back to the city app name. The first attachment decides the
 * thumbnail: image types are loaded with Glide, preferring the small URL, and other types get a
 * placeholder for their MIME type. The item's date is shown as relative time.
 */
package bundle.android.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import bundle.android.PublicStuffApplication;
import bundle.android.model.vo.ActivityFeedComment;
import bundle.android.model.vo.ActivityFeedItem;
import bundle.android.model.vo.ActivityFeedStatusUpdate;
import bundle.android.network.legacy.models.FileRefWrapper;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.utils.FilePickerUtils;
import bundle.android.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lornenex.psmobile.R;

import java.util.List;

public class RequestDetailsActivityFeedAdapter  extends BaseAdapter {

    private static final String TAG = RequestDetailsActivityFeedAdapter.class.getSimpleName();

    /**
     * The adapter holds the caller's list itself and has no method to replace it.
     */
    private final List<ActivityFeedItem> listItems;
    private final Context context;
    private final PublicStuffApplication app;
    private final LayoutInflater inflater;

    public RequestDetailsActivityFeedAdapter(Context context, List<ActivityFeedItem> listItems) {
        this.context = context;
        app = (PublicStuffApplication) context.getApplicationContext();
        this.inflater = LayoutInflater.from(context);
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // Reuse existing view if possible, otherwise create a new one
        if (convertView == null) {
            // New rows are inflated only when no recycled view is offered, and the holder is kept
            // in the tag for reuse.
            convertView = inflater.inflate(R.layout.fragment_request_details_activity_feed_item,
                    parent,false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ActivityFeedItem activityFeedItem = listItems.get(position);

        if (activityFeedItem != null) {
            String username = null;
            String comment_text = null;
            List<FileRefWrapper> attachments = null;
            String url = null;
            String contentType = null;

            // An item of any other subtype leaves the name and text null, so its row shows the
            // city app name and an empty comment.
            if (activityFeedItem instanceof ActivityFeedComment) {
                Log.d(TAG, "comment = " + activityFeedItem.toString());
                ActivityFeedComment comment = (ActivityFeedComment) activityFeedItem;

                username = comment.getUsername();
                comment_text = comment.getComment_text();
                attachments = comment.getAttachments();
            } else if (activityFeedItem instanceof ActivityFeedStatusUpdate) {
                Log.d(TAG, "status update = " + activityFeedItem.toString());
                ActivityFeedStatusUpdate statusUpdate = (ActivityFeedStatusUpdate) activityFeedItem;
                username = statusUpdate.getUsername();
                String status_from = statusUpdate.getStatus_from();
                String status_to = statusUpdate.getStatus_to();
                Utils.getStatusUpdateIcon(context, status_to);
                comment_text = getStatus(status_to);
                // A previous status that is empty or the literal text "null" is treated as absent.
                // For example, "received" to "in progress" reads as the movedFrom text, then the
                // Received label, then " > ", then the In Progress label.
                if (!TextUtils.isEmpty(status_from) && !status_from.equalsIgnoreCase("null")) {
                    comment_text = context.getString(R.string.movedFrom) + " " + getStatus(status_from) + " > " + comment_text;
                }
            }

            if (username != null && !username.isEmpty()) {
                holder.mUserName.setText(username);
            } else {
                holder.mUserName.setText(app.getCityAppName());
            }

            if (comment_text != null && !comment_text.isEmpty()) {
                holder.mComment.setText(comment_text);
                // Request ids are linkified only after the final text is set, so the links apply
                // to the text actually shown.
                Utils.linkifyRequestIds(holder.mComment);
            } else {
                holder.mComment.setText("");
            }

            // The image is hidden first so that a recycled row cannot show a previous item's
            // attachment. It becomes visible again only once a non-empty URL is found.
            holder.mCommentImage.setVisibility(View.GONE);
            // Only the first attachment is ever shown, and only if it is non-null.
            if (attachments != null && !attachments.isEmpty() && attachments.get(0) != null) {

                FileRef ref = attachments.get(0).attachment;
                if (ref != null) {
                    url = ref.getUrl();

                    if (!TextUtils.isEmpty(url)) {
                        contentType = ref.getContentType();
                        String urlSmall = ref.getUrlSmall();

                        // Only image content types are loaded from the network. Anything else,
                        // including an empty content type, falls to the MIME placeholder.
                        if (!TextUtils.isEmpty(contentType) && FilePickerUtils.isImage(contentType)) {
                            // The small rendition is preferred for the thumbnail, and the full URL
                            // is used when it is missing.
                            if (urlSmall != null && !TextUtils.isEmpty(urlSmall)) {
                                Glide.with(context)
                                        .load(urlSmall)
                                        .into(holder.mCommentImage);
                            } else {
                                Glide.with(context)
                                        .load(url)
                                        .into(holder.mCommentImage);
                            }
                        } else {
                            int placeholderImage = FilePickerUtils.getPlaceholderFromMime(contentType, true);
                            holder.mCommentImage.setImageResource(placeholderImage);
                        }

                        holder.mCommentImage.setVisibility(View.VISIBLE);
                    }
                }
            }

            // The item date is rendered as a relative "time ago" string.
            holder.mDate.setText(Utils.parseDateForTimeAgo(activityFeedItem.getDate()));
        }

        return convertView;
    }

    /**
     * Maps exactly four lowercase status strings to their labels. Anything else, such as "In
     * Progress" with different case, maps to statusOther. The status must be non-null, because a
     * switch on a null String throws NullPointerException.
     */
    private String getStatus(String status) {
        String pendingStatusFound = "";

        switch (status) {
            case "submitted":
                pendingStatusFound = context.getString(R.string.statusSubmitted);
                break;
            case "received":
                pendingStatusFound = context.getString(R.string.statusReceived);
                break;
            case "in progress":
                pendingStatusFound = context.getString(R.string.statusInProgress);
                break;
            case "completed":
                pendingStatusFound = context.getString(R.string.statusCompleted);
                break;
            default:
            pendingStatusFound = context.getString(R.string.statusOther);
            break;
        }

        return pendingStatusFound;
    }

    @Override
    public long getItemId(int position) {
        // As with the drawer adapter, the id is the position, so ids are not stable across list
        // changes.
        return position;
    }

    /**
     * Caches the four child views of a feed row so that recycled rows avoid repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.userName)
        TextView mUserName;

        @BindView(R.id.date)
        TextView mDate;

        @BindView(R.id.comment)
        TextView mComment;

        @BindView(R.id.commentImage)
        ImageView mCommentImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
