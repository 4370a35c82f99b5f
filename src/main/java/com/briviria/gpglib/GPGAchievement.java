package com.briviria.gpglib;

import com.google.android.gms.games.achievement.Achievement;

/**
 * Cached progress of one achievement, so that submitAchievement calls the server only when the
 * progress goes forward.
 */
public class GPGAchievement {
    private boolean mIsStandard;
    private boolean mIsUnlocked;
    private int mCurrentStep;
    private int mTotalStep;

    /**
     * An achievement that was not loaded from the server: standard and not unlocked.
     */
    public GPGAchievement()
    {
        mIsStandard = true;
    }

    public GPGAchievement(Achievement achievement)
    {
        mIsStandard = achievement.getType() == Achievement.TYPE_STANDARD;
        mIsUnlocked = achievement.getState() == Achievement.STATE_UNLOCKED;
        // Only incremental achievements have steps.
        if (!mIsStandard)
        {
            mCurrentStep = achievement.getCurrentSteps();
            mTotalStep = achievement.getTotalSteps();
        }
    }

    /**
     * Percentage from 0 to 100. Returns true only when the server must be called: a standard
     * achievement once at 100, an incremental one when the steps for the percentage go up.
     */
    public boolean setPercentage(float percentage)
    {
        if (mIsStandard)
        {
            if (mIsUnlocked || percentage < 100)
                return false;
            mIsUnlocked = true;
            return true;
        }
        int step = (int) (mTotalStep * percentage / 100);
        if (step <= mCurrentStep)
            return false;
        mCurrentStep = step;
        mIsUnlocked = mCurrentStep >= mTotalStep;
        return true;
    }

    public boolean IsStandardType()
    {
        return mIsStandard;
    }

    public int CurrentStep()
    {
        return mCurrentStep;
    }

    /**
     * One entry of the achievement list, with no comma: "id:unlocked:currentSteps:totalSteps",
     * e.g. "ach_1:true:0:0" for a standard one.
     */
    public String AchievementString(String id)
    {
        return id + ":" + mIsUnlocked + ":" + mCurrentStep + ":" + mTotalStep;
    }
}
