// Stand-in for Google sign-in's entry point (outside code that can't be had here): the device's account,
// the account last signed in to this app, and the sign-in screen's result.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class GoogleSignIn {

    /** Extra of the sign-in screen's result Intent: the id of the account the user chose. */
    public static final String EXTRA_ACCOUNT_ID = "accountId";

    /** Status code of a sign-in the user left without choosing an account. */
    static final int SIGN_IN_CANCELLED = 12501;

    /** The Google account the device has, or null (set by a run). */
    public static volatile GoogleSignInAccount deviceAccount;

    /** Whether Google lets a silent sign-in of the device's account through (set by a run). */
    public static volatile boolean silentSignInSucceeds;

    /** The account last signed in to this app, until it signs out. */
    static GoogleSignInAccount lastSignedIn;

    /** The options of the last sign-in screen started. */
    static GoogleSignInOptions signInRequest;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedIn;
    }

    /** The account in the sign-in screen's result, signed in; or an ApiException if none was chosen. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = deviceAccount;
        if (data == null || account == null || !account.getId().equals(data.getStringExtra(EXTRA_ACCOUNT_ID))) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        signIn(account, signInRequest);
        return Tasks.forResult(account);
    }

    /** Whether the account has been granted all these scopes. */
    public static boolean hasPermissions(GoogleSignInAccount account, Scope... scopes) {
        return account != null && account.grantedScopes.containsAll(Arrays.asList(scopes));
    }

    static void signIn(GoogleSignInAccount account, GoogleSignInOptions options) {
        account.grant(options);
        lastSignedIn = account;
    }
}
