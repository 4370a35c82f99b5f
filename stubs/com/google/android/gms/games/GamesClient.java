/*
 * Stand-in for Google Play Games services' GamesClient, not the real library.
 */
package com.google.android.gms.games;

import android.view.View;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesClient {
    GamesClient() {}

    /** Popups are not drawn by the stand-in. */
    public Task<Void> setViewForPopups(View view) {
        return Tasks.forResult(null);
    }
}
