// Stand-in for the vendor analytics SDK's utilities (not served by any registry): the two depths
// of a delimited log value, each with the delimiter between entries and between key and value.
package com.samsung.context.sdk.samsunganalytics.internal.util;

public final class Utils {
    private Utils() {
    }

    /** The nesting of a delimited value; a second-depth value's key and value are parted by 0x05. */
    public enum Depth {
        ONE_DEPTH("\u0002", "\u0003"),
        TWO_DEPTH("\u0004", "\u0005");

        public final String entryDelimiter;
        public final String keyValueDelimiter;

        Depth(String entryDelimiter, String keyValueDelimiter) {
            this.entryDelimiter = entryDelimiter;
            this.keyValueDelimiter = keyValueDelimiter;
        }
    }
}
