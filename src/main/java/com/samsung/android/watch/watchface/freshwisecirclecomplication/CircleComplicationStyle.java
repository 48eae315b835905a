/*
 * Default style for circle complications: colors, asset paths, fonts and background-rotation
 * settings, plus a listener list for color changes. Most getters return a fixed value or pass
 * their input through. Ambient, gradient, pivot and transition getters delegate to a base getter,
 * so overriding that one getter also changes the getters built on it. A few colors are read from
 * `ColorResources` through the stored `Context`. Listeners added with `addListener` are notified
 * when `setColorTransition` is called.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication;

import com.samsung.android.watch.watchface.heartlinecomplication.ColorResources;
import android.content.Context;
import android.graphics.Typeface;
import android.view.animation.PathInterpolator;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.chronograph.ComplicationChronograph;
import com.samsung.android.watch.watchface.text.TypefaceLoader;
import com.samsung.android.watch.watchface.util.ObservableValue;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Getters here are meant to be overridden. Keep the delegation chains intact so that ambient and
 * derived values keep following their base getter.
 */
public class CircleComplicationStyle {
    private static final String TAG = "CircleComplicationColorStorage";
    public static final String COMPLICATION_BG_PATH_BLACK = "Circle_type/complications_bg.png";
    public static final String COMPLICATION_BG_PATH_WHITE = "Circle_type/chronograph_bg_small.png";
    public static final String COMPLICATION_BG_PATH_NONE = "Circle_type/complications_bg_empty.png";
    public static final String COMPLICATION_STROKE_BG_PATH = "Circle_type/complication_bg_stroke_large.png";
    public static final String COMPASS_BG_PATH = "Circle_type/Compass/compass_bg_large.png";
    public static final String REVERSE_COMPASS_BG_PATH = "Circle_type/Compass/compass_bg_large_reverse.png";
    private static final String CHRONOGRAPH_HANDS_PATH = "Circle_type/Chronograph/chronograph_hands_small.png";
    private static final String CHRONOGRAPH_HANDS_PIVOT_PATH = "Aod/simple_classic_chronograph_hands_pivot_small.png";

    /**
     * Holds only the three second, minute and hour chronograph types. Looking up any other type
     * yields null.
     */
    private static HashMap<ComplicationChronograph.chronographType, String> DIAL_DARK_IMG_MAP = new HashMap<>();
    static {
        DIAL_DARK_IMG_MAP.put(ComplicationChronograph.chronographType.CHRONOGRAPH_SEC, "Circle_type/Chronograph/chronograph_dial_sec_small_dark.png");
        DIAL_DARK_IMG_MAP.put(ComplicationChronograph.chronographType.CHRONOGRAPH_MIN, "Circle_type/Chronograph/chronograph_dial_min_small_dark.png");
        DIAL_DARK_IMG_MAP.put(ComplicationChronograph.chronographType.CHRONOGRAPH_HOUR, "Circle_type/Chronograph/chronograph_dial_hr_small_dark.png");
    }

    /**
     * Needed by the resource-backed color getters, which call `getColor` on it on every call. It
     * must be non-null before those getters run.
     */
    public Context context;

    /**
     * Stays null until the first `addListener` call creates it. `setColorTransition` checks for
     * null so it works before any listener is added.
     */
    protected List<CircleComplicationListener> colorTransitionSetListeners;

    /**
     * Together with `TO_DEGREES`, this gives a 90-degree span from -90 to 0, returned by
     * `getRotateStartDegree` and `getRotateEndDegree`.
     */
    private static final float FROM_DEGREES = -90.f;

    private static final float TO_DEGREES = 0.f;

    /**
     * Returned unchanged by `getRotateRatio`.
     */
    private static final float COMP_BACKGROUND_ROTATE_RATIO = 2.2222223f;

    public CircleComplicationStyle(Context context) {
        this.context = context;
    }

    public int getIconColor(int defaultColor) {
        return defaultColor;
    }

    public CurvedGraphWidget.GraphType getGradientProgressGraphType() {
        return CurvedGraphWidget.GraphType.NORMAL_FILL;
    }

