/*
 * Stand-in for Google Sign-In's client (play-services-auth), not the real library. Every task it
 * answers is already complete.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final GoogleSignInOptions mOptions;

    GoogleSignInClient(GoogleSignInOptions options) {
        mOptions = options;
    }

    /** The sign-in screen's intent, carrying the asked scopes and web client id. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")
                .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, mOptions.mScopes)
                .putExtra(GoogleSignIn.EXTRA_SERVER_CLIENT_ID, mOptions.mServerClientId);
    }

    /** Succeeds only for a kept account that already holds every asked scope; it keeps its grants. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount account = GoogleSignIn.sLastAccount;
        if (account == null || !account.getScopes().containsAll(mOptions.mScopes)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Sign-in required")));
        }
        return Tasks.forResult(GoogleSignIn.signedIn(account.getId(), account.getDisplayName(),
                account.getScopes(), mOptions.mServerClientId));
    }

    public Task<Void> signOut() {
        GoogleSignIn.sLastAccount = null;
        return Tasks.forResult(null);
    }
}
