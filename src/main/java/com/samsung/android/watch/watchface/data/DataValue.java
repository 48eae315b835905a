package com.samsung.android.watch.watchface.data;

/**
 * Holds the types nested in DataValue.
 */
public final class DataValue {
    private DataValue() {
    }

    /**
     * Kind of Java value a data value holds. Declaration order fixes each kind's ordinal.
     */
    public enum DataValueType {
        INTEGER,
        LONG,
        FLOAT,
        DOUBLE,
        BOOLEAN,
        STRING,
        OBJECT;
    }
}
