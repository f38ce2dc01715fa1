// Stand-in for Google sign-in's client (outside code that can't be had here).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class b_2 {

    private final GoogleSignInOptions options;

    b_2(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The Intent of the sign-in screen; its result goes to a_2.c. */
    public Intent s() {
        a_2.signInRequest = options;
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage("com.google.android.gms");
    }

    /** Signs the account out of this app. */
    public Task<Void> t() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            a_2.lastSignedIn = null;
            source.setResult(null);
        });
        return source.getTask();
    }

    /** Signs the device's account in without a screen, if Google lets it through. */
    public Task<GoogleSignInAccount> u() {
        final TaskCompletionSource<GoogleSignInAccount> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            GoogleSignInAccount account = a_2.deviceAccount;
            if (account != null && a_2.silentSignInSucceeds) {
                a_2.signIn(account, options);
                source.setResult(account);
            } else {
                source.setException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-in required")));
            }
        });
        return source.getTask();
    }
}
