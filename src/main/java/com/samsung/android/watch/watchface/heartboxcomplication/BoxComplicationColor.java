package com.samsung.android.watch.watchface.heartboxcomplication;

/**
 * Holds the types nested in BoxComplicationColor.
 */
public final class BoxComplicationColor {
    private BoxComplicationColor() {
    }

    /**
     * Declaration order fixes each ordinal; reordering changes ordinal() and values().
     */
    public enum ColorType {
        TRACKER,
        GRADIENT,
        DUO,
        ONE,
        NONE
    }
}
