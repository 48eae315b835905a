package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public enum CircleComplicationItem$CIRCLE_COMPLICATION_FEATURE {
    CIRCLE_COMPLICATION_BASIC,
    CIRCLE_COMPLICATION_GOLF_23_EDITION,
}
