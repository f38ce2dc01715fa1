// Stand-in for the Facebook SDK's MessageDialog (outside code that can't be had here).
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

/**
 * Shows the message dialog as an activity for result ({@link #ACTION_MESSAGE}, request code
 * {@link #REQUEST_CODE}) with the link content in the extras ShareDialog names.
 */
public class MessageDialog {

    public static final String ACTION_MESSAGE = "com.facebook.share.MESSAGE";
    public static final int REQUEST_CODE = 0xFB04;

    public static void show(Activity activity, ShareContent content) {
        activity.startActivityForResult(ShareDialog.linkIntent(ACTION_MESSAGE, (ShareLinkContent) content), REQUEST_CODE);
    }
}
