/*
 * Stand-in for Google Play Games services' SnapshotContents, not the real library.
 */
package com.google.android.gms.games.snapshot;

public class SnapshotContents {
    private byte[] mBytes;

    SnapshotContents(byte[] bytes) {
        mBytes = bytes.clone();
    }

    /** Replaces the whole contents. */
    public boolean writeBytes(byte[] content) {
        mBytes = content.clone();
        return true;
    }

    public byte[] readFully() {
        return mBytes.clone();
    }
}
