/*
 * Value holder for one media item's group membership, made of a media id, a group id and a
 * best-image flag, with equality, hashing and text built from all three fields.
 */
package com.samsung.android.wallpaper.curation.data.base;

public final class GroupContentsData {
    public boolean bestImage;
    public long groupId;
    public long secMediaId;

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; otherwise a null or any other type fails the instanceof
        // check, and every field must match.
        if (this != obj) {
            if (!(obj instanceof GroupContentsData)) {
                return false;
            }
            GroupContentsData groupContentsData = (GroupContentsData) obj;
            if (this.secMediaId != groupContentsData.secMediaId) {
                return false;
            }
            if (this.groupId != groupContentsData.groupId) {
                return false;
            }
            if (this.bestImage != groupContentsData.bestImage) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fields are public and mutable, so changing one while the object sits in a hash-based
     * collection leaves it under a stale hash.
     */
    @Override
    public final int hashCode() {
        // Computes (secMediaId hash * 31 + groupId hash) * 31 + bestImage hash; for ids 1 and 2
        // with false this gives (31 + 2) * 31 + 1237 = 2260.
        return Boolean.hashCode(this.bestImage) + (Long.hashCode(this.groupId) + Long.hashCode(this.secMediaId) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GroupContentsData(secMediaId=");
        sb.append(this.secMediaId);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", bestImage=");
        sb.append(this.bestImage);
        sb.append(")");
        return sb.toString();
    }
}
