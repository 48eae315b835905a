/*
 * Lists five colour roles in a fixed order, with ordinals running from BG_COLOR at 0 to
 * INDEX_COLOR at 4.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

/**
 * Holds the types nested in CircleComplicationColorStorage.
 */
public final class CircleComplicationColorStorage {
    private CircleComplicationColorStorage() {
    }

    enum ColorRefIndex {
        BG_COLOR,
        ICON_COLOR,
        TEXT_COLOR,
        SUB_TEXT_COLOR,
        INDEX_COLOR,
    }
}
