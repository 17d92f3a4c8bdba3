package bundle.android.network.legacy.models;

import java.util.List;

/**
 * Response to comments-list api call.
 */

public class CommentsList extends AbstractModel {
    public List<CommentWrapper> comments;
    public int requestId;
}
