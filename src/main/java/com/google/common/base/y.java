package com.google.common.base;

/**
 * Minified helper: argument and state checks and the toString helper, handed on to Guava's
 * Preconditions and MoreObjects.
 */
public final class y {
    private y() {
    }

    /** Throws IllegalArgumentException with the message when the condition is false. */
    public static void j(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    /** Throws IllegalStateException with the message when the condition is false. */
    public static void u(boolean condition, Object message) {
        Preconditions.checkState(condition, message);
    }

    /** Throws NullPointerException with the message when the value is null; returns it else. */
    public static <T> T m(T value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** A toString builder for the object: "Name{key=value, ...}". */
    public static Helper H(Object self) {
        return new Helper(MoreObjects.toStringHelper(self));
    }

    public static final class Helper {
        private final MoreObjects.ToStringHelper helper;

        Helper(MoreObjects.ToStringHelper helper) {
            this.helper = helper;
        }

        /** Adds the value under the name. */
        public Helper d(Object value, String name) {
            helper.add(name, value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
