// Stand-in for the Facebook SDK's AppInviteDialog (outside code that can't be had here).
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.model.AppInviteContent;

/**
 * Shows the app invite dialog as an activity for result ({@link #ACTION_APP_INVITE}, request code
 * {@link #REQUEST_CODE}). It can show only when the device has an app that takes invites: a run sets
 * {@link #available}.
 */
public class AppInviteDialog {

    public static final String ACTION_APP_INVITE = "com.facebook.share.APP_INVITE";
    public static final int REQUEST_CODE = 0xFB05;

    public static final String EXTRA_APPLINK_URL = "com.facebook.share.applink_url";
    public static final String EXTRA_PREVIEW_IMAGE_URL = "com.facebook.share.preview_image_url";

    /** Whether the device has an app that takes app invites. */
    public static volatile boolean available;

    public static boolean canShow() {
        return available;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Intent intent = new Intent(ACTION_APP_INVITE)
                .putExtra(EXTRA_APPLINK_URL, content.getApplinkUrl())
                .putExtra(EXTRA_PREVIEW_IMAGE_URL, content.getPreviewImageUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
