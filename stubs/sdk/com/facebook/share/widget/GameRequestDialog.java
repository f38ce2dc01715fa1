// Stand-in for the Facebook SDK's GameRequestDialog (outside code that can't be had here).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;

/**
 * Shows the game request dialog as an activity for result ({@link #ACTION_GAME_REQUEST}, request code
 * {@link #REQUEST_CODE}) with the request in its extras; a successful result carries the id the
 * service gave the request ({@link #EXTRA_REQUEST_ID}).
 */
public class GameRequestDialog {

    public static final String ACTION_GAME_REQUEST = "com.facebook.share.GAME_REQUEST";
    public static final int REQUEST_CODE = 0xFB02;

    public static final String EXTRA_MESSAGE = "com.facebook.share.message";
    public static final String EXTRA_RECIPIENTS = "com.facebook.share.recipients";
    public static final String EXTRA_ACTION_TYPE = "com.facebook.share.action_type";
    public static final String EXTRA_OBJECT_ID = "com.facebook.share.object_id";
    public static final String EXTRA_REQUEST_ID = "com.facebook.share.request_id";

    public static final class Result {
        private final String requestId;

        Result(String requestId) {
            this.requestId = requestId;
        }

        public String getRequestId() {
            return requestId;
        }
    }

    private final Activity activity;

    public GameRequestDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<Result>() {
            @Override
            public Result read(Intent data) {
                return new Result(data.getStringExtra(EXTRA_REQUEST_ID));
            }
        });
    }

    public void show(GameRequestContent content) {
        Intent intent = new Intent(ACTION_GAME_REQUEST)
                .putExtra(EXTRA_MESSAGE, content.getMessage())
                .putStringArrayListExtra(EXTRA_RECIPIENTS, new ArrayList<>(content.getRecipients()))
                .putExtra(EXTRA_OBJECT_ID, content.getObjectId());
        if (content.getActionType() != null) {
            intent.putExtra(EXTRA_ACTION_TYPE, content.getActionType().name());
        }
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
