/*
 * Holds one unfinished request: type, address, coordinates, description, privacy, custom-field
 * answers and attachments. It is identified by a random draft id. That id alone decides equality,
 * which PublicStuffApplication uses to find and replace a draft when it is saved again.
 * convertToRequestListVO turns the draft into a RequestsListItem, so that drafts can appear as
 * request cards.
 */
package bundle.android.model.vo;

import android.text.TextUtils;

import bundle.android.PublicStuffApplication;
import bundle.android.network.legacy.models.RequestsListItem;
import bundle.android.network.legacy.models.request_type.RequestType;
import bundle.android.network.mobileapi.models.FileRef;

import com.lornenex.psmobile.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A request being written: kept as a draft until it is submitted.
 * Custom-field answers are keyed "custom_field_<id>".
 */
public class RequestDraftVO implements Serializable {

    /**
     * A fresh random id is made for each new instance, and equals and hashCode use only this id.
     */
    private String draftId = UUID.randomUUID().toString();
    private RequestType requestType;
    private String address;
    private String zipcode;
    /**
     * Boxed so that an unknown location stays null rather than 0.0; the conversion below copies
     * the coordinates only when both are set.
     */
    private Double latitude;
    private Double longitude;
    private String description;
    private boolean isPrivate;
    private Map<String, String> customFieldValues = new HashMap<>();
    private List<FileRef> attachments = new ArrayList<>();
    private boolean toSendOnConnectivity;

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Map<String, String> getCustomFieldValues() {
        // Returns the live map, so callers write their answers straight into the draft.
        return customFieldValues;
    }

    public void setCustomFieldValues(Map<String, String> customFieldValues) {
        this.customFieldValues = customFieldValues;
    }

    public List<FileRef> getAttachments() {
        return attachments;
    }

    public void setToSendOnConnectivity(boolean toSendOnConnectivity) {
        this.toSendOnConnectivity = toSendOnConnectivity;
    }

    /** The draft as an item of a requests list. */
    public RequestsListItem convertToRequestListVO(PublicStuffApplication app) {
        RequestsListItem item = new RequestsListItem();
        // With no request type, the card title is null.
        item.setTitle(requestType != null ? requestType.getName() : null);
        item.setAddress(address);
        item.setZipcode(zipcode);
        // An empty or null address shows the noLocationProvided text, while the raw address field
        // keeps its own value.
        item.setFormattedAddress(TextUtils.isEmpty(address) ? app.getString(R.string.noLocationProvided) : address);
        if (latitude != null && longitude != null) {
            item.setLat(latitude);
            item.setLon(longitude);
        }
        // Only the first attachment is passed on; the list adapter uses it as the card image when
        // there is no thumbnail.
        if (!attachments.isEmpty()) {
            item.setPrimaryAttachment(attachments.get(0));
        }
        return item;
    }

    @Override
    public boolean equals(Object o) {
        // Two drafts with the same content but different ids are not equal, and an edited draft
        // still equals its saved copy.
        return o instanceof RequestDraftVO && draftId.equals(((RequestDraftVO) o).draftId);
    }

    @Override
    public int hashCode() {
        return draftId.hashCode();
    }
}
