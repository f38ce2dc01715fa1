// Stand-in for the Facebook SDK's FacebookSdkNotInitializedException (outside code that can't be had here).
package com.facebook;

public class FacebookSdkNotInitializedException extends FacebookException {

    public FacebookSdkNotInitializedException(String message) {
        super(message);
    }
}
