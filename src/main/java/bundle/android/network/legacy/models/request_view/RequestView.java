/*
 * Holds a request's details and carries them between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep one order: id, ten strings as one array, lat,
 * lon, five flags as one array, then attachments, custom fields and status updates as typed lists.
 * The wrappers themselves are not written: attachments travel as FileRef$$Parcelable and custom
 * fields as their inner RequestViewCustomField, and the constructor builds new wrappers around
 * what it reads. A null list is written as a null marker and read back as null, so null and empty
 * lists stay distinct.
 */
package bundle.android.network.legacy.models.request_view;

import android.os.Parcel;
import android.os.Parcelable;

import bundle.android.model.vo.ActivityFeedStatusUpdate;
import bundle.android.network.legacy.models.AbstractModel;
import bundle.android.network.legacy.models.FileRefWrapper;
import bundle.android.network.mobileapi.models.FileRef$$Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A request's details as given by request_view; statusUpdates are in ascending date order.
 */
public class RequestView extends AbstractModel implements Parcelable {

    private int requestId;
    private String title;
    private String description;
    private String requestStatus;
    private String user;
    private double lat;
    private double lon;
    private String address;
    private String location;
    private String zipcode;
    private boolean isUserRequest;
    private boolean isUserFollowing;
    private boolean isUserFlagged;
    private boolean isVisible;
    private boolean displayForeignId;
    private String imageThumbnail;
    private String urlTitle;
    private String requestUrl;
    private List<FileRefWrapper> attachments;
    private List<RequestViewCustomFieldWrapper> customFields;
    private ArrayList<ActivityFeedStatusUpdate> statusUpdates;

    public RequestView() {
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getUser() {
        return user;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getAddress() {
        return address;
    }

    public String getLocation() {
        return location;
    }

    public String getZipcode() {
        return zipcode;
    }

    public boolean isUserRequest() {
        return isUserRequest;
    }

    public boolean isUserFollowing() {
        return isUserFollowing;
    }

    public void setUserFollowing(boolean userFollowing) {
        isUserFollowing = userFollowing;
    }

    public boolean isUserFlagged() {
        return isUserFlagged;
    }

    public void setUserFlagged(boolean userFlagged) {
        isUserFlagged = userFlagged;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public boolean isDisplayForeignId() {
        return displayForeignId;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public List<FileRefWrapper> getAttachments() {
        return attachments;
    }

    public List<RequestViewCustomFieldWrapper> getCustomFields() {
        return customFields;
    }

    public ArrayList<ActivityFeedStatusUpdate> getStatusUpdates() {
        return statusUpdates;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(requestId);
        // The array position fixes each string's identity, and the constructor reads texts[0] to
        // texts[9] in this same order. A new string field needs the same index on both sides, or
        // every later field shifts.
        dest.writeStringArray(new String[]{title, description, requestStatus, user, address, location, zipcode,
                imageThumbnail, urlTitle, requestUrl});
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        // The constructor reads flags[0] to flags[4] in this order, so the two lists must change
        // together.
        dest.writeBooleanArray(new boolean[]{isUserRequest, isUserFollowing, isUserFlagged, isVisible, displayForeignId});
        // files stays null when attachments is null, so writeTypedList writes a null marker and
        // the reader gets null attachments rather than an empty list.
        ArrayList<FileRef$$Parcelable> files = null;
        if (attachments != null) {
            files = new ArrayList<>();
            // Only each wrapper's attachment is written, wrapped in FileRef$$Parcelable so that it
            // can be parcelled.
            for (FileRefWrapper wrapper : attachments) files.add(new FileRef$$Parcelable(wrapper.attachment));
        }
        dest.writeTypedList(files);
        ArrayList<RequestViewCustomField> fields = null;
        if (customFields != null) {
            fields = new ArrayList<>();
            // Only each wrapper's customField is written; the constructor rebuilds fresh wrappers
            // around these.
            for (RequestViewCustomFieldWrapper wrapper : customFields) fields.add(wrapper.customField);
        }
        dest.writeTypedList(fields);
        // Written directly because ActivityFeedStatusUpdate supplies its own CREATOR, which is
        // used again on the read side.
        dest.writeTypedList(statusUpdates);
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it. Reading out of order would
     * assign values to the wrong fields, or fail.
     */
    protected RequestView(Parcel in) {
        requestId = in.readInt();
        // Returns the ten-element array written above, so indices 0 to 9 are always present.
        String[] texts = in.createStringArray();
        title = texts[0];
        description = texts[1];
        requestStatus = texts[2];
        user = texts[3];
        address = texts[4];
        location = texts[5];
        zipcode = texts[6];
        imageThumbnail = texts[7];
        urlTitle = texts[8];
        requestUrl = texts[9];
        lat = in.readDouble();
        lon = in.readDouble();
        boolean[] flags = in.createBooleanArray();
        isUserRequest = flags[0];
        isUserFollowing = flags[1];
        isUserFlagged = flags[2];
        isVisible = flags[3];
        displayForeignId = flags[4];
        // Returns null when a null marker was written, which leaves attachments null.
        ArrayList<FileRef$$Parcelable> files = in.createTypedArrayList(FileRef$$Parcelable.CREATOR);
        if (files != null) {
            attachments = new ArrayList<>();
            for (FileRef$$Parcelable file : files) {
                FileRefWrapper wrapper = new FileRefWrapper();
                // getParcel unwraps the FileRef that writeToParcel wrapped, reversing that step.
                wrapper.attachment = file.getParcel();
                attachments.add(wrapper);
            }
        }
        ArrayList<RequestViewCustomField> fields = in.createTypedArrayList(RequestViewCustomField.CREATOR);
        if (fields != null) {
            customFields = new ArrayList<>();
            for (RequestViewCustomField field : fields) {
                RequestViewCustomFieldWrapper wrapper = new RequestViewCustomFieldWrapper();
                wrapper.customField = field;
                customFields.add(wrapper);
            }
        }
        // Yields null or a list, matching whatever writeToParcel was given.
        statusUpdates = in.createTypedArrayList(ActivityFeedStatusUpdate.CREATOR);
    }

    /**
     * Parcel uses this to rebuild instances. newArray serves arrays of this type.
     */
    public static final Parcelable.Creator<RequestView> CREATOR = new Parcelable.Creator<RequestView>() {
        @Override
        public RequestView createFromParcel(Parcel in) {
            return new RequestView(in);
        }

        @Override
        public RequestView[] newArray(int size) {
            return new RequestView[size];
        }
    };
}
