/*
 * Holds one search hit: the matched item, the string it was scored on, its edit distance and the
 * text position where the best match ends; FuzzySearch ranks hits by these values.
 */
package com.samsung.android.waterplugin.searchable.engine.model;

import androidx.annotation.NonNull;

public class ResultWrapper<T> {
    private String rawString;
    private final T mainObject;
    private final int distance;
    private final int kmpIndex;

    public ResultWrapper(T mainObject, String string, int distance, int kmpIndex) {
        this.mainObject = mainObject;
        // FuzzySearch passes the lowercased item text here, not the item's displayed text.
        this.rawString = string;
        this.distance = distance;
        this.kmpIndex = kmpIndex;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getKMPIndex() {
        return this.kmpIndex;
    }

    public T getMainObject() {
        return this.mainObject;
    }

    public String getString() {
        return this.rawString;
    }

    public void setString(String string) {
        this.rawString = string;
    }

    /**
     * ResultComparator uses this text as its last tie-break, so changing the string with setString
     * can change the sort order.
     */
    @Override
    @NonNull
    public String toString() {
        return "rawString = " + this.rawString + " distance = " + this.distance;
    }
}
