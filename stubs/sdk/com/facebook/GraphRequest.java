// Stand-in for the Facebook SDK's GraphRequest (outside code that can't be had here).
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Graph API request for the user's friends. The Graph service is not here: what it answers is
 * what a run sets in {@link #friends} (every field of each friend; the request gets the fields it
 * asks for in its "fields" parameter) or {@link #error} (an error response).
 */
public class GraphRequest {

    /** The friends the service holds for the logged in user. */
    public static volatile JSONArray friends = new JSONArray();
    /** When not null, the service answers with this error. */
    public static volatile String error;

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONArrayCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Runs the requests; each callback is called on the main thread. */
    public static void executeBatchAsync(GraphRequest... requests) {
        for (final GraphRequest request : requests) {
            final JSONArray answer = request.answer();
            final GraphResponse response = new GraphResponse(answer == null
                    ? new FacebookException(request.accessToken == null ? "An active access token must be used" : error)
                    : null);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    request.callback.onCompleted(answer, response);
                }
            });
        }
    }

    private JSONArray answer() {
        if (accessToken == null || error != null) {
            return null;
        }
        String fields = parameters.getString("fields");
        JSONArray result = new JSONArray();
        try {
            for (int i = 0; i < friends.length(); i++) {
                JSONObject friend = friends.getJSONObject(i);
                JSONObject answered = new JSONObject();
                if (fields != null) {
                    for (String field : fields.split(",")) {
                        if (friend.has(field)) {
                            answered.put(field, friend.get(field));
                        }
                    }
                }
                result.put(answered);
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        return result;
    }
}
