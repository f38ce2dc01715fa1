// Stand-in for the Facebook SDK's ShareDialog (outside code that can't be had here).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

/**
 * Shows the share dialog as an activity for result ({@link #ACTION_SHARE}, request code
 * {@link #REQUEST_CODE}) with the link content in its extras; its result goes to the registered callback.
 */
public class ShareDialog {

    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final int REQUEST_CODE = 0xFB03;

    public static final String EXTRA_LINK = "com.facebook.share.link";
    public static final String EXTRA_TITLE = "com.facebook.share.title";
    public static final String EXTRA_IMAGE = "com.facebook.share.image";
    public static final String EXTRA_DESCRIPTION = "com.facebook.share.description";

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return ShareLinkContent.class.isAssignableFrom(contentType);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, callback, new CallbackManager.ResultReader<Sharer.Result>() {
            @Override
            public Sharer.Result read(Intent data) {
                return new Sharer.Result();
            }
        });
    }

    public void show(ShareContent content) {
        activity.startActivityForResult(linkIntent(ACTION_SHARE, (ShareLinkContent) content), REQUEST_CODE);
    }

    static Intent linkIntent(String action, ShareLinkContent content) {
        return new Intent(action)
                .putExtra(EXTRA_LINK, String.valueOf(content.getContentUrl()))
                .putExtra(EXTRA_TITLE, content.getContentTitle())
                .putExtra(EXTRA_IMAGE, String.valueOf(content.getImageUrl()))
                .putExtra(EXTRA_DESCRIPTION, content.getContentDescription());
    }
}
