/*
 * Holds one request as shown in request lists. It is filled either from a server response or from
 * RequestDraftVO.convertToRequestListVO, which sets only the fields that have setters.
 * RequestsListFragmentListViewAdapterV3 reads it to fill a card.
 */
package bundle.android.network.legacy.models;

import bundle.android.network.mobileapi.models.FileRef;

/**
 * A request as listed by requests_list.
 */
public class RequestsListItem {

    private int id;
    private String title;
    /**
     * The list adapter matches this against exact lowercase values such as "submitted"; any other
     * value is shown as Other.
     */
    private String status;
    private String address;
    private String location;
    private String zipcode;
    /**
     * This is what the card shows as the address; a draft with no address gets the
     * noLocationProvided text here.
     */
    private String formattedAddress;
    /**
     * Primitive coordinates, so an item without a location reads 0.0 for both.
     */
    private double lat;
    private double lon;
    /**
     * Preferred as the card image; the primary attachment is used only when this is empty.
     */
    private String imageThumbnail;
    private int countFollowers;
    private int countComments;
    /**
     * Together with userComments, this decides whether the count on the card is drawn in the link
     * colour.
     */
    private boolean userFollows;
    private boolean userComments;
    private FileRef primaryAttachment;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getImageThumbnail() {
        return imageThumbnail;
    }

    public int getCountFollowers() {
        return countFollowers;
    }

    public int getCountComments() {
        return countComments;
    }

    public boolean getUserFollows() {
        return userFollows;
    }

    public boolean getUserComments() {
        return userComments;
    }

    public FileRef getPrimaryAttachment() {
        return primaryAttachment;
    }

    public void setPrimaryAttachment(FileRef primaryAttachment) {
        this.primaryAttachment = primaryAttachment;
    }
}
