package com.briviria.gpglib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game's part for the tests and the example: records and prints every callback, and
 * answers the sign-in screen that GPGLoginActivity starts, as Android and the person would.
 */
public class GameHost implements IGPGLibListener {
    final List<String> results = new ArrayList<>();

    private void report(String result)
    {
        results.add(result);
        System.out.println("callback " + result);
    }

    @Override public void onSignInResult(boolean isSuccess, String message) { report("onSignInResult(" + isSuccess + ", " + message + ")"); }
    @Override public void onSignOutResult(boolean isSuccess) { report("onSignOutResult(" + isSuccess + ")"); }
    @Override public void onRequestAuthCodeResult(boolean isSuccess, String authCodeOrError) { report("onRequestAuthCodeResult(" + isSuccess + ", " + authCodeOrError + ")"); }
    @Override public void onGetAchievementResult(String achievements) { report("onGetAchievementResult(" + achievements + ")"); }
    @Override public void onReadDataResult(boolean isSuccess, String dataOrError) { report("onReadDataResult(" + isSuccess + ", " + dataOrError + ")"); }
    @Override public void onWriteDataResult(boolean isSuccess, String message) { report("onWriteDataResult(" + isSuccess + ", " + message + ")"); }

    /** Runs what the library posted to the main thread, as Android's looper would. */
    static void idle()
    {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the GPGLoginActivity that the game launched, answers its sign-in screen with the
     * account (a null id cancels the screen) and destroys it. Returns the screen's intent.
     */
    static Intent answerSignIn(Activity game, String id, String displayName)
    {
        ActivityController<GPGLoginActivity> bridge =
                Robolectric.buildActivity(GPGLoginActivity.class, shadowOf(game).getNextStartedActivityForResult().intent).setup();
        Intent screen = shadowOf(bridge.get()).getNextStartedActivityForResult().intent;
        if (id == null)
            shadowOf(bridge.get()).receiveResult(screen, Activity.RESULT_CANCELED, null);
        else
            shadowOf(bridge.get()).receiveResult(screen, Activity.RESULT_OK, GoogleSignIn.pickAccount(screen, id, displayName));
        bridge.destroy();
        idle();
        return screen;
    }
}
