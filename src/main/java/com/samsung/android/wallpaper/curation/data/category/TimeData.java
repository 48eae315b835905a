/*
 * Immutable pair linking a media id to a time value, with equality and hashing over both fields so
 * it can serve as a map key or set entry.
 */
package com.samsung.android.wallpaper.curation.data.category;

public final class TimeData {
    public final long secMediaId;
    public final long time;

    public TimeData(long secMediaId, long time) {
        this.secMediaId = secMediaId;
        this.time = time;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity returns true at once; a null or another type fails instanceof, and both fields
        // must otherwise match.
        if (this != obj) {
            if (!(obj instanceof TimeData)) {
                return false;
            }
            TimeData timeData = (TimeData) obj;
            if (this.secMediaId != timeData.secMediaId) {
                return false;
            }
            if (this.time != timeData.time) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes secMediaId hash * 31 + time hash; for id 10 and time 5 this gives 310 + 5 =
        // 315. Both fields are final, so the hash stays stable.
        return Long.hashCode(this.time) + (Long.hashCode(this.secMediaId) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TimeData(secMediaId=");
        sb.append(this.secMediaId);
        sb.append(", time=");
        sb.append(this.time);
        sb.append(")");
        return sb.toString();
    }
}
