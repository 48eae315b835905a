/*
 * Holds per-font-style layout tables for a digital clock: each array has one entry per FontStyle
 * in declaration order, indexed by getInt(), which returns the ordinal.
 */
package com.samsung.android.watchfaces.healthmodular;

import android.graphics.Rect;

public class HealthModularClockTypes {
    public enum FontStyle {
        NORMAL,
        SIMPLE,
        ACTIVE,
        CUTE,
        STAMP,
        RETRO_STRIPE,
        BOLD_SERIF,
        CUSHION;

        FontStyle() {
        }

        public int getInt() {
            return this.ordinal();
        }
    }

    /**
     * Asset path patterns whose %d takes a single digit from 0 to 9, so NORMAL with 4 gives
     * Num/info_bricks_digital_time_num_4.png.
     */
    public static final String[] NUMBER_IMAGES_FORMAT =
            new String[]{
                    "Num/info_bricks_digital_time_num_%d.png",
                    "Simple_num/info_bricks_digital_time_simple_num_%d.png",
                    "Active_num/info_bricks_digital_time_active_num_%d.png",
                    "Cute_num/info_bricks_digital_time_cute_num_%d.png",
                    "Stamp_num/info_bricks_digital_time_stamp_num_%d.png",
                    "Retro_stripe_num/info_bricks_digital_time_retro_stripe_num_%d.png",
                    "Bold_Serif_num/info_bricks_digital_time_bold_serif_num_%d.png",
                    "Cushion_num/info_bricks_digital_time_cushion_%d.png"
            };

    /**
     * Horizontal shift, cast to int when used, for the units digit: its x is left + right +
     * offset, so NORMAL puts it at 60 + 67 - 5 = 122.
     */
    public static final float[] DIGIT_OFFSET =
            new float[]{-5.0f, 0.0f, -5.0f, 0.0f, -1.0f, 0.0f, 0.0f, 0.0f};

    /**
     * Each Rect supplies x, y and the remaining two setGeometry arguments for the hour tens digit;
     * MINUTE_GEOMETRY differs mainly in top, which places the minutes lower.
     */
    public static final Rect[] HOUR_GEOMETRY =
            new Rect[]{
                    new Rect(60, 18, 67, 131),
                    new Rect(59, 18, 63, 131),
                    new Rect(60, 18, 67, 131),
                    new Rect(55, 18, 72, 124),
                    new Rect(63, 18, 63, 131),
                    new Rect(63, 18, 61, 131),
                    new Rect(57, 18, 70, 131),
                    new Rect(56, 18, 71, 131)
            };

    public static final Rect[] MINUTE_GEOMETRY =
            new Rect[]{
                    new Rect(60, 118, 67, 131),
                    new Rect(59, 118, 63, 131),
                    new Rect(60, 118, 67, 131),
                    new Rect(55, 118, 72, 124),
                    new Rect(63, 115, 63, 131),
                    new Rect(63, 118, 61, 131),
                    new Rect(57, 118, 70, 131),
                    new Rect(56, 118, 71, 131)
            };
}
