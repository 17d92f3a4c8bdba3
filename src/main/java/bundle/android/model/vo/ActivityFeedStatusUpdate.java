/*
 * Holds one activity-feed status change, from status_from to status_to at date_updated, and makes
 * it Parcelable. writeToParcel and the private Parcel constructor handle the same four fields in
 * the same order, CREATOR rebuilds instances from that stream, and getDate exposes date_updated
 * through ActivityFeedItem.
 */
package bundle.android.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class ActivityFeedStatusUpdate implements Parcelable, ActivityFeedItem {
    private String status_from;
    private String status_to;

    private long date_updated;

    private String username;

    public ActivityFeedStatusUpdate() {
    }

    /**
     * username is not taken here and stays null until setUsername is called, yet it is still
     * written to and read from the parcel.
     */
    public ActivityFeedStatusUpdate(String status_from, String status_to, long date_updated) {
        this.status_from = status_from;
        this.status_to = status_to;
        this.date_updated = date_updated;
    }

    public String getStatus_from() {
        return status_from;
    }

    public void setStatus_from(String status_from) {
        this.status_from = status_from;
    }

    public String getStatus_to() {
        return status_to;
    }

    public void setStatus_to(String status_to) {
        this.status_to = status_to;
    }

    public long getDate_updated() {
        return date_updated;
    }

    public void setDate_updated(long date_updated) {
        this.date_updated = date_updated;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Returns the same value as getDate_updated, so feed code can read the time of any
     * ActivityFeedItem the same way.
     */
    @Override
    public long getDate() {
        return date_updated;
    }

    @Override
    public String toString() {
        // username is left out of this text.
        return "ActivityFeedStatusUpdate{" +
                "status_from='" + status_from + '\'' +
                ", status_to='" + status_to + '\'' +
                ", date_updated=" + date_updated +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as status_from, status_to, date_updated, username; the Parcel constructor
     * reads in that exact order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status_from);
        dest.writeString(this.status_to);
        dest.writeLong(this.date_updated);
        dest.writeString(this.username);
    }

    private ActivityFeedStatusUpdate(Parcel in) {
        this.status_from = in.readString();
        this.status_to = in.readString();
        this.date_updated = in.readLong();
        this.username = in.readString();
    }

    public static final Creator<ActivityFeedStatusUpdate> CREATOR = new Creator<ActivityFeedStatusUpdate>() {
        @Override
        public ActivityFeedStatusUpdate createFromParcel(Parcel source) {
            return new ActivityFeedStatusUpdate(source);
        }

        @Override
        public ActivityFeedStatusUpdate[] newArray(int size) {
            return new ActivityFeedStatusUpdate[size];
        }
    };
}
