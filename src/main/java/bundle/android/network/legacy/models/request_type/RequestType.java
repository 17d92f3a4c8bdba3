/*
 * Model for one request type: identity, display text, integer flags, custom fields, category ids,
 * a geocoder setting and an ordering value, with plain getters and setters. Address and
 * description each carry a requirement string, and the six is-checks compare it, ignoring case,
 * with REQUIRED, OPTIONAL or DISABLED, so at most one check of each group of three is true. Most
 * yes/no settings are stored as ints, so callers test them against numbers. Because the class is
 * Serializable, every field value it holds must also be serializable for writing to succeed.
 */
package bundle.android.network.legacy.models.request_type;

import android.text.TextUtils;

import bundle.android.model.vo.GeocoderVO;
import bundle.android.network.legacy.models.request_type.custom_field.CustomFieldWrapper;

import java.io.Serializable;
import java.util.List;

/**
 * RequestType model class
 */

public class RequestType implements Serializable {

    /**
     * Matched without regard to case, so "required" or "Required" in the data also count.
     */
    private static final String REQUIREMENT_REQUIRED = "REQUIRED";
    private static final String REQUIREMENT_OPTIONAL = "OPTIONAL";
    private static final String REQUIREMENT_DISABLED = "DISABLED";

    private int id;

    private String name;

    private String description;

    private int clientId;

    /**
     * This and the other int flags below are stored and returned as raw ints; nothing in this
     * class turns them into booleans.
     */
    private int hasCustomFields;

    private int disableTitle;

    /**
     * Separate from descriptionRequirement; isDescriptionDisabled reads only the string, never
     * this int.
     */
    private int disableDescription;

    private int forcePrivate;

    private int geoFenceId;

    private String image;

    /**
     * A real boolean, unlike the int flags, and false until set.
     */
    private boolean isSurvey;

    /**
     * Separate from addressRequirement; the isAddress checks read only the string, never this int.
     */
    private int requireAddress;

    private int isPublic;

    private int allowCitizenClosure;

    private int allowAnonymous;

    /**
     * Null until set; the getter returns the stored list itself, so changes a caller makes to it
     * show up here.
     */
    private List<CustomFieldWrapper> customFields;

    /**
     * Null, empty or any text other than the three constants makes all three isDescription checks
     * false.
     */
    private String descriptionRequirement;

    /**
     * Null, empty or any text other than the three constants makes all three isAddress checks
     * false.
     */
    private String addressRequirement;

    private String confirmation;

    /**
     * Kept apart from categoryIds; neither setter updates the other.
     */
    private int categoryId;

    private List<Integer> categoryIds;

    private GeocoderVO geocoder;

    /**
     * Primitive, so it reads 0.0 until set; RequestTypeNode takes its own index and never reads
     * this value.
     */
    private double order;

    private boolean isCategory;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getHasCustomFields() {
        return hasCustomFields;
    }

    public void setHasCustomFields(int hasCustomFields) {
        this.hasCustomFields = hasCustomFields;
    }

    public int getDisableTitle() {
        return disableTitle;
    }

    public void setDisableTitle(int disableTitle) {
        this.disableTitle = disableTitle;
    }

    public int getDisableDescription() {
        return disableDescription;
    }

    public void setDisableDescription(int disableDescription) {
        this.disableDescription = disableDescription;
    }

    public int getForcePrivate() {
        return forcePrivate;
    }

    public void setForcePrivate(int forcePrivate) {
        this.forcePrivate = forcePrivate;
    }

    public int getGeoFenceId() {
        return geoFenceId;
    }

    public void setGeoFenceId(int geoFenceId) {
        this.geoFenceId = geoFenceId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSurvey() {
        return isSurvey;
    }

    /**
     * Paired with isSurvey() rather than a getter named getSurvey.
     */
    public void setSurvey(boolean survey) {
        isSurvey = survey;
    }

    public int getRequireAddress() {
        return requireAddress;
    }

    public void setRequireAddress(int requireAddress) {
        this.requireAddress = requireAddress;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public List<CustomFieldWrapper> getCustomFields() {
        return customFields;
    }

    public void setCustomFields(List<CustomFieldWrapper> customFields) {
        this.customFields = customFields;
    }

    public int getAllowCitizenClosure() {
        return allowCitizenClosure;
    }

    public void setAllowCitizenClosure(int allowCitizenClosure) {
        this.allowCitizenClosure = allowCitizenClosure;
    }

    public int getAllowAnonymous() {
        return allowAnonymous;
    }

    public void setAllowAnonymous(int allowAnonymous) {
        this.allowAnonymous = allowAnonymous;
    }

    public String getDescriptionRequirement() {
        return descriptionRequirement;
    }

    public void setDescriptionRequirement(String descriptionRequirement) {
        this.descriptionRequirement = descriptionRequirement;
    }

    public String getAddressRequirement() {
        return addressRequirement;
    }

    public void setAddressRequirement(String addressRequirement) {
        this.addressRequirement = addressRequirement;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public GeocoderVO getGeocoder() {
        return geocoder;
    }

    public void setGeocoder(GeocoderVO geocoder) {
        this.geocoder = geocoder;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<Integer> getCategoryIds() {
        return categoryIds;
    }

    public void setCategoryIds(List<Integer> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public double getOrder() {
        return order;
    }

    public void setOrder(double order) {
        this.order = order;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    /**
     * The isEmpty test runs first, so a null requirement returns false instead of calling
     * equalsIgnoreCase on null.
     */
    public boolean isAddressOptional() {
        return !TextUtils.isEmpty(addressRequirement)
               && addressRequirement.equalsIgnoreCase(REQUIREMENT_OPTIONAL);
    }

    /**
     * Example: addressRequirement "Required" gives true here and false from isAddressOptional and
     * isAddressDisabled.
     */
    public boolean isAddressRequired() {
        return !TextUtils.isEmpty(addressRequirement)
               && addressRequirement.equalsIgnoreCase(REQUIREMENT_REQUIRED);
    }

    /**
     * A value such as "HIDDEN" matches none of the constants, so this and the other two address
     * checks all return false.
     */
    public boolean isAddressDisabled() {
        return !TextUtils.isEmpty(addressRequirement)
               && addressRequirement.equalsIgnoreCase(REQUIREMENT_DISABLED);
    }

    /**
     * Same logic as the address checks, applied to descriptionRequirement, with the same null
     * guard.
     */
    public boolean isDescriptionOptional() {
        return !TextUtils.isEmpty(descriptionRequirement)
               && descriptionRequirement.equalsIgnoreCase(REQUIREMENT_OPTIONAL);
    }

    /**
     * Example: descriptionRequirement "required" gives true here and false from the optional and
     * disabled checks.
     */
    public boolean isDescriptionRequired() {
        return !TextUtils.isEmpty(descriptionRequirement)
               && descriptionRequirement.equalsIgnoreCase(REQUIREMENT_REQUIRED);
    }

    /**
     * Reads only the string; a nonzero disableDescription does not make this true.
     */
    public boolean isDescriptionDisabled() {
        return !TextUtils.isEmpty(descriptionRequirement)
               && descriptionRequirement.equalsIgnoreCase(REQUIREMENT_DISABLED);
    }
}
