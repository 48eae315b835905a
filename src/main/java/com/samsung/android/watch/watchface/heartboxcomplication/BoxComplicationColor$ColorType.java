package com.samsung.android.watch.watchface.heartboxcomplication;

/**
 * Declaration order fixes each ordinal; reordering changes ordinal() and values().
 */
public enum BoxComplicationColor$ColorType {
    TRACKER,
    GRADIENT,
    DUO,
    ONE,
    NONE
}
