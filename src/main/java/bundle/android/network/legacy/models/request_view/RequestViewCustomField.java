/*
 * Holds one custom field attached to a request view, with its name, type, value and option data,
 * so it can travel between Android components in a Parcel and be sorted. The Parcel constructor
 * reads values in exactly the sequence writeToParcel writes them, and the nullable order is framed
 * by a presence byte. Sorting goes through compareTo, which orders fields ascending by getOrder,
 * where a missing order counts as 0.
 */
package bundle.android.network.legacy.models.request_view;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestViewCustomField implements Comparable<RequestViewCustomField>, Parcelable {

    private int id;
    private String foreignId;
    private String name;
    private String description;
    private String type;
    private String value;
    private int isPublic;
    private int customFieldId;
    private String optionDescription;
    private String optionForeignId;
    /**
     * Boxed so the order can be absent; null and 0 stay distinct inside a Parcel but are treated
     * the same by getOrder and by sorting.
     */
    private Double order;

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getForeignId() {
        return foreignId;
    }

    public void setForeignId(String foreignId) {
        this.foreignId = foreignId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getIsPublic() {
        return isPublic;
    }

    public void setIsPublic(int isPublic) {
        this.isPublic = isPublic;
    }

    public int getCustomFieldId() {
        return customFieldId;
    }

    public void setCustomFieldId(int customFieldId) {
        this.customFieldId = customFieldId;
    }

    public String getOptionDescription() {
        return optionDescription;
    }

    public void setOptionDescription(String optionDescription) {
        this.optionDescription = optionDescription;
    }

    public String getOptionForeignId() {
        return optionForeignId;
    }

    public void setOptionForeignId(String optionForeignId) {
        this.optionForeignId = optionForeignId;
    }

    /**
     * Maps null to 0, so a field with no order sorts as if its order were 0: orders null, -1.5 and
     * 2 sort as -1.5, null, 2.
     */
    public double getOrder(){
        return order == null ? 0 : order;
    }

    /**
     * The primitive argument is autoboxed, so once set the order cannot be put back to null
     * through this setter.
     */
    public void setOrder(double order){
        this.order = order;
    }

    /**
     * Must read in the same sequence writeToParcel writes; swapping any two reads shifts every
     * value after them.
     */
    protected RequestViewCustomField(Parcel in) {
        id = in.readInt();
        foreignId = in.readString();
        name = in.readString();
        description = in.readString();
        type = in.readString();
        value = in.readString();
        isPublic = in.readInt();
        customFieldId = in.readInt();
        optionDescription = in.readString();
        optionForeignId = in.readString();
        // A 0 flag means order was null and no double follows in the Parcel.
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readDouble();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(foreignId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(value);
        dest.writeInt(isPublic);
        dest.writeInt(customFieldId);
        dest.writeString(optionDescription);
        dest.writeString(optionForeignId);
        // The flag byte lets the reader tell a null order from a stored value before it tries to
        // read a double.
        if (order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(order);
        }
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, so it must stay
     * public, static and named CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<RequestViewCustomField> CREATOR = new Parcelable.Creator<RequestViewCustomField>() {
        @Override
        public RequestViewCustomField createFromParcel(Parcel in) {
            return new RequestViewCustomField(in);
        }

        @Override
        public RequestViewCustomField[] newArray(int size) {
            return new RequestViewCustomField[size];
        }
    };

    @Override
    public int compareTo(RequestViewCustomField rvcf){
        return Double.compare(getOrder(), rvcf.getOrder());
    }
}
