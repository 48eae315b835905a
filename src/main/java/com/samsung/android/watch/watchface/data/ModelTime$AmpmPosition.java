package com.samsung.android.watch.watchface.data;

enum ModelTime$AmpmPosition {
    /**
     * UNKNOWN is -1, so getValue is one less than ordinal: FIRST is 0 and LAST is 1.
     */
    UNKNOWN(-1),
    FIRST(0),
    LAST(1);
    
    final int mValue;

    ModelTime$AmpmPosition(int mValue) {
        this.mValue = mValue;
    }

    public int getValue() {
        return this.mValue;
    }
}
