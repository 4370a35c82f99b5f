/*
 * Wraps Google Play Games sign-in, achievements, leaderboards and cloud saves behind static
 * methods that report results through a single listener. configure must run first: it stores the
 * activity, listener and feature flags and builds the sign-in client, and most entry points check
 * the activity or a client before doing anything. Each sign-in path ends in onConnected, which
 * creates the per-feature clients, loads the current player (whose presence is what isSignedIn
 * tests) and then preloads achievements into a shared table. onDisconnected clears all of that
 * state again. Interactive sign-in runs through GPGLoginActivity, which calls back into
 * onConnected or onLoginFailed.
 */
package com.briviria.gpglib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Hashtable;

/**
 * All state is static, so the class holds one configuration and at most one signed-in player for
 * the whole process.
 */
public class GPGLib {
    /**
     * Web client id passed to requestServerAuthCode; it is used only when both the pending request
     * flag and the server auth feature flag are true.
     */
    private static String mServerAuthWebClientId;
    /**
     * Used to build clients, launch UI and scope task listeners; null until configure, and the
     * null checks on it stand for "not configured".
     */
    private static Activity _activity;
    /**
     * Non-null exactly when signed in: set only by a successful player load in onConnected,
     * cleared by onDisconnected and configure.
     */
    private static Player mPlayer;

    /**
     * True after a successful achievement load; from then on getAchievements answers from
     * mAchievementList instead of asking the server.
     */
    private static boolean _isAchievementGet;
    /**
     * One-shot flag for a pending server auth code request: configureGoogleSignInClient then asks
     * for a code, onConnected and onLoginFailed answer through onRequestAuthCodeResult and clear
     * it.
     */
    private static boolean _isRequestServerAuthCode;
    /**
     * Whether a failed silent sign-in falls through to interactive signIn; kept static so the
     * completion callback can read it.
     */
    private static boolean mIsAutoLogin;
    private static boolean mIsDebugLog;
    private static boolean mIsCloudSaveOn;
    private static boolean mIsServerAuthCodeOn;

    private static AchievementsClient _achvClient;
    private static LeaderboardsClient _ldrbClient;
    private static SnapshotsClient _saveClient;
    private static GoogleSignInClient _signInClient;
    /**
     * Achievements keyed by achievement id, filled by getAchievements and by submitAchievement for
     * ids it has not seen.
     */
    private static Hashtable<String, GPGAchievement> mAchievementList;

    /**
     * May be null; every callback site checks it before use.
     */
    private static IGPGLibListener _listener;

    public static IGPGLibListener getListener()
    {
        return _listener;
    }

    /**
     * Starts from the default games options, adds the Drive app folder scope only when cloud saves
     * are on (readData and writeData need it) and asks for a server auth code only when a request
     * is pending and the feature is on. Replaces _signInClient, so _activity must already be set.
     */
    private static void configureGoogleSignInClient() {
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
        gsoBuilder.requestScopes(Games.SCOPE_GAMES_LITE);

        if (mIsCloudSaveOn)
        {
            gsoBuilder.requestScopes(Drive.SCOPE_APPFOLDER);
        }

        if (_isRequestServerAuthCode && mIsServerAuthCodeOn)
        {
            gsoBuilder.requestServerAuthCode(mServerAuthWebClientId);
        }

        _signInClient = GoogleSignIn.getClient(_activity, gsoBuilder.build());
    }
    /**
     * Debug and info lines are printed only when debug logging was configured; warnings and errors
     * elsewhere use Log directly and always print.
     */
    private static void LogD(String msg)
    {
        if (mIsDebugLog)
            Log.d("GPGLib", msg);
    }
    private static void LogI(String msg)
    {
        if (mIsDebugLog)
            Log.i("GPGLib", msg);
    }

    /**
     * Stores the settings and builds the sign-in client.
     */
    public static void configure(Activity activity, IGPGLibListener listener, boolean isDebugLog, boolean isCloudSaveOn, boolean isServerAuthOn, String webClientId) {
        // Calling configure again also forgets the player, cached achievements and any pending
        // auth code request.
        _activity = activity;
        _listener = listener;
        mIsCloudSaveOn = isCloudSaveOn;
        mIsServerAuthCodeOn = isServerAuthOn;
        mServerAuthWebClientId = webClientId;
        mIsDebugLog = isDebugLog;
        _isAchievementGet = false;
        _isRequestServerAuthCode = false;
        mAchievementList = new Hashtable<String, GPGAchievement>();
        mPlayer = null;
        // Runs last because it reads the flags, web client id and activity set above.
        configureGoogleSignInClient();
    }

