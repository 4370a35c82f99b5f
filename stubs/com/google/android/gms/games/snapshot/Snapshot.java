/*
 * Stand-in for Google Play Games services' Snapshot, not the real library: an opened saved game.
 */
package com.google.android.gms.games.snapshot;

public class Snapshot {
    private final String mUniqueName;
    private final SnapshotContents mContents;

    public Snapshot(String uniqueName, byte[] contents) {
        mUniqueName = uniqueName;
        mContents = new SnapshotContents(contents);
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    public SnapshotContents getSnapshotContents() {
        return mContents;
    }
}
