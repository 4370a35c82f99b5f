/*
 * Stand-in for Google Play Games services' AchievementBuffer, not the real library.
 */
package com.google.android.gms.games.achievement;

import java.util.List;

public class AchievementBuffer {
    private List<Achievement> mAchievements;

    public AchievementBuffer(List<Achievement> achievements) {
        mAchievements = achievements;
    }

    public int getCount() {
        return mAchievements.size();
    }

    public Achievement get(int position) {
        return mAchievements.get(position);
    }

    /** A released buffer holds nothing. */
    public void release() {
        mAchievements = List.of();
    }
}
