// Engine stand-in: answers the native methods of com.dalralor.AndroidFacebookAPI (see Engine).
package engine;

import com.dalralor.AndroidFacebookAPI;
import com.dalralor.FacebookUser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidFacebookAPI.class)
public class ShadowAndroidFacebookAPI {

    @Implementation
    protected static void loginCallback(boolean success, int requestID, long userID, String accessToken) {
        Engine.record("loginCallback", success, requestID, userID, accessToken);
    }

    @Implementation
    protected static void getAppUserCallback(boolean success, int requestID, FacebookUser[] facebookUsers) {
        Engine.record("getAppUserCallback", success, requestID, facebookUsers);
    }

    @Implementation
    protected static void gameRequestResultCallback(boolean success, int requestID, String gameResponseID) {
        Engine.record("gameRequestResultCallback", success, requestID, gameResponseID);
    }

    @Implementation
    protected static void shareDialogCallback(boolean success, int requestID) {
        Engine.record("shareDialogCallback", success, requestID);
    }
}
