// Stand-in for the Facebook SDK's AccessToken (outside code that can't be had here).
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The token of the logged in user; the current one is kept on the device across launches. */
public final class AccessToken {

    private static final String PREFERENCES = "com.facebook.AccessToken";

    private static volatile AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;

    /**
     * The SDK's AccessToken also takes an application id, declined permissions and expiry dates,
     * and its tokens can expire; this one has none of these and never expires.
     */
    public AccessToken(String token, String userId, Collection<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = Collections.unmodifiableSet(new HashSet<>(permissions));
    }

    public static AccessToken getCurrentAccessToken() {
        FacebookSdk.getApplicationContext();
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
        SharedPreferences.Editor editor = preferences(FacebookSdk.getApplicationContext()).edit().clear();
        if (accessToken != null) {
            editor.putString("token", accessToken.token)
                    .putString("userId", accessToken.userId)
                    .putStringSet("permissions", accessToken.permissions);
        }
        editor.apply();
    }

    static void loadCurrentAccessToken(Context context) {
        SharedPreferences preferences = preferences(context);
        String token = preferences.getString("token", null);
        currentAccessToken = token == null ? null : new AccessToken(token, preferences.getString("userId", null),
                preferences.getStringSet("permissions", Collections.<String>emptySet()));
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
