/*
 * An immutable value holder with four final fields: an int code, a label, a detail string and a
 * long timestamp. values() packs them into an array in a fixed order (code, label, detail,
 * timestamp), and equals, hashCode and toString all read that array. Changing its order or
 * contents therefore changes equality, hashing and the printed text together.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder;

import com.android.tools.r8.RecordTag;

import java.util.Arrays;

public final class FeedRecord extends RecordTag {
    public final int code;
    public final String detail;
    public final String label;
    public final long timestamp;

    public FeedRecord(int code, String label, String detail, long timestamp) {
        this.code = code;
        this.label = label;
        this.detail = detail;
        this.timestamp = timestamp;
    }

    /**
     * Only an object whose runtime class is exactly FeedRecord can match, and null gives false.
     * Arrays.equals then compares the four components pairwise with equals, so two null labels
     * count as equal.
     */
    public final boolean equals(Object obj) {
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (FeedRecord.class == cls) {
                return Arrays.equals(values(), ((FeedRecord) obj).values());
            }
        }
        return false;
    }

    public final int hashCode() {
        // Equal records yield element-wise equal arrays, so equal records always get equal hashes.
        return (Arrays.hashCode(values()) * 31) + FeedRecord.class.hashCode();
    }

    public final String toString() {
        Object[] values = values();
        // Component names as the record declares them
        String[] split = "a;b;c;d".length() == 0 ? new String[0] : "a;b;c;d".split(";");
        StringBuilder sb = new StringBuilder();
        sb.append(FeedRecord.class.getSimpleName());
        sb.append("[");
        // Names and values are paired by index. For example, code 5, label "x", detail "y" and
        // timestamp 10 print as FeedRecord[a=5, b=x, c=y, d=10].
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public final Object[] values() {
        return new Object[]{Integer.valueOf(this.code), this.label, this.detail, Long.valueOf(this.timestamp)};
    }
}
