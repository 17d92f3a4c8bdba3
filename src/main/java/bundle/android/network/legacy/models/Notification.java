package bundle.android.network.legacy.models;

/**
 * A user notification; routeUrl ends with the id of what it is about (request, interest or widget), or is a web page.
 */
public class Notification {

    private int id;
    private int typeId;
    private String title;
    private String message;
    private long dateCreated;
    private boolean isRead;
    private boolean archived;
    private String routeUrl;
    private RequestsListItem request;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /** Unix seconds. */
    public long getDateCreated() {
        return dateCreated;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isArchived() {
        return archived;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public RequestsListItem getRequest() {
        return request;
    }
}
