package com.samsung.android.watch.watchface.data;

/**
 * Names one data field that a model publishes. Keys of the same type are equal, so a key made
 * anew finds the entry another key of that type stored in a map.
 */
public final class DataSourceKey {
    public final DataSourceType sourceType;

    public DataSourceKey(DataSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public boolean matches(DataSourceType type) {
        return this.sourceType == type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DataSourceKey && ((DataSourceKey) other).sourceType == this.sourceType;
    }

    @Override
    public int hashCode() {
        return this.sourceType == null ? 0 : this.sourceType.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(this.sourceType);
    }
}
