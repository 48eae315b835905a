/*
 * Immutable-by-interface record of one color-picking background: its selection id, its pattern
 * type and its color array. BackgroundType maps each pattern to the type string used in the result
 * XML.
 */
package com.samsung.android.watchfaces.mystyle;

import androidx.annotation.NonNull;

import java.util.Arrays;

final public class MyStyleBackgroundData {

    private String mId; // mId is ColorPickingBackgroundSelection's id in result.xml
    private BackgroundType mBackgroundType;
    private int[] mColors;

    public enum BackgroundType {
        GRADATION("gradation"), PATTERN_1("layer_1"),
        PATTERN_2("layer_2"), PATTERN_3("layer_3"), PATTERN_4("layer_4"), PATTERN_5("layer_5"),
        PATTERN_6("layer_6"), PATTERN_7("layer_7");

        private final String mType;

        BackgroundType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }

        /**
         * Matching uses exact string equality, e.g. "layer_4" gives PATTERN_4; an unknown or null
         * type matches nothing and throws IllegalArgumentException.
         */
        public static BackgroundType getByType(String type) {
            for (BackgroundType g : BackgroundType.values()) {
                if (g.getType().equals(type))
                    return g;
            }
            throw new IllegalArgumentException(type + " is not a valid PropName");
        }
    }

    public MyStyleBackgroundData(final String id, final BackgroundType type, @NonNull final int[] colors) {
        this.mId = id;
        this.mBackgroundType = type;
        // The array is kept by reference, so later changes to it by the caller show through
        // getColors.
        this.mColors = colors;
    }

    public MyStyleBackgroundData(final MyStyleBackgroundData background) {
        this.mId = background.mId;
        this.mBackgroundType = background.mBackgroundType;
        // The copy gets its own color array, so editing the copy's colors leaves the source
        // untouched.
        this.mColors = Arrays.copyOf(background.mColors, background.mColors.length);
    }

    public int[] getColors() {
        return mColors;
    }

    public String getId() {
        return mId;
    }

    public BackgroundType getType() {
        return mBackgroundType;
    }
}
