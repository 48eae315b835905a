package com.samsung.android.watch.watchface.freshwisecirclecomplication;

public enum CirclePublicComplicationItem$PublicComplicationFormat {
    COMPLICATION_NONE,
    COMPLICATION_TEXT_ONLY,
    COMPLICATION_ICON_TEXT,
    COMPLICATION_TEXT_TEXT,
    COMPLICATION_SMALL_IMAGE_ICON,
    COMPLICATION_SMALL_IMAGE_PHOTO,
    COMPLICATION_MONOCHROMATIC_IMAGE,
    COMPLICATION_FORMAT_MAX,
    ;
}
