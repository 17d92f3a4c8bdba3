/*
 * Holds one activity-feed comment and lets it travel between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor mirror each other, handling the same fields in
 * the same order, with booleans as single bytes and attachments converted between FileRefWrapper
 * and FileRef$$Parcelable. CREATOR is how Android rebuilds instances, and getDate exposes
 * create_date through ActivityFeedItem.
 */
package bundle.android.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

import bundle.android.network.legacy.models.FileRefWrapper;
import bundle.android.network.mobileapi.models.FileRef$$Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ActivityFeedComment implements Parcelable, ActivityFeedItem {
    private String image;

    private String image_thumbnail;

    private long id;

    private String comment_text;

    private long create_date;

    private String username;

    private boolean is_user_comment;

    private boolean is_gov;

    /**
     * Both constructors leave this null, and the parcel round trip keeps a null list null and an
     * empty list empty, so readers must check for null.
     */
    private List<FileRefWrapper> attachments;

    public ActivityFeedComment() {
    }

    /**
     * Sets every field except attachments, which stays null until setAttachments is called.
     */
    public ActivityFeedComment(String image, String image_thumbnail, long id, String comment_text, long create_date, String username, boolean is_user_comment, boolean is_gov) {
        this.image = image;
        this.image_thumbnail = image_thumbnail;
        this.id = id;
        this.comment_text = comment_text;
        this.create_date = create_date;
        this.username = username;
        this.is_user_comment = is_user_comment;
        this.is_gov = is_gov;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_thumbnail() {
        return image_thumbnail;
    }

    public void setImage_thumbnail(String image_thumbnail) {
        this.image_thumbnail = image_thumbnail;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment_text() {
        return comment_text;
    }

    public void setComment_text(String comment_text) {
        this.comment_text = comment_text;
    }

    public long getCreate_date() {
        return create_date;
    }

    public void setCreate_date(long create_date) {
        this.create_date = create_date;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isIs_user_comment() {
        return is_user_comment;
    }

    public void setIs_user_comment(boolean is_user_comment) {
        this.is_user_comment = is_user_comment;
    }

    public boolean isIs_gov() {
        return is_gov;
    }

    public void setIs_gov(boolean is_gov) {
        this.is_gov = is_gov;
    }

    /**
     * Same value as getCreate_date, so code holding an ActivityFeedItem can read a comment's
     * timestamp without knowing its concrete type.
     */
    @Override
    public long getDate() {
        return create_date;
    }

    public List<FileRefWrapper> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FileRefWrapper> attachments) {
        this.attachments = attachments;
    }

    @Override
    public String toString() {
        // attachments are not included in this text.
        return "ActivityFeedComment{" +
                "image='" + image + '\'' +
                ", image_thumbnail='" + image_thumbnail + '\'' +
                ", id=" + id +
                ", comment_text='" + comment_text + '\'' +
                ", create_date=" + create_date +
                ", username='" + username + '\'' +
                ", is_user_comment=" + is_user_comment +
                ", is_gov=" + is_gov +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel is read back by position, so this write order must match the Parcel constructor
     * exactly; adding or moving one write without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.image_thumbnail);
        dest.writeLong(this.id);
        dest.writeString(this.comment_text);
        dest.writeLong(this.create_date);
        dest.writeString(this.username);
        // true is written as byte 1 and false as 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.is_user_comment ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_gov ? (byte) 1 : (byte) 0);
        // Only each wrapper's attachment is sent, wrapped in FileRef$$Parcelable; a null
        // attachments list leaves files null, so a null list is recorded rather than an empty one.
        ArrayList<FileRef$$Parcelable> files = null;
        if (this.attachments != null) {
            files = new ArrayList<>();
            for (FileRefWrapper wrapper : this.attachments) files.add(new FileRef$$Parcelable(wrapper.attachment));
        }
        dest.writeTypedList(files);
    }

    private ActivityFeedComment(Parcel in) {
        this.image = in.readString();
        this.image_thumbnail = in.readString();
        this.id = in.readLong();
        this.comment_text = in.readString();
        this.create_date = in.readLong();
        this.username = in.readString();
        this.is_user_comment = in.readByte() != 0;
        this.is_gov = in.readByte() != 0;
        // createTypedArrayList gives null when a null list was written, leaving attachments null;
        // otherwise each entry becomes a fresh FileRefWrapper holding the same attachment.
        ArrayList<FileRef$$Parcelable> files = in.createTypedArrayList(FileRef$$Parcelable.CREATOR);
        if (files != null) {
            this.attachments = new ArrayList<>();
            for (FileRef$$Parcelable file : files) {
                FileRefWrapper wrapper = new FileRefWrapper();
                wrapper.attachment = file.getParcel();
                this.attachments.add(wrapper);
            }
        }
    }

    /**
     * Android finds this public static field by its name to rebuild instances; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<ActivityFeedComment> CREATOR = new Creator<ActivityFeedComment>() {
        @Override
        public ActivityFeedComment createFromParcel(Parcel source) {
            return new ActivityFeedComment(source);
        }

        @Override
        public ActivityFeedComment[] newArray(int size) {
            return new ActivityFeedComment[size];
        }
    };
}
