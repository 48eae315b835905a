/*
 * Builds, once when the class is loaded, a table indexed by each Position's ordinal. It gives the
 * numbers 1 to 13 in the order LEFT, RIGHT, INNER_LEFT, INNER_RIGHT, BOTTOM, TOP, TOP_LEFT,
 * TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT, INNER_BOTTOM, INNER_TOP and MAX. A switch reading this
 * table sees those fixed numbers whatever order Position declares its constants in, and any
 * ordinal left unassigned reads 0.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import com.samsung.android.watch.watchface.edgecomplication.common.Position;

// Ordinal lookup table used by switches over Position.
public abstract class PositionSwitchMap {
    /**
     * Sized from Position.values() at load time, so indexing with any current constant's ordinal
     * stays within bounds.
     */
    public static final int[] $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position = new int[Position.values().length];

    static {
        // Each assignment has its own try. If a Position constant named here is not present when
        // the class loads, NoSuchFieldError is raised for that entry alone; the error is
        // swallowed, that slot stays 0, and the later entries are still filled.
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.RIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_LEFT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.TOP.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.TOP_LEFT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.TOP_RIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM_LEFT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.BOTTOM_RIGHT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_BOTTOM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.INNER_TOP.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            // MAX gets its own number, 13, so a switch can tell it apart from an unassigned slot
            // reading 0.
            $SwitchMap$com$samsung$android$watch$watchface$edgecomplication$common$Position[Position.MAX.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
