// Stand-in for Google sign-in's GoogleSignInOptions and its builder (outside code that can't be had here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {

    /** The options of a games sign-in. */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(
            new Scope[] {new Scope("https://www.googleapis.com/auth/games_lite")}, null);

    private final Scope[] scopes;
    final String serverClientId;

    private GoogleSignInOptions(Scope[] scopes, String serverClientId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
    }

    /** The scopes these options ask for. */
    public Scope[] getScopeArray() {
        return scopes.clone();
    }

    /** Builder, starting from the given options. */
    public static class Builder {
        private final Set<Scope> scopes;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(Arrays.asList(options.scopes));
            serverClientId = options.serverClientId;
        }

        /** Asks for the account's e-mail address as well. */
        public Builder b() {
            scopes.add(new Scope("email"));
            return this;
        }

        /** Asks for an id token for the given server client id. */
        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(scopes.toArray(new Scope[0]), serverClientId);
        }
    }
}
