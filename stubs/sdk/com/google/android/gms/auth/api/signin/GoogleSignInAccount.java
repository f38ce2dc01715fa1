// Stand-in for Google sign-in's GoogleSignInAccount (outside code that can't be had here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A Google account of the device; made by a run, with the id token Google would issue for it. */
public class GoogleSignInAccount {

    private final String id;
    private final String idToken;

    final Set<Scope> grantedScopes = new HashSet<>();
    private boolean idTokenIssued;

    public GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    /** Signing in with these options grants their scopes, and the id token if they ask for one. */
    void grant(GoogleSignInOptions options) {
        grantedScopes.addAll(Arrays.asList(options.getScopeArray()));
        if (options.serverClientId != null) {
            idTokenIssued = true;
        }
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idTokenIssued ? idToken : null;
    }
}
