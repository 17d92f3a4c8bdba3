package bundle.android.network.legacy.models;

import bundle.android.model.vo.ActivityFeedComment;

/**
 * Wrapper for comments-list object.
 */

public class CommentWrapper {
    public ActivityFeedComment comment;
}
