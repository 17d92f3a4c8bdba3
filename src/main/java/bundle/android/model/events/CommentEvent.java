/*
 * Event object that pairs a CommentEvent.Type with an optional payload: a MotionEvent for a touch,
 * or a CommentsList of listed comments. Each constructor sets at most one payload, so the other
 * getter returns null.
 */
package bundle.android.model.events;

import android.view.MotionEvent;

import bundle.android.network.legacy.models.CommentsList;

/**
 * An event for posting and listing comments.
 */
public class CommentEvent extends AbstractEvent {

    public enum Type {
        COMMENT_POST_SUCCESS,
        COMMENT_POST_FAILED,
        COMMENT_POST_CANCEL,
        COMMENT_LIST_SUCCESS,
        COMMENT_LIST_FAILED
    }

    private MotionEvent motionEvent;
    private CommentsList comments;

    /**
     * No payload: getMotionEvent and getComments both return null.
     */
    public CommentEvent(Type type) {
        super(type);
    }

    public CommentEvent(Type type, MotionEvent motionEvent) {
        super(type);
        this.motionEvent = motionEvent;
    }

    public CommentEvent(Type type, CommentsList comments) {
        super(type);
        this.comments = comments;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public CommentsList getComments() {
        return comments;
    }
}
