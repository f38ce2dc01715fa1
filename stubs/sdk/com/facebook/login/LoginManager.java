// Stand-in for the Facebook SDK's LoginManager (outside code that can't be had here).
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Starts the login as an activity for result ({@link #ACTION_LOGIN}, request code {@link #REQUEST_CODE});
 * its result, handed to the CallbackManager, decides: a success carries the user id, the token and the
 * granted permissions in its extras, which become the current access token.
 */
public class LoginManager {

    public static final String ACTION_LOGIN = "com.facebook.login.LOGIN";
    public static final int REQUEST_CODE = 0xFB01;

    /** Extras of the login activity's Intent. */
    public static final String EXTRA_PERMISSIONS = "com.facebook.login.permissions";
    public static final String EXTRA_PUBLISH = "com.facebook.login.publish";
    /** Extras of a successful login's result. */
    public static final String EXTRA_USER_ID = "com.facebook.login.user_id";
    public static final String EXTRA_ACCESS_TOKEN = "com.facebook.login.access_token";
    public static final String EXTRA_GRANTED_PERMISSIONS = "com.facebook.login.granted_permissions";

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<LoginResult>() {
            @Override
            public LoginResult read(Intent data) {
                List<String> granted = data.getStringArrayListExtra(EXTRA_GRANTED_PERMISSIONS);
                AccessToken accessToken = new AccessToken(data.getStringExtra(EXTRA_ACCESS_TOKEN),
                        data.getStringExtra(EXTRA_USER_ID),
                        granted == null ? Collections.<String>emptyList() : granted);
                AccessToken.setCurrentAccessToken(accessToken);
                return new LoginResult(accessToken);
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, true);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Activity activity, Collection<String> permissions, boolean publish) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions))
                .putExtra(EXTRA_PUBLISH, publish);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
