// Stand-in for the vendor analytics SDK's utilities (not served by any registry): only the
// nesting depths of a logged map, each with the characters that part its entries and its keys
// from their values.
package com.samsung.context.sdk.samsunganalytics.internal.util;

public final class Utils {
    private Utils() {
    }

    public enum Depth {
        ONE_DEPTH("\u0002", "\u0003"),
        TWO_DEPTH("\u0004", "\u0005"),
        THREE_DEPTH("\u0006", "\u0007");

        private final String collectionDelimiter;
        private final String keyValueDelimiter;

        Depth(String collectionDelimiter, String keyValueDelimiter) {
            this.collectionDelimiter = collectionDelimiter;
            this.keyValueDelimiter = keyValueDelimiter;
        }

        public String getCollectionDelimiter() {
            return collectionDelimiter;
        }

        public String getKeyValueDelimiter() {
            return keyValueDelimiter;
        }
    }
}
