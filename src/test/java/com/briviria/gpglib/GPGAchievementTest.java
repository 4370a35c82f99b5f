/*
 * Checks that setPercentage asks for a server call only when progress goes forward, for both
 * standard and incremental achievements.
 */
package com.briviria.gpglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.achievement.Achievement;

import org.junit.Test;

public class GPGAchievementTest {
    @Test
    public void serverIsCalledOnlyWhenProgressGoesForward()
    {
        GPGAchievement standard = new GPGAchievement();
        assertFalse(standard.setPercentage(99));
        assertTrue(standard.setPercentage(100));
        assertFalse(standard.setPercentage(100));
        // Arguments are id, total steps and current steps: a total of 0 with 1 step is an unlocked
        // standard one.
        assertFalse(new GPGAchievement(new Achievement("won", 0, 1)).setPercentage(100));

        GPGAchievement incremental = new GPGAchievement(new Achievement("wins", 10, 3));
        assertFalse(incremental.IsStandardType());
        // 39% of 10 steps truncates to 3, the steps already held, so no call is made; 50% gives 5.
        assertFalse(incremental.setPercentage(39));
        assertTrue(incremental.setPercentage(50));
        assertEquals(5, incremental.CurrentStep());
        assertFalse(incremental.setPercentage(20));
        assertEquals("wins:false:5:10", incremental.AchievementString("wins"));
        assertTrue(incremental.setPercentage(100));
        assertEquals("wins:true:10:10", incremental.AchievementString("wins"));
    }
}
