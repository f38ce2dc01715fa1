// Stand-in for the Facebook SDK's ShareContent (outside code that can't be had here).
package com.facebook.share.model;

/** Content a share or message dialog shares. */
public abstract class ShareContent {

    ShareContent() {
    }
}
