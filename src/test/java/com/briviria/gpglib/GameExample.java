package com.briviria.gpglib;

import static com.briviria.gpglib.GameHost.answerSignIn;
import static com.briviria.gpglib.GameHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.AchievementsClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays a Unity game's part against GPGLib, with Robolectric as Android's host, and
 * prints every callback and GPGLib's log. Run it with: mvn test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void playTheGame()
    {
        ShadowLog.stream = System.out;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The game's achievements, as set in its console.
        AchievementsClient.addGameAchievement("first_win", 0);
        AchievementsClient.addGameAchievement("ten_wins", 10);

        GPGLib.configure(game, new GameHost(), true, true, true, "example-web-client-id");
        GPGLib.signIn();
        answerSignIn(game, "player-42", "Ada");
        System.out.println("player " + GPGLib.getPlayerId() + " " + GPGLib.getPlayerName());
        GPGLib.getAchievements();
        GPGLib.submitAchievement("first_win", 100);
        GPGLib.submitAchievement("ten_wins", 30);
        GPGLib.submitScore("high_score", 1200);
        GPGLib.showAchievement();
        GPGLib.showLeaderboard();
        GPGLib.showLeaderboard("high_score");
        idle();
        for (int i = 0; i < 3; i++)
        {
            Intent screen = shadowOf(game).getNextStartedActivityForResult().intent;
            System.out.println("screen " + screen.getAction() + " " + screen.getExtras());
        }
        GPGLib.getServerAuthCode();
        answerSignIn(game, "player-42", "Ada");
        GPGLib.writeData("slot1", "level=3;coins=250");
        idle();
        GPGLib.readData("slot1");
        idle();

        // The game starts again: a returning player signs in with no screen.
        GPGLib.configure(game, new GameHost(), true, true, true, "example-web-client-id");
        GPGLib.signInSilently(false);
        idle();
        GPGLib.signOut();
        idle();
    }
}
