/*
 * Stand-in for Google Sign-In's account (play-services-auth), not the real library.
 */
package com.google.android.gms.auth.api.signin;

import java.util.List;

public class GoogleSignInAccount {
    private final String mId;
    private final String mDisplayName;
    private final List<String> mScopes;
    private final String mServerAuthCode;

    GoogleSignInAccount(String id, String displayName, List<String> scopes, String serverAuthCode) {
        mId = id;
        mDisplayName = displayName;
        mScopes = scopes;
        mServerAuthCode = serverAuthCode;
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }

    /**
     * The public class offers getGrantedScopes, a set of Scope objects, instead.
     */
    List<String> getScopes() {
        return mScopes;
    }

    public String getServerAuthCode() {
        return mServerAuthCode;
    }
}
