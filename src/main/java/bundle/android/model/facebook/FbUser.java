package bundle.android.model.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FbUser {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("json_data")
    @Expose
    private JsonData jsonData;
    @SerializedName("registered_through_client_id")
    @Expose
    private String registeredThroughClientId;

    /**
     * No args constructor for use in serialization
     *
     */
    public FbUser() {
    }

    public FbUser(String accessToken, JsonData jsonData, String registeredThroughClientId) {
        super();
        this.accessToken = accessToken;
        this.jsonData = jsonData;
        this.registeredThroughClientId = registeredThroughClientId;
    }

    /**
     *
     * @return
     * The accessToken
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     *
     * @param accessToken
     * The access_token
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     *
     * @param accessToken
     * The access_token
     * @return
     * The FbUser object
     */
    public FbUser withAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    /**
     *
     * @return
     * The jsonData
     */
    public JsonData getJsonData() {
        return jsonData;
    }

    /**
     *
     * @param jsonData
     * The json_data
     */
    public void setJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
    }

    /**
     *
     * @param jsonData
     * The json_data
     * @return
     * The FbUser object
     */
    public FbUser withJsonData(JsonData jsonData) {
        this.jsonData = jsonData;
        return this;
    }

    /**
     *
     * @return
     * The registeredThroughClientId
     */
    public String getRegisteredThroughClientId() {
        return registeredThroughClientId;
    }

    /**
     *
     * @param registeredThroughClientId
     * The registered_through_client_id
     */
    public void setRegisteredThroughClientId(String registeredThroughClientId) {
        this.registeredThroughClientId = registeredThroughClientId;
    }

    /**
     *
     * @param registeredThroughClientId
     * The registered_through_client_id
     * @return
     * The FbUser object
     */
    public FbUser withRegisteredThroughClientId(String registeredThroughClientId) {
        this.registeredThroughClientId = registeredThroughClientId;
        return this;
    }

}
