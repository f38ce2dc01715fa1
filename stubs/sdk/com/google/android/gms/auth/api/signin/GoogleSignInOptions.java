// Stand-in for Google sign-in's GoogleSignInOptions and its builder (outside code that can't be had here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public class GoogleSignInOptions {

    /** The options of a games sign-in. */
    public static final GoogleSignInOptions m = new GoogleSignInOptions(
            new Scope[] {new Scope("https://www.googleapis.com/auth/games_lite")}, null);

    private final Scope[] scopes;
    final String serverClientId;

    private GoogleSignInOptions(Scope[] scopes, String serverClientId) {
        this.scopes = scopes;
        this.serverClientId = serverClientId;
    }

    /** The scopes these options ask for. */
    public Scope[] x1() {
        return scopes.clone();
    }

    /** Builder, starting from the given options. */
    public static class a_2 {
        private final Set<Scope> scopes;
        private String serverClientId;

        public a_2(GoogleSignInOptions options) {
            scopes = new LinkedHashSet<>(Arrays.asList(options.scopes));
            serverClientId = options.serverClientId;
        }

        /** Asks for the account's e-mail address as well. */
        public a_2 b() {
            scopes.add(new Scope("email"));
            return this;
        }

        /** Asks for an id token for the given server client id. */
        public a_2 c(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions a() {
            return new GoogleSignInOptions(scopes.toArray(new Scope[0]), serverClientId);
        }
    }
}
