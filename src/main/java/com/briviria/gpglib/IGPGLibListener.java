package com.briviria.gpglib;

/**
 * Receives every asynchronous result of GPGLib. The game implements it (Unity through a proxy)
 * and hands it to GPGLib.configure.
 */
public interface IGPGLibListener {
    void onSignInResult(boolean isSuccess, String message);
    void onSignOutResult(boolean isSuccess);
    void onRequestAuthCodeResult(boolean isSuccess, String authCodeOrError);
    /** The loaded achievements as entries joined by commas (see GPGAchievement.AchievementString). */
    void onGetAchievementResult(String achievements);
    void onReadDataResult(boolean isSuccess, String dataOrError);
    void onWriteDataResult(boolean isSuccess, String message);
}
