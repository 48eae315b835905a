/*
 * Enumerates edge complication positions, each pairing a numeric slot id with a selection string,
 * and groups them through predicates for duo, trio, quart and inner layouts. getLaunchBounds turns
 * a position into a tap rectangle through ComplicationSlotInfo.createTapRect. Raw ids can be
 * classified with the static isInnerType, which matches only the four inner slot ids.
 */
package com.samsung.android.watch.watchface.edgecomplication.common;

import android.graphics.Rect;

import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;

public enum Position {
    /**
     * Slot ids fall in three bands: 3001–3004 for edges, 3011–3014 for corners and 3021–3024 for
     * inner positions. Inner constants reuse the selection strings of their outer counterparts, so
     * a selection id alone can't tell INNER_LEFT from LEFT.
     */
    LEFT(3001, "complication-left-edge"),
    RIGHT(3002, "complication-right-edge"),
    BOTTOM(3003, "complication-bottom-edge"),
    TOP(3004, "complication-top-edge"),
    TOP_LEFT(3011, "complication-tl-edge"),
    TOP_RIGHT(3012, "complication-tr-edge"),
    BOTTOM_LEFT(3013, "complication-bl-edge"),
    BOTTOM_RIGHT(3014, "complication-br-edge"),
    INNER_LEFT(3021, "complication-left-edge"),
    INNER_RIGHT(3022, "complication-right-edge"),
    INNER_BOTTOM(3023, "complication-bottom-edge"),
    INNER_TOP(3024, "complication-top-edge"),
    /**
     * MAX has slot id 0 and an empty selection id, belongs to no group, and gets null bounds.
     */
    MAX(0, "");

    private final int slotId;
    private final String selectionId;

    Position(int value, String selectionId) {
        this.slotId = value;
        this.selectionId = selectionId;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getSelectionId() {
        return selectionId;
    }

    public boolean isDuoType() {
        switch (this) {
            case LEFT:
            case RIGHT:
                return true;
            default:
                return false;
        }
    }

    /**
     * The trio group adds BOTTOM to the duo pair, while TOP belongs to none of the groups.
     */
    public boolean isTrioType() {
        switch (this) {
            case LEFT:
            case RIGHT:
            case BOTTOM:
                return true;
            default:
                return false;
        }
    }

    public boolean isQuartType() {
        switch (this) {
            case TOP_LEFT:
            case TOP_RIGHT:
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                return true;
            default:
                return false;
        }
    }

    public boolean isInnerType() {
        switch (this) {
            case INNER_LEFT:
            case INNER_RIGHT:
            case INNER_BOTTOM:
            case INNER_TOP:
                return true;
            default:
                return false;
        }
    }

    /**
     * No inner slot uses 0, so an id of 0 returns false, as does any other id outside the four
     * inner values.
     */
    public static boolean isInnerType(int id) {
        return INNER_TOP.getSlotId() == id || INNER_BOTTOM.getSlotId() == id || INNER_LEFT.getSlotId() == id ||
                INNER_RIGHT.getSlotId() == id;
    }

    /**
     * The arguments mirror around 180: LEFT and RIGHT use 30 and 330, the corners 74 and 286, and
     * the inner positions 48 and 312, each pair summing to 360. TOP and MAX have no case and
     * return null, so callers must handle a null rectangle.
     */
    public Rect getLaunchBounds() {
        switch (this) {
            case LEFT:
                return ComplicationSlotInfo.createTapRect(30, 180);
            case RIGHT:
                return ComplicationSlotInfo.createTapRect(330, 180);
            case BOTTOM:
                return ComplicationSlotInfo.createTapRect(180, 330);
            case TOP_LEFT:
                return ComplicationSlotInfo.createTapRect(74, 74);
            case TOP_RIGHT:
                return ComplicationSlotInfo.createTapRect(286, 74);
            case BOTTOM_LEFT:
                return ComplicationSlotInfo.createTapRect(74, 286);
            case BOTTOM_RIGHT:
                return ComplicationSlotInfo.createTapRect(286, 286);
            case INNER_LEFT:
                return ComplicationSlotInfo.createTapRect(48, 180);
            case INNER_RIGHT:
                return ComplicationSlotInfo.createTapRect(312, 180);
            case INNER_BOTTOM:
                return ComplicationSlotInfo.createTapRect(180, 312);
            case INNER_TOP:
                return ComplicationSlotInfo.createTapRect(180, 48);
            default:
                return null;
        }
    }
}
