/*
 * Drives GPGLib under Robolectric against in-memory Play services classes, with GameHost as the
 * listener that records each callback as a string. setUp gives every test a fresh activity, no
 * kept account, two game achievements and a configuration with cloud save and auth code on.
 * Sign-in runs through the bridge activity GPGLib starts: answerSignIn plays the person's choice
 * and idle runs posted work, so assertions come after these calls. Tests read host.results by
 * index, so the number and order of callbacks each step makes matter.
 */
package com.briviria.gpglib;

import static com.briviria.gpglib.GameHost.answerSignIn;
import static com.briviria.gpglib.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GPGLibTest {
    private final GameHost host = new GameHost();
    private Activity game;

    @Before
    public void setUp()
    {
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // The last account lives in a static field, so signOut empties it before each test; GPGLib
        // is also told it is disconnected.
        GoogleSignIn.getClient(game, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        GPGLib.onDisconnected();
        // A total of 0 makes first_win standard; ten_wins has 10 steps. The map is static, so
        // adding the ids again only overwrites them.
        AchievementsClient.addGameAchievement("first_win", 0);
        AchievementsClient.addGameAchievement("ten_wins", 10);
        // The second flag turns cloud save on, adding the Drive app-folder scope; the third turns
        // the server auth code on.
        GPGLib.configure(game, host, true, true, true, "web-client");
    }

    /**
     * Clears the sign-in callbacks so a test's own results start at index 0.
     */
    private void signIn(String id)
    {
        GPGLib.signIn();
        answerSignIn(game, id, "Name of " + id);
        host.results.clear();
    }

    /**
     * Every screen is expected with request code 5001.
     */
    private Intent nextScreen()
    {
        idle();
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        return started.intent;
    }

    @Test
    public void configureAsksForTheDriveScopeOnlyWithCloudSave()
    {
        GPGLib.signIn();
        // BRIDGED_INTENT holds the sign-in screen's intent, whose scopes extra lists what was
        // asked for.
        Intent screen = shadowOf(game).getNextStartedActivityForResult().intent.getParcelableExtra("BRIDGED_INTENT");
        assertTrue(screen.getStringArrayListExtra("scopes").contains(Drive.SCOPE_APPFOLDER.getScopeUri()));

        GPGLib.configure(game, host, true, false, true, "web-client");
        GPGLib.signIn();
        screen = shadowOf(game).getNextStartedActivityForResult().intent.getParcelableExtra("BRIDGED_INTENT");
        assertFalse(screen.getStringArrayListExtra("scopes").contains(Drive.SCOPE_APPFOLDER.getScopeUri()));
    }

    @Test
    public void signInThroughTheBridgeThenFromTheCachedAccount()
    {
        GPGLib.signIn();
        answerSignIn(game, null, null);
        assertTrue(host.results.get(0).startsWith("onSignInResult(false, "));
        assertFalse(GPGLib.isSignedIn());

        GPGLib.signIn();
        answerSignIn(game, "ann", "Ann");
        assertEquals("onSignInResult(true, Connected)", host.results.get(1));
        // Already signed in, signIn answers at once with an empty message; it lands at index 3
        // because the first success also made a callback at index 2.
        GPGLib.signIn();
        assertEquals("onSignInResult(true, )", host.results.get(3));

        GPGLib.configure(game, host, true, true, true, "web-client");
        // After configure, signIn connects without starting a screen.
        GPGLib.signIn();
        idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals("onSignInResult(true, Connected)", host.results.get(4));
    }

    @Test
    public void bridgeReportsTimeoutAndUnknownRequestCode() throws InterruptedException
    {
        GPGLib.signIn();
        Intent bridgeIntent = shadowOf(game).getNextStartedActivityForResult().intent;
        ActivityController<GPGLoginActivity> bridge = Robolectric.buildActivity(GPGLoginActivity.class, bridgeIntent).setup();
        assertNotNull(shadowOf(bridge.get()).getNextStartedActivityForResult());
        // Pausing and resuming the bridge must not start the sign-in screen a second time.
        bridge.pause().stop().restart().resume();
        assertNull(shadowOf(bridge.get()).getNextStartedActivityForResult());
        // A result for request code 1 still ends the sign-in, with a failure naming Error Code 0.
        bridge.get().onActivityResult(1, Activity.RESULT_CANCELED, null);
        bridge.destroy();
        assertEquals("onSignInResult(false, Error Code: 0)", host.results.get(0));

        // Restored in finally so a failing check cannot leave 0 for later tests; the expected text
        // still names 15 seconds.
        GPGLoginActivity.TIMEOUT = 0;
        try {
            bridge = Robolectric.buildActivity(GPGLoginActivity.class, bridgeIntent).setup();
            // Polls up to 100 times at 10 ms, about a second, for the bridge to finish itself.
            for (int i = 0; i < 100 && !bridge.get().isFinishing(); i++)
                Thread.sleep(10);
            bridge.destroy();
        } finally {
            GPGLoginActivity.TIMEOUT = 15;
        }
        assertEquals("onSignInResult(false, SignIn Timeout 15 seconds!)", host.results.get(1));
    }

    @Test
    public void silentSignInConnectsAReturningPlayerOrFallsThrough()
    {
        GPGLib.signInSilently(false);
        idle();
        assertFalse(GPGLib.isSignedIn());
        GPGLib.configure(game, host, true, true, true, "web-client");
        // With true, the failed silent attempt falls through to the sign-in screen; neither failed
        // attempt records a callback, so index 0 is this screen's success.
        GPGLib.signInSilently(true);
        idle();
        answerSignIn(game, "bo", "Bo");
        assertEquals("onSignInResult(true, Connected)", host.results.get(0));

        GPGLib.configure(game, host, true, true, true, "web-client");
        // The account kept from bo holds every asked scope, so silent sign-in succeeds with no
        // screen.
        GPGLib.signInSilently(false);
        idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertEquals("bo", GPGLib.getPlayerId());
    }

    @Test
    public void signOutTearsTheSessionDown()
    {
        signIn("cy");
        GPGLib.signOut();
        idle();
        assertEquals(List.of("onSignOutResult(true)"), host.results);
        assertFalse(GPGLib.isSignedIn());
        // The kept account is gone too, so no later silent sign-in can reuse it.
        assertNull(GoogleSignIn.getLastSignedInAccount(game));
        GPGLib.submitScore("board", 1);
        GPGLib.showLeaderboard();
        idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());

        // With cloud save turned on the kept account lacks the Drive scope: the silent sign-in
        // clears the session, and signIn then reuses the cached account.
        GPGLib.configure(game, host, true, false, true, "web-client");
        signIn("cy");
        GPGLib.configure(game, host, true, true, true, "web-client");
        GPGLib.signInSilently(false);
        idle();
        GPGLib.signIn();
        idle();
        GPGLib.signOut();
        idle();
        assertEquals("onSignOutResult(true)", host.results.get(host.results.size() - 1));
    }

    @Test
    public void playerComesFromTheSignedInAccount()
    {
        assertNull(GPGLib.getPlayerId());
        signIn("di");
        assertEquals("di", GPGLib.getPlayerId());
        assertEquals("Name of di", GPGLib.getPlayerName());
    }

    @Test
    public void achievementsAreListedFromTheServerThenFromTheCache()
    {
        GPGLib.signIn();
        answerSignIn(game, "ed", "Ed");
        // Sign-in sends Connected, then the loaded list at index 1: first_win at 0 of 0, ten_wins
        // at 0 of 10.
        assertEquals("onGetAchievementResult(first_win:false:0:0,ten_wins:false:0:10)", host.results.get(1));
        GPGLib.getAchievements();
        // The regex keeps the text between the parentheses; sorting keeps the check free of the
        // second list's order.
        assertEquals(List.of("first_win:false:0:0", "ten_wins:false:0:10"),
                List.of(host.results.get(2).replaceAll(".*\\(|\\)", "").split(",")).stream().sorted().toList());
    }

    @Test
    public void submitAchievementUnlocksOrSetsSteps()
    {
        signIn("fay");
        GPGLib.submitAchievement("first_win", 100);
        GPGLib.submitAchievement("ten_wins", 30);
        GPGLib.showAchievement();
        // 30% of 10 steps is 3, so ten_wins stays locked at 3/10.
        assertEquals("[first_win unlocked, ten_wins locked 3/10]", nextScreen().getStringExtra("achievements"));
    }

    @Test
    public void submitScoreKeepsTheBestScore()
    {
        signIn("gus");
        GPGLib.submitScore("board", 300);
        GPGLib.submitScore("board", 200);
        GPGLib.showLeaderboard("board");
        // Sending 200 after 300 leaves 300, the higher score.
        assertEquals("board={gus=300}", nextScreen().getStringExtra("scores"));
    }

    @Test
    public void screensStartTheirIntentOrShowAToast()
    {
        signIn("hal");
        GPGLib.showAchievement();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextScreen().getAction());
        GPGLib.showLeaderboard();
        assertNotNull(nextScreen().getStringExtra("scores"));
        // No score was ever sent to missing, so its screen fails and a toast shows the error.
        GPGLib.showLeaderboard("missing");
        idle();
        assertNull(shadowOf(game).getNextStartedActivityForResult());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unknown leaderboard: missing"));
    }

    @Test
    public void serverAuthCodeRerunsTheSignInThenAnswersTheCachedCode()
    {
        signIn("ivy");
        GPGLib.getServerAuthCode();
        // Cancelling the rerun sign-in fails the request but leaves the player signed in.
        answerSignIn(game, null, null);
        assertTrue(host.results.get(0).startsWith("onRequestAuthCodeResult(false, SignInFail: "));
        assertTrue(GPGLib.isSignedIn());
        host.results.clear();
        GPGLib.getServerAuthCode();
        answerSignIn(game, "ivy", "Ivy");
        // Each sign-in makes a new code, so a match shows this one was sent; the third call, with
        // no screen, gets the same code.
        String code = GoogleSignIn.getLastSignedInAccount(game).getServerAuthCode();
        assertNotNull(code);
        assertEquals("onRequestAuthCodeResult(true, " + code + ")", host.results.get(1));
        GPGLib.getServerAuthCode();
        assertEquals("onRequestAuthCodeResult(true, " + code + ")", host.results.get(3));

        GPGLib.configure(game, host, true, true, false, "web-client");
        GPGLib.signIn();
        idle();
        // With the auth code off, the request fails at once, at index 6.
        GPGLib.getServerAuthCode();
        assertEquals("onRequestAuthCodeResult(false, AuthCodeNotOn!)", host.results.get(6));
    }

    @Test
    public void writeDataThenReadDataAnswersWhatWasWritten()
    {
        signIn("kim");
        GPGLib.readData("slot");
        // A slot never written reads back as a success with empty data.
        idle();
        GPGLib.writeData("slot", "level=3");
        idle();
        GPGLib.readData("slot");
        idle();
        assertEquals(List.of("onReadDataResult(true, )", "onWriteDataResult(true, slot save success!)",
                "onReadDataResult(true, level=3)"), host.results);
    }

    @Test
    public void preconditionsAnswerWithoutCallingTheServer()
    {
        GPGLib.writeData("slot", "x");
        GPGLib.readData("slot");
        GPGLib.getServerAuthCode();
        assertEquals(List.of("onWriteDataResult(false, SignInRequired)", "onReadDataResult(false, SignInRequired)",
                "onRequestAuthCodeResult(false, SignInRequired)"), host.results);
        // Signed in with cloud save off, both data calls fail at once.
        GPGLib.configure(game, host, true, false, true, "web-client");
        signIn("lu");
        GPGLib.writeData("slot", "x");
        GPGLib.readData("slot");
        assertEquals(List.of("onWriteDataResult(false, CloudSaveDisabled)", "onReadDataResult(false, CloudSaveDisabled)"), host.results);
    }
}
