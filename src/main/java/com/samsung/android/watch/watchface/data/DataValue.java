/*
 * Holds one value together with the kind that says which field is live; conversions go through a
 * double except where a long is read directly, and equality and hashing compare the kind and the
 * boxed value.
 */
package com.samsung.android.watch.watchface.data;

import java.util.Objects;

/**
 * One published value of a data field: a number, flag, text or object, kept with its kind. The
 * as* readers convert between kinds (a flag reads as 1 or 0, a number as its text); the get*
 * readers return the value of their own kind.
 */
public final class DataValue {
    /**
     * The fields are public and settable, so changing type without setting the matching field
     * makes every reader use that field's default.
     */
    public DataValueType type;
    public int intValue;
    public long longValue;
    public float floatValue;
    public double doubleValue;
    public boolean booleanValue;
    public String stringValue;
    public Object objectValue;

    /**
     * An OBJECT whose objectValue is null: getValue and asString give null, asInt gives 0 and
     * isTruthy gives false.
     */
    public DataValue() {
        this.type = DataValueType.OBJECT;
    }

    public DataValue(int value) {
        this.type = DataValueType.INTEGER;
        this.intValue = value;
    }

    public DataValue(long value) {
        this.type = DataValueType.LONG;
        this.longValue = value;
    }

    public DataValue(float value) {
        this.type = DataValueType.FLOAT;
        this.floatValue = value;
    }

    public DataValue(double value) {
        this.type = DataValueType.DOUBLE;
        this.doubleValue = value;
    }

    public DataValue(boolean value) {
        this.type = DataValueType.BOOLEAN;
        this.booleanValue = value;
    }

    public DataValue(String value) {
        this.type = DataValueType.STRING;
        this.stringValue = value;
    }

    /**
     * Boxed numbers such as an Integer pick this constructor, not the int one, and become OBJECT
     * values; asNumber still reads them through Number.
     */
    public DataValue(Object value) {
        this.type = DataValueType.OBJECT;
        this.objectValue = value;
    }

    /** The value as an object of its kind (an Integer, a String...). */
    public Object getValue() {
        switch (this.type) {
            case INTEGER:
                return this.intValue;
            case LONG:
                return this.longValue;
            case FLOAT:
                return this.floatValue;
            case DOUBLE:
                return this.doubleValue;
            case BOOLEAN:
                return this.booleanValue;
            case STRING:
                return this.stringValue;
            default:
                return this.objectValue;
        }
    }

    private double asNumber() {
        switch (this.type) {
            case INTEGER:
                return this.intValue;
            case LONG:
                return this.longValue;
            case FLOAT:
                return this.floatValue;
            case DOUBLE:
                return this.doubleValue;
            case BOOLEAN:
                return this.booleanValue ? 1 : 0;
            case STRING:
                try {
                    // Text is trimmed then parsed, so " 42 " gives 42.0, while null or text such
                    // as "abc" gives 0.
                    return this.stringValue == null ? 0 : Double.parseDouble(this.stringValue.trim());
                } catch (NumberFormatException e) {
                    return 0;
                }
            default:
                return this.objectValue instanceof Number ? ((Number) this.objectValue).doubleValue() : 0;
        }
    }

    public int asInt() {
        // A LONG is cast straight to int, keeping its low 32 bits, so 3,000,000,000 gives
        // -1,294,967,296; other kinds go through a double, whose cast clamps, so 3.0E9 gives
        // 2,147,483,647.
        return this.type == DataValueType.LONG ? (int) this.longValue : (int) asNumber();
    }

    public long asLong() {
        // Reading a LONG directly keeps values above 2^53 exact, which a round trip through double
        // would not.
        return this.type == DataValueType.LONG ? this.longValue : (long) asNumber();
    }

    public float asFloat() {
        return (float) asNumber();
    }

    public String asString() {
        Object value = getValue();
        return value == null ? null : value.toString();
    }

    /** A set flag, a nonzero number, a non-empty text or a present object. */
    public boolean isTruthy() {
        switch (this.type) {
            case BOOLEAN:
                return this.booleanValue;
            case STRING:
                return this.stringValue != null && !this.stringValue.isEmpty();
            case OBJECT:
                return this.objectValue instanceof Boolean ? (Boolean) this.objectValue : this.objectValue != null;
            default:
                // Covers the numeric kinds; NaN is not equal to 0, so it counts as true.
                return asNumber() != 0;
        }
    }

    /** The object held, e.g. a ModelSensor.DisplayOrientation. */
    public Object asOrientation() {
        return this.objectValue;
    }

    /**
     * The get* readers do no conversion: getInt on a LONG value returns the unset intValue, 0.
     */
    public int getInt() {
        return this.intValue;
    }

    public float getFloat() {
        return this.floatValue;
    }

    public boolean getBoolean() {
        return this.booleanValue;
    }

    public String getString() {
        return this.stringValue;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DataValue)) {
            return false;
        }
        DataValue value = (DataValue) other;
        // The kind must match as well as the value, so INTEGER 1 and LONG 1 are not equal.
        return value.type == this.type && Objects.equals(value.getValue(), getValue());
    }

    @Override
    public int hashCode() {
        // Hashes the same pair that equals compares, so equal values always get the same hash.
        return Objects.hash(this.type, getValue());
    }

    @Override
    public String toString() {
        return this.type + ":" + getValue();
    }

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