    /**
     * Tries sign-in with cached credentials and no UI. Success goes to onConnected; on failure
     * auto login falls back to interactive signIn, otherwise state is cleared with no listener
     * callback at all.
     */
    public static void signInSilently(boolean isAutoLogin)
    {
        if (_activity == null)
        {
            Log.i("GPGLib", "Please Configure First Before Sign In! (Activity)");
            return;
        }
        // onDisconnected nulls the sign-in client, so after a sign-out this call only logs until
        // signIn or configure builds a new client.
        if (_signInClient == null)
        {
            Log.i("GPGLib", "Please Configure First Before Sign In! (SignInClient)");
        }
        else
        {
            LogD("signInSilently()");
            // A second call before the first completes overrides the first call's choice, since
            // both callbacks read this one field.
            mIsAutoLogin = isAutoLogin;
            // Passing the activity scopes the listener to it, so the callback is dropped if the
            // activity stops first.
            _signInClient.silentSignIn().addOnCompleteListener(_activity, new OnCompleteListener<GoogleSignInAccount>() {
                @Override
                public void onComplete(Task<GoogleSignInAccount> task) {
                    if (task.isSuccessful()) {
                        LogD("signInSilently() Result: success");
                        onConnected(task.getResult());
                    } else {
                        LogD("signInSilently() Result: failure :" + task.getException());
                        if (mIsAutoLogin)
                            signIn();
                        else
                            onDisconnected();
                    }
                }
            });
        }
    }
    /**
     * Picks one of three paths: a pending auth code request always shows the sign-in UI; an
     * already signed-in player just reports success; otherwise a cached account is reused, or the
     * sign-in UI is shown.
     */
    public static void signIn()
    {
        if(_activity == null)
        {
            Log.i("GPGLib", "Please Configure First Before Sign In!");
            return;
        }
        // Checked before isSignedIn because getServerAuthCode only reaches here while signed in
        // and still needs a fresh account that carries an auth code.
        if (_isRequestServerAuthCode)
        {
            configureGoogleSignInClient();
            // The client is rebuilt first so its options include the auth code request.
            GPGLoginActivity.launchGPGLibIntent(_activity, _signInClient.getSignInIntent());
            return;
        }
        if (!isSignedIn()) {
            // A cached account is reused without showing any UI, with the client rebuilt in case
            // onDisconnected cleared it.
            if (GoogleSignIn.getLastSignedInAccount(_activity) != null)
            {
                configureGoogleSignInClient();
                onConnected(GoogleSignIn.getLastSignedInAccount(_activity));
            }
            else
            {
                configureGoogleSignInClient();
                GPGLoginActivity.launchGPGLibIntent(_activity, _signInClient.getSignInIntent());
            }
        }
        else
        {
            // Already signed in: success is reported with an empty message and the clients are
            // left as they are.
            if (getListener() != null)
                getListener().onSignInResult(true, "");
        }
    }

    /**
     * Takes effect on the next signIn, which rebuilds the client to ask for a code; onDisconnected
     * and configure clear it again.
     */
    public static void setRequestServerAuthCode()
    {
        _isRequestServerAuthCode = true;
    }

