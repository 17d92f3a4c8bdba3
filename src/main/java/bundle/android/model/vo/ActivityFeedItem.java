/*
 * Contract for feed entries, each of which exposes its date as a long.
 */
package bundle.android.model.vo;

public interface ActivityFeedItem {
    public long getDate();
}
