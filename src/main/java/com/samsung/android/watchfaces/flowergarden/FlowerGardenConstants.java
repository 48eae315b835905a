/*
 * Holds the shared constants of the flower garden face: the default background candidate, the
 * natural face size, the package and service names used to load and watch the stylize result, and
 * asset paths for hands and backgrounds.
 */
package com.samsung.android.watchfaces.flowergarden;

import android.util.Size;

public final class FlowerGardenConstants {

    /**
     * FlowerGardenUtil strips the bg_ prefix from this, which gives SEASON_NAME_DEFAULT.
     */
    public static final String XML_SEASON_CANDIDATE_DEFAULT = "bg_summer";

    public static final String SEASON_NAME_DEFAULT = "summer";
    public static final String CONTEXTUAL_STATE_NAME_NORMAL = "normal";
    public static final String CONTEXTUAL_STATE_NAME_LOW_BATTERY = "low battery";
    public static final String CONTEXTUAL_STATE_NAME_NOTIFICATION = "notification";

    public static int NATURAL_WIDTH = 360;
    public static int NATURAL_HEIGHT = 360;
    /**
     * Built once at class initialization from the two fields above, so later changes to them do
     * not reach it.
     */
    public static Size NATURAL_SIZE = new Size(NATURAL_WIDTH, NATURAL_HEIGHT);

    public static final String FLOWER_GARDEN_WATCHFACE_PACKAGE_NAME = "com.samsung.android.watch.watchface.flowergarden";
    public static final String FLOWER_GARDEN_WATCHFACE_CLASS_NAME = "com.samsung.android.watch.watchface.flowergarden.FlowerGardenWatchFaceService";

    public static final String HR_HAND_PATH = "Hands/hands_simple_hr_white.png";
    public static final String MIN_HAND_PATH = "Hands/hands_simple_min_white.png";
    public static final String SEC_HAND_PATH = "Hands/hands_sec.png";
    public static final String PIVOT_PATH = "Hands/hands_sec_pivot.png";

    public static final String HR_HAND_SHADOW_PATH = "Hands/hands_hr_shadow.png";
    public static final String MIN_HAND_SHADOW_PATH = "Hands/hands_min_shadow.png";
    public static final String SEC_HAND_SHADOW_PATH = "Hands/hands_sec_shadow.png";

    /**
     * Joined as prefix + season + suffix and resolved under WatchUtils.baseDirectory.
     */
    public static final String BG_IMAGE_PATH_PREFIX = "background_images/flower_garden_bg_image_";
    public static final String BG_IMAGE_PATH_SUFFIX = ".png";

    private FlowerGardenConstants() {
    }
}