    public int[] getGradientColor(int color) {
        // Both branches give a two-stop gradient of one color. The base `getIconColor(int)`
        // returns its input, so here both yield `{color, color}`. The second branch differs only
        // once a subclass overrides `getIconColor` and `useDefaultIconColor`.
        return useDefaultIconColor() ? new int[]{color, color} : new int[]{getIconColor(color), getIconColor(color)};
    }

    public int[] getAmbientGradientColor(int color) {
        // `getAmbientIconColor(int)` delegates to `getIconColor(int)`, so the ambient gradient
        // matches the interactive one unless either method is overridden.
        return useDefaultIconColor() ? new int[]{color, color} : new int[]{getAmbientIconColor(color), getAmbientIconColor(color)};
    }

    /**
     * Passes through to the two-argument `getIconColor`, which returns its second argument. For
     * example, `getAmbientIconColor(0xffff0000, 0xffffffff)` yields `0xffffffff`.
     */
    public int getAmbientIconColor(int aodColor, int defaultAodColor) {
        return getIconColor(aodColor, defaultAodColor);
    }

    public int getIconColor(int color, int defaultAodColor) {
        return defaultAodColor;
    }

    public int getAmbientIconColor(int defaultColor) {
        return getIconColor(defaultColor);
    }

    /**
     * Starts with a null value. It is public and also returned by `getSecondHandsColorIndex`, so
     * both refer to the same observable.
     */
    public ObservableValue<Integer> secondHandsColorIndex = new ObservableValue<>(null);

    public ObservableValue<Integer> getSecondHandsColorIndex() {
        return secondHandsColorIndex;
    }

    public int getSecondHandsColor() {
        return 0xffffffff;
    }

    public int getAmbientChronographHandsColor() {
        return 0xffffffff;
    }

    /**
     * Follows `getSecondHandsColor`. The pivot getters below do the same, so overriding
     * `getSecondHandsColor` recolors hands and pivot together.
     */
    public int getChronographHandsColor() {
        return getSecondHandsColor();
    }

    public String getChronographHandsPath() {
        return CHRONOGRAPH_HANDS_PATH;
    }

    public String getChronographHandsPivotPath() {
        return CHRONOGRAPH_HANDS_PIVOT_PATH;
    }

    public int getChronographHandsPivotColor() {
        return getSecondHandsColor();
    }

    /**
     * Uses the interactive second-hands color, not `getAmbientChronographHandsColor`.
     */
    public int getAmbientChronographHandsPivotColor() {
        return getSecondHandsColor();
    }

    /**
     * Delegates to `getComplicationBgColor`, so transitions use the same background color unless
     * overridden.
     */
    public int getComplicationBgColorForTransition() {
        return getComplicationBgColor();
    }


    public int getChronographIndexColor() {
        return 0xffffffff;
    }

    public int getAmbientChronographIndexColor() {
        return 0xffffffff;
    }

    /**
     * As an ARGB int, 0 is fully transparent. The same holds for the other getters here that
     * return 0.
     */
    public int getChronographIndexBgColor() {
        return 0;
    }

    public int getAmbientChronographIndexBgColor() {
        return 0;
    }

    public int getChronographStrokeColor() {
        return 0;
    }

    public int getAmbientChronographStrokeColor() {
        return 0;
    }

    public int getChronographIndexNumColor() {
        return 0;
    }

    public int getAmbientChronographIndexNumColor() {
        return 0;
    }



    /**
     * Delegates to the static map, so it returns null for any type other than the three stored
     * ones.
     */
    public String getChronographIndexPath(ComplicationChronograph.chronographType chronographType) {
        return DIAL_DARK_IMG_MAP.get(chronographType);
    }

    public String getChronographIndexNumPath(ComplicationChronograph.chronographType chronographType) {
        return DIAL_DARK_IMG_MAP.get(chronographType);
    }

    /**
     * Fixed index returned regardless of any observable color index.
     */
    public int getIconColorIndex() {
        return 3;
    }

    public boolean useAdditionalChronographIndexLayer() {
        return false;
    }

