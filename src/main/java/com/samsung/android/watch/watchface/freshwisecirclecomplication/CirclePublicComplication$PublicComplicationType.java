package com.samsung.android.watch.watchface.freshwisecirclecomplication;

enum CirclePublicComplication$PublicComplicationType {
    EMPTY,
    NO_PERMISSION,
    NOT_CONFIGURED,
    SHORT_TEXT,
    MONOCHROMATIC_IMAGE,
    SMALL_IMAGE,
}
