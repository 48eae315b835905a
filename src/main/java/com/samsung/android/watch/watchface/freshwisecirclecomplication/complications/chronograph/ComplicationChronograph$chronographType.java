package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph;

/**
 * Sub-dial kind. It picks the tachymeter source this dial listens to and the hand's degrees per
 * unit.
 */
public enum ComplicationChronograph$chronographType
{
    CHRONOGRAPH_SEC, CHRONOGRAPH_MIN, CHRONOGRAPH_HOUR;

    private ComplicationChronograph$chronographType() {
    }
}
