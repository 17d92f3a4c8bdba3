// Stand-in for Facebook's sign-in service, which isn't rebuilt: two Robolectric shadows (named in
// src/test/resources/robolectric.properties). The SDK's login screen (FacebookActivity) waits for the user as Facebook's
// page does, and StartApp.signInToFacebook answers it with an access token for the person who signed in, or cancels it.
// Graph API requests made with such a token ("me", with the fields asked for) are answered from that person; a token
// Facebook doesn't know gets Graph's OAuth error.
package publicstuff.stub;

import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class FacebookStandIn {

    private static final String REQUEST = "com.facebook.login.LoginClient$Request", RESULT = "com.facebook.login.LoginClient$Result";
    /** The person each token was issued to. */
    private static final Map<String, JSONObject> tokens = new HashMap<>();
    /** The login screen waiting for the user, and what it asks for. */
    private static Object waiting, request;
    /** Whether the next session Facebook opens ends at once. */
    private static boolean expireNext;

    /** Someone with a Facebook account, as Graph names its fields (an email only if given). */
    public static JSONObject person(String id, String firstName, String lastName, String email) throws JSONException {
        return new JSONObject().put("id", id).put("first_name", firstName).put("last_name", lastName)
                .put("name", firstName + " " + lastName).putOpt("email", email);
    }

    /** The next session Facebook opens ends at once (its token expires): Graph answers its requests with the OAuth error. */
    public static void expireNextSession() {
        expireNext = true;
    }

    /** The user signs in on the waiting login screen as the person, or (null) cancels. */
    static void signIn(JSONObject person) {
        Object result;
        if (person == null) {
            result = ReflectionHelpers.callStaticMethod(type(RESULT), "createCancelResult",
                    ClassParameter.from(type(REQUEST), request), ClassParameter.from(String.class, "User canceled log in."));
        } else {
            String token = "fb-" + UUID.randomUUID();
            if (!expireNext) tokens.put(token, person);
            expireNext = false;
            Collection<String> permissions = ReflectionHelpers.callInstanceMethod(request, "getPermissions");
            AccessToken access = new AccessToken(token, ReflectionHelpers.callInstanceMethod(request, "getApplicationId"),
                    person.optString("id"), permissions, null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            result = ReflectionHelpers.callStaticMethod(type(RESULT), "createTokenResult",
                    ClassParameter.from(type(REQUEST), request), ClassParameter.from(AccessToken.class, access));
        }
        Object client = waiting;
        waiting = null;
        ReflectionHelpers.callInstanceMethod(client, "completeAndValidate", ClassParameter.from(type(RESULT), result));
    }

    private static Class<?> type(String name) {
        return ReflectionHelpers.loadClass(FacebookStandIn.class.getClassLoader(), name);
    }

    /** The SDK's login screen: instead of trying the Facebook app, Chrome or a web page, it waits for {@link #signIn}. */
    @Implements(className = "com.facebook.login.LoginClient")
    public static class Login {
        @RealObject
        private Object client;

        @Implementation
        protected void startOrContinueAuth(@ClassName(REQUEST) Object asked) {
            waiting = client;
            request = asked;
        }
    }

    /** Graph API: a request is answered on the main thread, as the SDK's own async task answers. */
    @Implements(GraphRequest.class)
    public static class Graph {
        @RealObject
        private GraphRequest real;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() throws JSONException {
            JSONObject person = real.getAccessToken() == null ? null : tokens.get(real.getAccessToken().getToken());
            GraphResponse answer;
            if (person == null) {
                answer = new GraphResponse(real, null, new FacebookRequestError(190, "OAuthException", "Invalid OAuth access token."));
            } else if (!"me".equals(real.getGraphPath())) {
                answer = new GraphResponse(real, null, new FacebookRequestError(2500, "OAuthException", "Unknown path components: /" + real.getGraphPath()));
            } else {
                JSONObject me = new JSONObject();
                for (String field : real.getParameters().getString("fields", "id,name").split(",")) me.putOpt(field, person.opt(field));
                answer = new GraphResponse(real, null, me.toString(), me);
            }
            if (real.getCallback() != null) new Handler(Looper.getMainLooper()).post(() -> real.getCallback().onCompleted(answer));
            // This returns null, unlike the SDK's executeAsync, which returns the
            // GraphRequestAsyncTask it started. A caller that keeps or cancels that task gets
            // nothing here.
            return null;
        }
    }
}
