// Stand-in for Play Games' entry point (outside code that can't be had here).
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {

    /** The saved-games client of the signed-in account. */
    public static SnapshotsClient getSnapshotsClient(Activity activity, GoogleSignInAccount account) {
        return new SnapshotsClient();
    }
}
