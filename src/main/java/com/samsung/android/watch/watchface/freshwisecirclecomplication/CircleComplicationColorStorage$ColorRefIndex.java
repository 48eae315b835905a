package com.samsung.android.watch.watchface.freshwisecirclecomplication;

enum CircleComplicationColorStorage$ColorRefIndex {
    BG_COLOR,
    ICON_COLOR,
    TEXT_COLOR,
    SUB_TEXT_COLOR,
    INDEX_COLOR,
}
