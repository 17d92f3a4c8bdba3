package bundle.android.views.activities.fragments;

import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** The Facebook Graph API's edge: a request sent answers at once with the user {@link #me}, as graph.facebook.com would. */
@Implements(GraphRequest.class)
public class ShadowGraphRequest {
    static JSONObject me;

    @RealObject
    private GraphRequest real;

    @Implementation
    protected GraphRequestAsyncTask executeAsync() {
        real.getCallback().onCompleted(new GraphResponse(real, null, me.toString(), me));
        return null;
    }
}