    public int getDayOfWeekActiveColor(int colorIn) {
        return colorIn;
    }

    public int getDayOfWeekDeActiveColor(int colorIn) {
        return colorIn;
    }

    public int getDayOfWeekDividerColor(int colorIn) {
        return colorIn;
    }

    public float getRotateStartDegree() {
        return FROM_DEGREES;
    }

    public float getRotateEndDegree() {
        return TO_DEGREES;
    }

    public float getRotateRatio() {
        return COMP_BACKGROUND_ROTATE_RATIO;
    }

    /**
     * Returns an empty string, whereas `getAmbientChronographIndexBgPath` returns null. Callers
     * must handle both forms.
     */
    public String getChronographHandsShadowPath() {
        return "";
    }

    public String getChronographHandsPivotShadowPath() {
        return "";
    }


    /**
     * Follows `useDefaultIconColor`, so progress and icon coloring switch together.
     */
    public boolean useDefaultProgressColor() {
        return useDefaultIconColor();
    }

    public int getComplicationBgColor() {
        return 0xffffffff;
    }

    public int getAmbientComplicationBgColor() {
        return getComplicationBgColor();
    }

    /**
     * Resolved from resources on each call. The ambient variant delegates here.
     */
    public int getProgressBgColor() {
        return context.getColor(ColorResources.complication_bg_line_color);
    }

    public int getCompassWindBgColor() {
        return context.getColor(ColorResources.complication_dark_color);
    }

    public int getAmbientProgressBgColor() {
        return getProgressBgColor();
    }

    public int getProgressBgDotColor() {
        return 0xffffffff;
    }

    public int getTextColor() {
        return context.getColor(ColorResources.complication_dark_color);
    }

    public int getAmbientTextColor() {
        return getTextColor();
    }

    public int getSubTextColor() {
        return context.getColor(ColorResources.complication_sub_text_color);
    }

    public int getAmbientSubTextColor() {
        return getSubTextColor();
    }

    /**
     * The ambient path delegates here, so both modes use the same background image unless
     * overridden.
     */
    public String getComplicationBgPath() {
        return COMPLICATION_BG_PATH_BLACK;
    }

    public String getAmbientComplicationBgPath() {
        return getComplicationBgPath();
    }

    public String getCompassIndexPath() {
        return COMPASS_BG_PATH;
    }

    public String getReverseCompassIndexPath() {
        return REVERSE_COMPASS_BG_PATH;
    }

    public String getChronographIndexBgPath() {
        return COMPASS_BG_PATH;
    }

    public String getChronographStrokePath() {
        return COMPASS_BG_PATH;
    }

    public String getAmbientChronographIndexBgPath() {
        return null;
    }

    public int getStrokeColor() {
        return 0;
    }

    /**
     * The `contains` check (by `equals`) prevents duplicate registration, so each listener is
     * notified at most once per transition. Insertion order is kept.
     */
    public void addListener(CircleComplicationListener listener) {
        if (colorTransitionSetListeners == null) {
            colorTransitionSetListeners = new ArrayList<>();
        }
        if (!colorTransitionSetListeners.contains(listener)) {
            colorTransitionSetListeners.add(listener);
        }
    }

    /**
     * Removes by `equals`, matching the duplicate check in `addListener`, so at most one matching
     * entry exists.
     */
    public void removeListener(CircleComplicationListener listener) {
        colorTransitionSetListeners.remove(listener);
    }

    /**
     * Calls `onChanged` on each registered listener in registration order, with no arguments. The
     * list is iterated directly, so an `onChanged` callback must not add or remove listeners.
     */
    public void setColorTransition(CircleComplicationBase fromComp, CircleComplicationBase toComp) {
        if (colorTransitionSetListeners != null) {
            for (CircleComplicationListener listener : colorTransitionSetListeners) {
                listener.onChanged();
            }
        }
    }

    public int[] getColorList(int[] defaultColorList) {
        return defaultColorList;
    }

    public int[] getAmbientColorList(int[] defaultColorList) {
        return getColorList(defaultColorList);
    }

