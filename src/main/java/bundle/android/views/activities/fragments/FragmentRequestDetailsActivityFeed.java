/*
 * Builds the activity feed for one service request by merging its comments, fetched from the
 * server, with status updates passed in as arguments, ordered by date. onViewCreated reads the
 * arguments and starts the comment fetch through CommentService. The reply arrives as a
 * CommentEvent on the main thread; it fills the feed, hands comment attachments to the hosting
 * RequestDetailsActivityV4's image slider, and can ask that activity to scroll to the bottom.
 * Tapping the add-comment row opens a child FragmentAddComment, and the dialog callbacks forward
 * media-picker choices to that child. An unauthorized error stops event delivery for this fragment
 * and opens the registration screen.
 */
package bundle.android.views.activities.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import bundle.android.PublicStuffApplication;
import bundle.android.adapters.RequestDetailsActivityFeedAdapter;
import bundle.android.model.events.CommentEvent;
import bundle.android.model.events.ErrorEvent;
import bundle.android.model.vo.ActivityFeedComment;
import bundle.android.model.vo.ActivityFeedItem;
import bundle.android.model.vo.ActivityFeedStatusUpdate;
import bundle.android.network.legacy.models.CommentWrapper;
import bundle.android.network.legacy.models.CommentsList;
import bundle.android.network.legacy.models.FileRefWrapper;
import bundle.android.network.legacy.models.request_view.RequestView;
import bundle.android.network.legacy.services.CommentService;
import bundle.android.network.mobileapi.models.FileRef;
import bundle.android.utils.FilePickerUtils;
import bundle.android.utils.Utils;
import bundle.android.views.activity.base.RegistrationLauncherV3;
import bundle.android.views.activity.base.RequestDetailsActivityV4;
import bundle.android.views.elements.extendedviews.AccelaIcon;
import bundle.android.views.elements.extendedviews.AdapterLinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenex.psmobile.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentRequestDetailsActivityFeed extends AbstractFragment
{

    @BindView(R.id.activityFeedListView)
    AdapterLinearLayout mActivityFeedListView;
    @BindView(R.id.progress)
    ImageView mProgress;
    @BindView(R.id.addComment_add_icon)
    AccelaIcon addCommentIcon;
    @BindView(R.id.addCommentConstraintLayout)
    ConstraintLayout addCommentConstraintLayout;
    @BindView(R.id.addComment_add_icon_text)
    TextView addCommentText;
    /**
     * Argument keys used by callers to pass the status-update list, a scroll-to-bottom flag and
     * the submitter's name.
     */
    public static final String STATUS_UPDATE_KEY = "STATUS_UPDATE_KEY";
    public static final String SCROLL_BOTTOM_KEY = "SCROLL_BOTTOM_KEY";
    public static final String SUBMITTED_BY_KEY = "SUBMITTED_BY_KEY";
    private PublicStuffApplication app;
    /**
     * Status updates supplied through arguments; they are merged with the fetched comments each
     * time the feed is rebuilt.
     */
    private List<ActivityFeedStatusUpdate> statusUpdates;
    private List<ActivityFeedComment> comments;
    /**
     * Stays 0 when the arguments carry no request id, and then no comments are requested.
     */
    private int requestId = 0;
    /**
     * Default object so FragmentAddComment receives a value even when the arguments carry no
     * "request_view".
     */
    private RequestView requestView = new RequestView();
    private String submittedBy;
    /**
     * Most recently opened add-comment child, set only by showCommentBar; the dialog callbacks
     * depend on it having been opened first.
     */
    private FragmentAddComment fragmentAddComment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View v = inflater.inflate(R.layout.fragment_request_details_activity_feed, container, false);
        // The returned unbinder is stored in the inherited field so the bindings can be released
        // with the view.
        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        app = (PublicStuffApplication) getActivity().getApplicationContext();

        // Color.parseColor throws IllegalArgumentException if the city base colour is not a colour
        // string it can parse.
        addCommentIcon.setTextColor(Color.parseColor(app.getCityBaseColor()));
        addCommentText.setTextColor(Color.parseColor(app.getCityBaseColor()));

        final Bundle bundle = getArguments();
        if (bundle != null)
        {
            if (bundle.containsKey(STATUS_UPDATE_KEY))
            {
                statusUpdates = (List<ActivityFeedStatusUpdate>) bundle.getSerializable(STATUS_UPDATE_KEY);
            }
            if (bundle.containsKey(SUBMITTED_BY_KEY))
            {
                submittedBy = bundle.getString(SUBMITTED_BY_KEY);
                Log.d(TAG, "submittedBy = " + submittedBy);
            }
            if (bundle.containsKey("request_id"))
            {
                requestId = bundle.getInt("request_id");
            }
            Log.d(TAG, "requestId = " + requestId);
            if (bundle.containsKey("request_view"))
            {
                requestView = bundle.getParcelable("request_view");
            }

            if (requestId > 0)
            {
                // The list comes back asynchronously through onEventMainThread(CommentEvent);
                // until then the progress image stays visible.
                CommentService.getCommentsList(app, requestId);
            }
            else
            {
                Log.e(TAG, "requestId <= 0");
            }
        }
        else
        {
            Log.e(TAG, "bundle == null");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ErrorEvent event)
    {
        // The session is no longer valid, so the fragment stops receiving events before sending
        // the user to registration, and later replies cannot touch this screen.
        if (event.getType() == ErrorEvent.Type.ERROR_UNAUTHORIZED_FAILED)
        {
            EventBus.getDefault().unregister(this);
            startActivity(new Intent(getContext(), RegistrationLauncherV3.class));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent event)
    {
        // Replies that arrive after the activity or this fragment's view is gone are dropped,
        // since the feed views and the host activity are needed below.
        if (getActivity() == null || getActivity().isFinishing() || getView() == null)
        {
            return;
        }
        if (event.getType() == CommentEvent.Type.COMMENT_LIST_SUCCESS)
        {
            CommentsList commentsList = event.getComments();
            if (commentsList != null)
            {
                // The list is rebuilt on every successful reply, and wrappers or wrapped comments
                // that are null are skipped.
                comments = new ArrayList<>();
                for (CommentWrapper comment : commentsList.comments)
                {
                    if (comment != null && comment.comment != null)
                    {
                        comments.add(comment.comment);
                    }
                }

                displayActivityFeedItems();
                addCommentImagesToImageSlider(comments);

                if (getActivity() != null && !getActivity().isFinishing())
                {
                    // This cast assumes the host is a RequestDetailsActivityV4; the scroll happens
                    // only when the caller set SCROLL_BOTTOM_KEY to true.
                    RequestDetailsActivityV4 activity = (RequestDetailsActivityV4) getActivity();
                    if (getArguments() != null &&
                            getArguments().getBoolean(SCROLL_BOTTOM_KEY, false))
                    {
                        activity.scrollToBottom();
                    }
                }
            }
        }
        else if (event.getType() == CommentEvent.Type.COMMENT_LIST_FAILED)
        {
            // A failed fetch leaves the progress image showing and only reports the failure.
            Utils.responseFail(getActivity());
        }
    }

    private void addCommentImagesToImageSlider(List<ActivityFeedComment> comments)
    {
        String url;
        boolean isNotImage;
        int listingPlaceholder;
        // Collects one slider item per non-null attachment across all comments, in comment order.
        if (comments != null && !comments.isEmpty())
        {
            List<FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem> images = new ArrayList<>();
            FileRef attachment;
            for (ActivityFeedComment comment : comments)
            {
                if (comment.getAttachments() != null && !comment.getAttachments().isEmpty())
                {
                    for (FileRefWrapper fileRefWrapper : comment.getAttachments())
                    {
                        if (fileRefWrapper != null && fileRefWrapper.attachment != null)
                        {
                            attachment = fileRefWrapper.attachment;
                            url = attachment.getUrl();
                            String urlLarge = attachment.getUrlLarge();
                            isNotImage = !FilePickerUtils.isImage(attachment.getContentType());
                            // Images keep placeholder 0 and use the large URL when it is
                            // non-empty, otherwise the regular URL; other files keep the regular
                            // URL and get a placeholder chosen from their MIME type.
                            listingPlaceholder = 0;
                            if (isNotImage)
                            {
                                listingPlaceholder = FilePickerUtils.getPlaceholderFromMime(attachment.getContentType(), false);
                            }
                            else
                            {
                                if (urlLarge != null && !TextUtils.isEmpty(urlLarge))
                                {
                                    url = urlLarge;
                                }
                            }

                            images.add(new FragmentRequestDetailsImageSlider.RequestDetailsImageSliderItem(url, attachment.getContentType(), listingPlaceholder));
                        }
                    }
                }
            }
            // The host activity is called only when at least one attachment was found, and the
            // cast again assumes a RequestDetailsActivityV4.
            if (!images.isEmpty())
            {
                RequestDetailsActivityV4 activity = (RequestDetailsActivityV4) getActivity();
                activity.addImagesToImageSlider(images);
            }
        }
    }

    private void displayActivityFeedItems()
    {
        List<ActivityFeedItem> feedItems = new ArrayList<>();
        if (comments != null && !comments.isEmpty())
        {
            Log.d(TAG, "nb comments = " + comments.size());
            Log.d(TAG, "comments = " + comments);
            feedItems.addAll(comments);
        }
        if (statusUpdates != null && !statusUpdates.isEmpty())
        {
            Log.d(TAG, "nb status updates = " + statusUpdates.size());
            Log.d(TAG, "status updates = " + statusUpdates);
            for (ActivityFeedStatusUpdate statusUpdate : statusUpdates)
            {
                // Status updates without a "from" status are labelled with the submitter's name
                // when one was passed; this changes the shared objects in statusUpdates, not
                // copies.
                if (statusUpdate.getStatus_from() == null)
                {
                    if (submittedBy != null && !submittedBy.isEmpty())
                    {
                        statusUpdate.setUsername(submittedBy);
                    }
                }
            }
            feedItems.addAll(statusUpdates);
        }

        // Sorted by date ascending, so the oldest entry is shown first: dates 300, 100, 200
        // display as 100, 200, 300. Collections.sort is stable, so on equal dates comments stay
        // ahead of status updates.
        Collections.sort(feedItems, new Comparator<ActivityFeedItem>()
        {
            @Override
            public int compare(ActivityFeedItem o1, ActivityFeedItem o2)
            {
                return Long.valueOf(o1.getDate()).compareTo(o2.getDate());
            }
        });

        RequestDetailsActivityFeedAdapter mRequestDetailsActivityFeedAdapter = new RequestDetailsActivityFeedAdapter(getActivity(), feedItems);
        mActivityFeedListView.setAdapter(mRequestDetailsActivityFeedAdapter);
        // The progress image is hidden only once a feed has been built, even when that feed is
        // empty.
        mProgress.setVisibility(View.GONE);
    }

    @OnClick(R.id.addCommentLinearLayout)
    public void showCommentBar()
    {
        // A new child is created on every tap and added to the back stack, so the back button
        // removes it; the field then points to the newest one.
        fragmentAddComment = new FragmentAddComment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("request_view", requestView);
        fragmentAddComment.setArguments(bundle);

        getChildFragmentManager().beginTransaction().add(R.id.addCommentFragment,
                fragmentAddComment).addToBackStack(FragmentAddComment.class.getSimpleName()).commit();

    }

    /**
     * Each dialog callback forwards the choice to the current add-comment child, so it throws
     * NullPointerException if showCommentBar has not run yet.
     */
    public void onDialogCameraClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogCameraClick(dialog);
    }

    public void onDialogVideoClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogVideoClick(dialog);
    }

    public void onDialogGalleryClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogGalleryClick(dialog);
    }

    public void onDialogFileClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogFileClick(dialog);
    }

    public void onDialogRemoveClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogRemoveClick(dialog);
    }

    public void onDialogCancelClick(DialogFragment dialog)
    {
        fragmentAddComment.onDialogCancelClick(dialog);
    }
}
