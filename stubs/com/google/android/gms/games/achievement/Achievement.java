/*
 * Stand-in for Google Play Games services' Achievement, not the real library: one achievement of
 * the game with one player's progress.
 */
package com.google.android.gms.games.achievement;

public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;
    public static final int STATE_UNLOCKED = 0;
    public static final int STATE_REVEALED = 1;

    private final String mId;
    private final int mTotalSteps;
    private final int mCurrentSteps;

    /** totalSteps 0 is a standard achievement, unlocked at 1 step. */
    public Achievement(String id, int totalSteps, int currentSteps) {
        mId = id;
        mTotalSteps = totalSteps;
        mCurrentSteps = currentSteps;
    }

    public String getAchievementId() {
        return mId;
    }

    public int getType() {
        return mTotalSteps == 0 ? TYPE_STANDARD : TYPE_INCREMENTAL;
    }

    public int getState() {
        return mCurrentSteps >= Math.max(mTotalSteps, 1) ? STATE_UNLOCKED : STATE_REVEALED;
    }

    public int getCurrentSteps() {
        return mCurrentSteps;
    }

    public int getTotalSteps() {
        return mTotalSteps;
    }

    @Override
    public String toString() {
        return mId + (getState() == STATE_UNLOCKED ? " unlocked" : " locked")
                + (getType() == TYPE_INCREMENTAL ? " " + mCurrentSteps + "/" + mTotalSteps : "");
    }
}
