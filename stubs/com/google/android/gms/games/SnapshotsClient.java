/*
 * Stand-in for Google Play Games services' SnapshotsClient, not the real library: each player's
 * saved games are kept in memory as bytes per name.
 */
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SnapshotsClient {
    public static final int RESOLUTION_POLICY_MOST_RECENTLY_MODIFIED = 3;

    /** Player id to snapshot name to its stored contents. */
    private static final Map<String, Map<String, byte[]>> SAVES = new HashMap<>();

    /** Player id to the names of the snapshots that are open until committed or discarded. */
    private static final Map<String, Set<String>> OPEN = new HashMap<>();

    private final Map<String, byte[]> mSaves;
    private final Set<String> mOpen;

    SnapshotsClient(String playerId) {
        mSaves = SAVES.computeIfAbsent(playerId, id -> new HashMap<>());
        mOpen = OPEN.computeIfAbsent(playerId, id -> new HashSet<>());
    }

    public static class DataOrConflict<T> {
        private final T mData;

        DataOrConflict(T data) {
            mData = data;
        }

        public T getData() {
            return mData;
        }
    }

    /** The conflict policy is not used: one device never conflicts with itself. */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        byte[] stored = mSaves.get(fileName);
        if (stored == null && !createIfNotFound) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Snapshot not found: " + fileName)));
        }
        if (!mOpen.add(fileName)) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Snapshot already open: " + fileName)));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(fileName, stored == null ? new byte[0] : stored)));
    }

    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange metadataChange) {
        mSaves.put(snapshot.getUniqueName(), snapshot.getSnapshotContents().readFully());
        mOpen.remove(snapshot.getUniqueName());
        return Tasks.forResult(new SnapshotMetadata(snapshot.getUniqueName(), metadataChange.getDescription()));
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        mOpen.remove(snapshot.getUniqueName());
        return Tasks.forResult(null);
    }
}
