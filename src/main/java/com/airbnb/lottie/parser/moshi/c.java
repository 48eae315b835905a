package com.airbnb.lottie.parser.moshi;

import com.samsung.android.wallpaper.curation.data.advanced.ImageInfoData;
import com.samsung.android.wallpaper.curation.data.advanced.PersonData;

import java.util.Comparator;

/**
 * Minified helper: a process-wide object picked by kind. As a comparator, kind 7 orders a
 * category's images by score, highest first (as CategoryLoader sorts its results), and kind 8 the
 * persons of the people category by their number of images, most first. Kinds 15 to 17 are plain
 * lock and cache tokens and compare nothing.
 */
public final class c implements Comparator<Object> {
    private final int kind;

    public c(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        switch (kind) {
            case 7:
                return Float.compare(((ImageInfoData) second).getTotalScore(), ((ImageInfoData) first).getTotalScore());
            case 8:
                return Integer.compare(((PersonData) second).getImageInfoDataList().size(),
                        ((PersonData) first).getImageInfoDataList().size());
            default:
                throw new UnsupportedOperationException("kind " + kind + " orders nothing");
        }
    }
}
