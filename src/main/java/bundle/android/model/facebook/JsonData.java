package bundle.android.model.facebook;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JsonData {

    @SerializedName("fb_user")
    @Expose
    private FbUser_ fbUser;

    /**
     * No args constructor for use in serialization
     *
     */
    public JsonData() {
    }

    public JsonData(FbUser_ fbUser) {
        super();
        this.fbUser = fbUser;
    }

    /**
     *
     * @return
     * The fbUser
     */
    public FbUser_ getFbUser() {
        return fbUser;
    }

    /**
     *
     * @param fbUser
     * The fb_user
     */
    public void setFbUser(FbUser_ fbUser) {
        this.fbUser = fbUser;
    }

    /**
     *
     * @param fbUser
     * The fb_user
     * @return
     * The JsonData object
     */
    public JsonData withFbUser(FbUser_ fbUser) {
        this.fbUser = fbUser;
        return this;
    }

}
