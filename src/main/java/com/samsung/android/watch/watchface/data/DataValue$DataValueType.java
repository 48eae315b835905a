package com.samsung.android.watch.watchface.data;

/**
 * Kind of Java value a data value holds. Declaration order fixes each kind's ordinal.
 */
public enum DataValue$DataValueType {
    INTEGER,
    LONG,
    FLOAT,
    DOUBLE,
    BOOLEAN,
    STRING,
    OBJECT;
}
