/*
 * Stand-in for Google Play Games services' LeaderboardsClient, not the real library: each
 * leaderboard keeps every player's best score in memory.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class LeaderboardsClient {
    private static final String ACTION_VIEW = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    /** Leaderboard id to player id to best score. */
    private static final Map<String, Map<String, Long>> SCORES = new LinkedHashMap<>();

    private final String mPlayerId;

    LeaderboardsClient(String playerId) {
        mPlayerId = playerId;
    }

    public void submitScore(String leaderboardId, long score) {
        SCORES.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>()).merge(mPlayerId, score, Math::max);
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_VIEW).putExtra("scores", SCORES.toString()));
    }

    /** A leaderboard that has no score yet is unknown to the server. */
    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        if (!SCORES.containsKey(leaderboardId)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Unknown leaderboard: " + leaderboardId)));
        }
        return Tasks.forResult(new Intent(ACTION_VIEW).putExtra("scores", leaderboardId + "=" + SCORES.get(leaderboardId)));
    }
}
