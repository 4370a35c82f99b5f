/*
 * Stand-in for Google Sign-In (play-services-auth), not the real library: the sign-in screen is
 * answered by the host (the example or a test) through pickAccount, and the last signed-in
 * account is kept in memory.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.UUID;

public final class GoogleSignIn {
    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_SERVER_CLIENT_ID = "serverClientId";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_DISPLAY_NAME = "displayName";

    static GoogleSignInAccount sLastAccount;

    private GoogleSignIn() {}

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }

    /**
     * Host side only: the sign-in screen's answer when the person picks this account, for the
     * screen started with signInIntent. A cancelled screen answers no data.
     */
    public static Intent pickAccount(Intent signInIntent, String id, String displayName) {
        return new Intent(signInIntent).putExtra(EXTRA_ID, id).putExtra(EXTRA_DISPLAY_NAME, displayName);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in cancelled")));
        }
        return Tasks.forResult(signedIn(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringArrayListExtra(EXTRA_SCOPES), data.getStringExtra(EXTRA_SERVER_CLIENT_ID)));
    }

    /**
     * Keeps the account as the last signed-in one; a server auth code is made only when one was
     * asked for, new for each sign-in.
     */
    static GoogleSignInAccount signedIn(String id, String displayName, List<String> scopes, String serverClientId) {
        String code = serverClientId == null ? null
                : UUID.nameUUIDFromBytes((serverClientId + "/" + id + "/" + UUID.randomUUID()).getBytes()).toString();
        sLastAccount = new GoogleSignInAccount(id, displayName, scopes, code);
        return sLastAccount;
    }
}
