/*
 * Stand-in for Google Play Games services' SnapshotMetadataChange, not the real library.
 */
package com.google.android.gms.games.snapshot;

/**
 * Holds only a description, unlike the Play Games class, which also carries cover image, played
 * time and progress.
 */
public class SnapshotMetadataChange {
    private final String mDescription;

    private SnapshotMetadataChange(String description) {
        mDescription = description;
    }

    public String getDescription() {
        return mDescription;
    }

    public static final class Builder {
        private String mDescription;

        public Builder setDescription(String description) {
            mDescription = description;
            return this;
        }

        public SnapshotMetadataChange build() {
            return new SnapshotMetadataChange(mDescription);
        }
    }
}
