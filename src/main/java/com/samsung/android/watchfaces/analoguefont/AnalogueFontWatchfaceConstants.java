/*
 * Two option enums whose getInt returns the declaration position, so NAVY gives 2 and reordering
 * constants changes every integer they map to.
 */
package com.samsung.android.watchfaces.analoguefont;

public interface AnalogueFontWatchfaceConstants {
    public enum DialType {
        TYPE_1,
        TYPE_2,
        TYPE_3;

        public int getInt() {
            return ordinal();
        }
    }

    public enum Color {
        MAROON,
        BLUE,
        NAVY,
        ORANGE,
        BROWN,
        LIGHT_GREEN,
        CARROT,
        TREE,
        SNOWMAN;

        public int getInt() {
            return ordinal();
        }
    }
}
