/*
 * Stand-in for Google Sign-In's options (play-services-auth), not the real library: the asked
 * scopes (by URI) and the web client id of a server auth code.
 */
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public class GoogleSignInOptions {
    /**
     * Asks for no scope here, whereas the library's games default asks for the games-lite scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), null);

    final ArrayList<String> mScopes;
    final String mServerClientId;

    private GoogleSignInOptions(ArrayList<String> scopes, String serverClientId) {
        mScopes = scopes;
        mServerClientId = serverClientId;
    }

    public static final class Builder {
        private final ArrayList<String> mScopes;
        private String mServerClientId;

        public Builder(GoogleSignInOptions options) {
            mScopes = new ArrayList<>(options.mScopes);
            mServerClientId = options.mServerClientId;
        }

        public Builder requestScopes(Scope scope) {
            mScopes.add(scope.getScopeUri());
            return this;
        }

        public Builder requestServerAuthCode(String serverClientId) {
            mServerClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(mScopes, mServerClientId);
        }
    }
}
