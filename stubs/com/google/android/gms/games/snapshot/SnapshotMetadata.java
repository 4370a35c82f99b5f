/*
 * Stand-in for Google Play Games services' SnapshotMetadata, not the real library.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
    private final String mUniqueName;
    private final String mDescription;

    public SnapshotMetadata(String uniqueName, String description) {
        mUniqueName = uniqueName;
        mDescription = description;
    }

    public String getUniqueName() {
        return mUniqueName;
    }

    public String getDescription() {
        return mDescription;
    }
}
