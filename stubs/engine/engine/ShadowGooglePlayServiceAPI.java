// Engine stand-in: answers the native methods of com.dalralor.GooglePlayServiceAPI (see Engine).
package engine;

import com.dalralor.GooglePlayServiceAPI;
import com.dalralor.GooglePlayServiceLoadGameResult;
import com.dalralor.GooglePlayServiceResolveConflictResult;
import com.dalralor.GooglePlayServiceSaveGameResult;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GooglePlayServiceAPI.class)
public class ShadowGooglePlayServiceAPI {

    @Implementation
    protected static void loadGameResultNative(int requestID, GooglePlayServiceLoadGameResult result) {
        Engine.record("loadGameResultNative", requestID, result);
    }

    @Implementation
    protected static void loginResultNative(int state, String userID, String oldUserID, String idToken) {
        Engine.record("loginResultNative", state, userID, oldUserID, idToken);
    }

    @Implementation
    protected static void resolveConflictResultNative(int requestID, GooglePlayServiceResolveConflictResult result) {
        Engine.record("resolveConflictResultNative", requestID, result);
    }

    @Implementation
    protected static void saveGameResultNative(int requestID, GooglePlayServiceSaveGameResult result) {
        Engine.record("saveGameResultNative", requestID, result);
    }
}
