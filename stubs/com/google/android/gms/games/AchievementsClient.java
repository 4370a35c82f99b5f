/*
 * Stand-in for Google Play Games services' AchievementsClient, not the real library: the game's
 * achievement list is given by the host (the example or a test), and each player's progress is
 * kept in memory.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AchievementsClient {
    /** Achievement id to total steps, 0 for a standard achievement. */
    private static final Map<String, Integer> GAME_ACHIEVEMENTS = new LinkedHashMap<>();
    /** Player id to achievement id to current steps (1 for an unlocked standard one). */
    private static final Map<String, Map<String, Integer>> PROGRESS = new HashMap<>();

    private final Map<String, Integer> mProgress;

    AchievementsClient(String playerId) {
        mProgress = PROGRESS.computeIfAbsent(playerId, id -> new HashMap<>());
    }

    /** Host side only: one achievement of the game, as set in its console. */
    public static void addGameAchievement(String id, int totalSteps) {
        GAME_ACHIEVEMENTS.put(id, totalSteps);
    }

    private List<Achievement> achievements() {
        List<Achievement> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : GAME_ACHIEVEMENTS.entrySet()) {
            list.add(new Achievement(entry.getKey(), entry.getValue(), mProgress.getOrDefault(entry.getKey(), 0)));
        }
        return list;
    }

    public Task<AnnotatedData<AchievementBuffer>> load(boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new AchievementBuffer(achievements())));
    }

    public void unlock(String id) {
        Integer total = GAME_ACHIEVEMENTS.get(id);
        if (total != null)
            mProgress.put(id, Math.max(total, 1));
    }

    /** Sets the absolute step count; progress never goes back or past the total. */
    public void setSteps(String id, int numSteps) {
        Integer total = GAME_ACHIEVEMENTS.get(id);
        if (total != null)
            mProgress.merge(id, Math.min(numSteps, total), Math::max);
    }

    /** The screen's intent lists what it would show: each achievement and its progress. */
    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS")
                .putExtra("achievements", achievements().toString()));
    }
}
