/*
 * Stand-in for Google Play Games services' PlayersClient, not the real library.
 */
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    private final Player mPlayer;

    PlayersClient(Player player) {
        mPlayer = player;
    }

    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(mPlayer);
    }
}
