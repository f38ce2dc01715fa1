/*
 * The id, user name and display name are set once by the constructor and afterwards only read
 * through the three getters, with no setters.
 */
package com.dalralor;

/**
 * A Facebook friend handed to the engine (read through JNI)
 */

public class FacebookUser {

    private long id;
    private String userName;
    private String displayName;

    public FacebookUser(long id, String userName, String displayName) {
        this.id = id;
        this.userName = userName;
        this.displayName = displayName;
    }

    public long getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
