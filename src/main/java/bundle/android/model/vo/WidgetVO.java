/*
 * Describes one widget as a Serializable value object that Gson can fill from JSON, with the keys
 * "name" and "id" landing in title and widget_id. Fields are reached through getters and setters,
 * several of which are named differently from the field they touch, such as getId for widget_id
 * and getFields for mfields.
 */
package bundle.android.model.vo;

import bundle.android.model.vo.streaming.Field_Type;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance also writes widget_logo and both field lists, so their element
 * types must be Serializable as well.
 */
public class WidgetVO implements Serializable {

    private int image;

    @SerializedName("name")
    private String title;

    @SerializedName("id")
    private int widget_id;

    private String url;

    private String description;
    private int widget_type_id;

    /**
     * This list is the one behind getFields and setFields; the public fields list below is a
     * separate list of Field_Type that no accessor here touches.
     */
    public ArrayList<FieldVO> mfields;

    public ArrayList<Field_Type> fields;

    public String logo;

    private int is_active_mobile;

    private WidgetLogo widget_logo;

    private int client_id;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getClient_id() {
        return client_id;
    }

    public void setClient_id(int client_id) {
        this.client_id = client_id;
    }

    public WidgetVO() {
    }

    /**
     * Goes through the setters, so id ends up in widget_id and title in title, while every other
     * field keeps its default value.
     */
    public WidgetVO(int image, String title, int id) {
        super();
        this.setImage(image);
        this.setTitle(title);
        this.setId(id);
    }

    public int getImage() {
        return image;
    }

    public void setIsActiveMobile(int is_active_mobile) {
        this.is_active_mobile = is_active_mobile;
    }

    public int getIsActiveMobile() {
        return is_active_mobile;
    }

    public int getWidgetTypeId() { return widget_type_id;}

    public void setWidgetTypeId(int widgetTypeId) { this.widget_type_id = widgetTypeId; }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return widget_id;
    }

    public void setId(int id) {
        this.widget_id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFields(ArrayList<FieldVO> fields) {
        this.mfields = fields;
    }

    public ArrayList<FieldVO> getFields() {
        return this.mfields;
    }

    public void setWidget_logo(WidgetLogo widgetLogo) { this.widget_logo = widgetLogo; }

    public WidgetLogo getWidget_logo() {return this.widget_logo; }
}