    /**
     * When not signed in, success is reported at once. Otherwise the listener hears the client
     * sign-out result, and local state is cleared only on success, so a failed sign-out keeps the
     * player and clients.
     */
    public static void signOut()
    {
        if(_activity == null)
        {
            Log.i("GPGLib", "Please Configure First Before Sign In!");
            return;
        }
        if (!isSignedIn())
        {
            LogD("signOut() Result: Never Sign In, Success");
            if(getListener() != null)
                getListener().onSignOutResult(true);
            return;
        }

        _signInClient.signOut().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                LogD("signOut() Result: " + task.isSuccessful());

                if(getListener() != null)
                    getListener().onSignOutResult(task.isSuccessful());
                if (task.isSuccessful())
                        onDisconnected();
            }
        });
    }

    /**
     * Signed in means a player was loaded in onConnected; the sign-in client is not asked.
     */
    public static boolean isSignedIn()
    {
        if(_activity == null)
        {
            Log.i("GPGLib", "Please Configure First Before Sign In!");
            return false;
        }
        return mPlayer != null;
    }
    /**
     * Called by this class and by GPGLoginActivity with a signed-in account. The feature clients
     * are created at once, but sign-in is reported only after the player loads; until then
     * isSignedIn is false, while the submit and show methods already work because they check only
     * their clients.
     */
    public static void onConnected(GoogleSignInAccount googleSignInAccount) {
        if(_activity == null)
        {
            Log.i("GPGLib", "Activity is Null, return false for signIn");
            if(getListener() != null)
                getListener().onRequestAuthCodeResult(false, "Activity is Null!");
            return;
        }
        _achvClient = Games.getAchievementsClient(_activity, googleSignInAccount);
        _ldrbClient = Games.getLeaderboardsClient(_activity, googleSignInAccount);
        _saveClient = Games.getSnapshotsClient(_activity, googleSignInAccount);
        // Anchors Play Games pop-ups, such as achievement banners, to this activity's root view.
        Games.getGamesClient(_activity, googleSignInAccount).setViewForPopups(_activity.getWindow().getDecorView().getRootView());
        Games.getPlayersClient(_activity, googleSignInAccount).getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful())
                {
                    mPlayer = task.getResult();
                    // A pending auth code request is answered with the code from the account just
                    // signed in, and the flag is cleared so later sign-ins are plain.
                    if (_isRequestServerAuthCode)
                    {
                        _isRequestServerAuthCode = false;
                        if (getListener() != null)
                        {
                            getListener().onSignInResult(true, "Connected");
                            getListener().onRequestAuthCodeResult(true, googleSignInAccount.getServerAuthCode());
                        }
                    }
                    else
                    {
                        if (getListener() != null)
                            getListener().onSignInResult(true, "Connected");
                    }
                    // Runs after mPlayer is set because getAchievements requires isSignedIn; the
                    // cache lets submitAchievement know each achievement's type and steps.
                    getAchievements();
                }
                else
                {
                    Log.w("GPGLib", "Load Player Fail!");
                    if (getListener() != null)
                        getListener().onSignInResult(false, "Get Player Fail!");

                    if (_isRequestServerAuthCode)
                    {
                        _isRequestServerAuthCode = false;
                        if (getListener() != null)
                            getListener().onRequestAuthCodeResult(false, "Get Player Fail!");
                    }
                    // A failed player load undoes the clients created above.
                    onDisconnected();
                }
            }
        });
    }

    /**
     * Called by GPGLoginActivity on cancel, error or timeout. With an auth code request pending,
     * only that request fails and sign-in state is kept, leaving an earlier sign-in in place;
     * otherwise the sign-in failure is reported and all state is cleared.
     */
    public static void onLoginFailed(String stringToShowOnToast)
    {
        if (_isRequestServerAuthCode)
        {
            _isRequestServerAuthCode = false;
            if (getListener() != null)
                getListener().onRequestAuthCodeResult(false, "SignInFail: " + stringToShowOnToast);
        }
        else
        {
            if (getListener() != null)
                getListener().onSignInResult(false, stringToShowOnToast);
            onDisconnected();
        }
    }

    /**
     * Returns to the not-signed-in state, including dropping the sign-in client; signIn rebuilds
     * that client whenever it needs one.
     */
    public static void onDisconnected()
    {
        _achvClient = null;
        _ldrbClient = null;
        _saveClient = null;
        _signInClient = null;
        _isAchievementGet = false;
        _isRequestServerAuthCode = false;
        // mAchievementList is null before the first configure.
        if (mAchievementList != null)
            mAchievementList.clear();
        mPlayer = null;
    }

    /**
     * Reports all achievements to the listener as one comma-separated string of AchievementString
     * entries. The first successful call loads from the server and fills the cache; later calls
     * build the string from the cache in Hashtable iteration order, which need not match the
     * server's order.
     */
    public static void getAchievements(){
        if (!isSignedIn())
        {
            LogI("SignIn Required!");
            return;
        }
        if (_achvClient == null)
        {
            LogI("Achievement Client Required!");
            return;
        }
        final StringBuilder strBuilder = new StringBuilder();
        if (!_isAchievementGet)
        {
            // true forces a fetch from the server rather than local data.
            _achvClient.load(true).addOnCompleteListener(new OnCompleteListener<AnnotatedData<AchievementBuffer>>() {
                @Override
                public void onComplete(Task<AnnotatedData<AchievementBuffer>> task) {
                    if (task.isSuccessful()) {
                        _isAchievementGet = true;

                        try {
                            final AchievementBuffer achievementBuffer = task.getResult().get();
                            if(achievementBuffer != null) {
                                for (int i = 0; i < achievementBuffer.getCount(); i++) {
                                    GPGAchievement achievement = new GPGAchievement(achievementBuffer.get(i));
                                    mAchievementList.put(achievementBuffer.get(i).getAchievementId(), achievement);
                                    strBuilder.append(achievement.AchievementString(achievementBuffer.get(i).getAchievementId()));
                                    // Separator only between entries: with three achievements,
                                    // commas follow indexes 0 and 1, giving "a,b,c" with no
                                    // trailing comma.
                                    if (i < achievementBuffer.getCount()-1)
                                        strBuilder.append(',');
                                }
                                // Released once each entry has been turned into a GPGAchievement
                                // and cached.
                                achievementBuffer.release();
                            }
                        }
                        catch (Exception e) {
                            Log.e("GPGLib", e.getMessage());
                        }

                        // If parsing threw, the listener still receives the string built up to
                        // that point.
                        if (getListener() != null)
                        {
                            getListener().onGetAchievementResult(strBuilder.toString());
                        }
                    } else {
                        // No listener callback here and the flag stays false, so the next call
                        // tries the server load again.
                        Log.w("GPGLib", "Load Achievements Fail!");
                    }
                }
            });
        }
        else
        {
            // counter tracks entries written, so a comma follows all but the last.
            int counter = 0;
            for (String key : mAchievementList.keySet())
            {
                strBuilder.append(mAchievementList.get(key).AchievementString(key));
                counter++;
                if (counter < mAchievementList.size())
                    strBuilder.append(',');
            }
            if (getListener() != null)
                getListener().onGetAchievementResult(strBuilder.toString());
        }
    }

    /**
     * Returns null when not signed in, so callers must check.
     */
    public static String getPlayerId()
    {
        if (isSignedIn())
        {
            return mPlayer.getPlayerId();
        }
        else
        {
            LogI("SignIn Required!");
            return null;
        }
    }
    public static String getPlayerName()
    {
        if (isSignedIn())
        {
            return mPlayer.getDisplayName();
        }
        else
        {
            LogI("SignIn Required!");
            return null;
        }
    }

    /**
     * percentage goes to setPercentage, and the server is updated only when that returns true:
     * standard achievements are unlocked, others get the step count the achievement object
     * computed. Ids not in the cache are added as new standard achievements first.
     */
    public static void submitAchievement(String id, float percentage)
    {
        if (_achvClient == null)
        {
            LogI("SignIn required!");
            return;
        }
        if (!mAchievementList.containsKey(id))
        {
            LogD("Achievement Not loaded, creating the new one and treat it as Standard Achievement: " + id);
            mAchievementList.put(id, new GPGAchievement());
        }
        GPGAchievement achievement = mAchievementList.get(id);
        if (achievement.setPercentage(percentage))
        {
            if (achievement.IsStandardType()) {
                // Unlock achievement.
                _achvClient.unlock(id);
            } else {
                // Set the step count.
                _achvClient.setSteps(id, achievement.CurrentStep());
            }
        }
    }

    /**
     * The returned task is ignored, so a failed submission is never reported to the listener.
     */
    public static void submitScore(String id, long score)
    {
        if (_ldrbClient == null)
        {
            LogI("SignIn required!");
            return;
        }
        _ldrbClient.submitScore(id, score);
    }

    /**
     * Fetches the achievements screen intent and launches it from the configured activity, so its
     * result goes to that activity; failures show a short toast.
     */
    public static void showAchievement()
    {
        if (_achvClient == null)
        {
            LogI("SignIn required!");
            return;
        }

        _achvClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                _activity.startActivityForResult(intent, 5001);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast toast = Toast.makeText(_activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Same flow as showAchievement, for the screen listing all leaderboards.
     */
    public static void showLeaderboard(){
        if (_ldrbClient == null)
        {
            LogI("SignIn required!");
            return;
        }
        _ldrbClient.getAllLeaderboardsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                _activity.startActivityForResult(intent, 5001);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast toast = Toast.makeText(_activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Same flow, for the single leaderboard with the given id.
     */
    public static void showLeaderboard(String leaderboardId)
    {
        if (_ldrbClient == null)
        {
            LogI("SignIn required!");
            return;
        }

        _ldrbClient.getLeaderboardIntent(leaderboardId).addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                _activity.startActivityForResult(intent, 5001);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Toast toast = Toast.makeText(_activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /**
     * Checks, in order: signed in, server auth feature on, web client id non-empty. A code already
     * held by the cached account is returned at once; otherwise the pending flag is set and signIn
     * shows sign-in UI, and the answer arrives later through onConnected or onLoginFailed.
     */
    public static void getServerAuthCode()
    {
        if (!isSignedIn())
        {
            LogI("SignIn required!");
            if (getListener() != null)
                getListener().onRequestAuthCodeResult(false, "SignInRequired");
            return;
        }
        if (!mIsServerAuthCodeOn)
        {
            LogI("AuthCode is not On!");
            if (getListener() != null)
                getListener().onRequestAuthCodeResult(false, "AuthCodeNotOn!");
            return;
        }
        if (mServerAuthWebClientId == null || mServerAuthWebClientId.isEmpty())
        {
            LogI("Web ID Required!");
            if (getListener() != null)
                getListener().onRequestAuthCodeResult(false, "WebIdRequired!");
            return;
        }
        if (GoogleSignIn.getLastSignedInAccount(_activity).getServerAuthCode() != null)
        {
            if (getListener() != null)
                getListener().onRequestAuthCodeResult(true, GoogleSignIn.getLastSignedInAccount(_activity).getServerAuthCode());
        }
        else
        {
            _isRequestServerAuthCode = true;
            signIn();
        }
    }

    /**
     * Opens the named snapshot, resolving conflicts to the most recently modified copy, reads all
     * its bytes as a string in the platform default charset, closes it without writing, and
     * reports through onReadDataResult.
     */
    public static void readData(final String saveFileName)
    {
        if (!isSignedIn())
        {
            LogI("SignIn required!");
            if (getListener() != null)
                getListener().onReadDataResult(false, "SignInRequired");
            return;
        }
        if (!mIsCloudSaveOn)
        {
            LogI("Cloud Save is disabled!");
            if (getListener() != null)
                getListener().onReadDataResult(false, "CloudSaveDisabled");
            return;
        }
        // true creates the snapshot when it does not exist yet.
        _saveClient.open(saveFileName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (!task.isSuccessful()) {
                    LogD("File Failed Opened for :" + task.getException().getLocalizedMessage());
                    if (getListener() != null)
                        getListener().onReadDataResult(false, task.getException().getLocalizedMessage());
                } else {
                    // Any exception while reading or closing is reported as a failed read rather
                    // than propagated.
                    try {
                        Snapshot snapshot = task.getResult().getData();
                        String data = new String(snapshot.getSnapshotContents().readFully());
                        // Read only: close it so later opens of the same file succeed.
                        _saveClient.discardAndClose(snapshot);

                        if (getListener() != null)
                            getListener().onReadDataResult(true, data);
                    } catch (Exception e) {
                        LogD("readData Fail :" + e.getLocalizedMessage());
                        if (getListener() != null)
                            getListener().onReadDataResult(false, "readData Fail: " + e.getLocalizedMessage());
                    }
                }
            }
        });
    }

    /**
     * Opens or creates the snapshot, writes the string's bytes in the platform default charset,
     * commits with an empty description, and reports the commit outcome through onWriteDataResult.
     */
    public static void writeData(final String saveFileName, final String data)
    {

        if (!isSignedIn())
        {
            LogI("SignIn required!");
            if (getListener() != null)
                getListener().onWriteDataResult(false, "SignInRequired");
            return;
        }
        if (!mIsCloudSaveOn)
        {
            LogI("Cloud Save is disabled!");
            if (getListener() != null)
                getListener().onWriteDataResult(false, "CloudSaveDisabled");
            return;
        }
        _saveClient.open(saveFileName, true, SnapshotsClient.RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
            @Override
            public void onComplete(Task<SnapshotsClient.DataOrConflict<Snapshot>> task) {
                if (!task.isSuccessful()) {
                    LogD("writeData openFile Fail :" + task.getException().getLocalizedMessage());
                    if (getListener() != null)
                        getListener().onWriteDataResult(false, task.getException().getLocalizedMessage());
                } else {
                    // Declared outside the try so the write and commit below can use it; a failure
                    // to get it is reported and returns early.
                    Snapshot snapshot = null;
                    try {
                        snapshot = task.getResult().getData();
                    }
                    catch (Exception e) {
                        LogD("writeData openFile Fail :" + e.getLocalizedMessage());
                        if (getListener() != null)
                            getListener().onWriteDataResult(false, "openFile Fail: " + e.getLocalizedMessage());
                        return;
                    }
                    snapshot.getSnapshotContents().writeBytes(data.getBytes());
                    SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
                            .setDescription("")
                            .build();
                    _saveClient.commitAndClose(snapshot, metadataChange).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                        @Override
                        public void onComplete(Task<SnapshotMetadata> task) {
                            if (getListener() != null)
                            {
                                if (!task.isSuccessful())
                                {
                                    getListener().onWriteDataResult(false, task.getException().getLocalizedMessage());
                                }
                                else
                                {
                                    // The message names the file, e.g. "slot1 save success!" for
                                    // saveFileName slot1.
                                    getListener().onWriteDataResult(true, saveFileName + " save success!");
                                }
                            }
                        }});
                }
            }
        });
    }
}