    public int[] getProgressActiveColor(int[] defaultColorList) {
        return defaultColorList;
    }

    /**
     * A new cubic Bezier interpolator with control points (0.17, 0.17) and (0.2, 1.0) is built on
     * every call. It pairs with `getBgRotationDuration`.
     */
    public PathInterpolator getBgRotationPathInterpolator() {
        return new PathInterpolator(0.17f, 0.17f, 0.2f, 1.0f);
    }

    public int getBgRotationDuration() {
        return 1500;
    }

    public boolean applyTranslate() {
        return true;
    }

    public boolean getBgRotatable() {
        return false;
    }

    public int getIconMaskingColor() {
        return 0xffffffff;
    }

    public boolean isIconMasking() {
        return false;
    }

    public boolean isStrokeApplicable() {
        return false;
    }

    /**
     * Ignores `phaseIdx` and returns an empty path for every phase.
     */
    public String getMoonPhaseImagePath(int phaseIdx) {
        return "";
    }

    public int getMoonPhaseColor() {
        return 0xffffffff;
    }

    public String getStrokeBgPath() {
        return COMPLICATION_STROKE_BG_PATH;
    }

    public boolean isBgColorChangeable() {
        return false;
    }

    /**
     * Names the same family that `getFont()` loads through `TypefaceLoader`.
     */
    public String getFontFamily() {
        return "sec-medium";
    }

    /**
     * Returns the given typeface unchanged.
     */
    public Typeface getFont(Typeface tf) {
        return tf;
    }

    public int getTimeComplicationMinColor(int defaultColor) {
        return defaultColor;
    }

    public int getAmbientTimeComplicationMinColor(int defaultColor) {
        return getTimeComplicationMinColor(defaultColor);
    }

    public boolean isTimeNumberImagePathApply() {
        return false;
    }

    public String getIconMaskingImagePath() {
        return null;
    }

    public boolean useGrayScaleIconImageForPublic() {
        return false;
    }

    public boolean applyIconColorToPublicWhiteSmallImage() {
        return false;
    }

    /**
     * Returns null, consistent with `isTimeNumberImagePathApply` returning false.
     */
    public HashMap<Integer, String> getTimeNumImagePathMap() {
        return null;
    }

    public boolean isSupportHandsColorOption() {
        return false;
    }

    public boolean useMonoColorIconForAmbientMode() {
        return false;
    }

    /**
     * Returns the public field declared below. Field initializers run at construction, so
     * declaration order does not matter here.
     */
    public ObservableValue<Integer> getComplicationColorIndex() {
        return complicationColorIndex;
    }

    public ObservableValue<Integer> complicationColorIndex = new ObservableValue<>(null);

    public boolean useDefaultIconColor() {
        return true;
    }

    // Four stress levels, each drawn with a lower alpha than the previous one
    public int[] getStressColorList(int[] defaultColors) {
        // Returns the caller's array itself, not a copy.
        if (useDefaultIconColor()) {
           return defaultColors;
        }
        // `defaultColors` needs at least four entries or indexing throws. Each entry keeps its
        // icon-mapped RGB and gets a fixed alpha of 255, 192, 128 or 64; for example, white at
        // index 2 becomes `0x80ffffff`.
        return new int[]{
                ColorUtils.setAlphaComponent(getIconColor(defaultColors[0]), 255),
                ColorUtils.setAlphaComponent(getIconColor(defaultColors[1]), 192),
                ColorUtils.setAlphaComponent(getIconColor(defaultColors[2]), 128),
                ColorUtils.setAlphaComponent(getIconColor(defaultColors[3]), 64)
        };
    }

    /**
     * Creates a typeface on each call rather than caching one.
     */
    public Typeface getFont() {
        return TypefaceLoader.createTypeface("sec-medium");
    }

    public boolean useDefaultCompassIndex() {
        return true;
    }

    /**
     * Returns null, unlike `getFont()`, so compass callers must handle a missing typeface.
     */
    public Typeface getFontForCompass() {
        return null;
    }

    public boolean updateSleepCoachingColor() {
        return false;
    }
}
