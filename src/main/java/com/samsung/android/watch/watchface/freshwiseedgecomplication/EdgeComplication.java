/*
 * Base class for a complication drawn along one of four edges of a 360 by 360 watch face, chosen
 * by a Position and showing a Content. The constructor takes the tap square from TAP_AREAS by the
 * position index, builds slot info from the position's slot ID and maps the content to a base
 * complication type. Subclasses build their widgets with the static and final helpers here, which
 * pick geometry by the same position index and colors by content and the current style. Every
 * color getter reads the style field on each call, so colors follow whatever style is set when the
 * call is made.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication;

import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.ColorInt;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.common.ComplicationColors;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Content;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.type.Position;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.widget.CurvedGraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

public abstract class EdgeComplication extends ComplicationBase {
    /**
     * Four 160 by 160 squares, one in each corner of the 360 grid with a 40 pixel gap between
     * them. They are indexed by position.toInt(), which must stay in 0..3.
     */
    public static final Rect[] TAP_AREAS = new Rect[]{
            new Rect(0, 0, 160, 160),
            new Rect(200, 0, 360, 160),
            new Rect(0, 200, 160, 360),
            new Rect(200, 200, 360, 360)
    };
    /**
     * 22 by 22 icon boxes centered on the left, top, bottom and right edges, in index order. For
     * example, index 1 at x 169 spans 169 to 191, centered on 180.
     */
    public static final Geometry[] ICON_BOUNDS = new Geometry[] {
            new Geometry(0, 169, 22, 22),
            new Geometry(169, 0, 22, 22),
            new Geometry(169, 338, 22, 22),
            new Geometry(338, 169, 22, 22)
    };

    public final Position position;
    public final Content content;
    /**
     * This starts as the shared DEFAULT instance. Its mode is -1, so isDefaultStyle is false for
     * it and getContentColor returns white.
     */
    public EdgeComplicationStyle style = EdgeComplicationStyle.DEFAULT;

    public EdgeComplication(InstanceContext instanceContext, String name, Target target, Position position, Content content) {
        super(instanceContext, name, target);
        this.position = position;
        this.content = content;
        setTapAreaRectangle(TAP_AREAS[position.toInt()], false);
        ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(position.getSlotId());
        int screenWidth = 360;
        int screenHeight = 360;
        ComplicationSlotInfo.scaleRectToDisplay(
                instanceContext,
                new Size(screenWidth, screenHeight),
                position.getLaunchBounds()
        );
        // Base complication type for each content, by the content's ordinal
        ComplicationBaseData.Complication complication;
        // The switch uses the ordinal rather than the constant, so inserting or reordering Content
        // constants changes the mapping without any error. Ordinals not listed fall to NONE. Some
        // types are reached from two ordinals, such as CALENDAR from 10 and 18 and WEATHER from 19
        // and 58.
        switch (content.ordinal()) {
            case 25:
            case 52:
                complication = ComplicationBaseData.Complication.AIR_QUALITY;
                break;
            case 6:
                complication = ComplicationBaseData.Complication.BLOOD_OXYGEN;
                break;
            case 54:
                complication = ComplicationBaseData.Complication.UV_INDEX;
                break;
            case 1:
                complication = ComplicationBaseData.Complication.ALARM;
                break;
            case 2:
                complication = ComplicationBaseData.Complication.ALTIMETER;
                break;
            case 4:
                complication = ComplicationBaseData.Complication.BATTERY;
                break;
            case 3:
                complication = ComplicationBaseData.Complication.BAROMETER;
                break;
            case 5:
                complication = ComplicationBaseData.Complication.BIXBY;
                break;
            case 7:
                complication = ComplicationBaseData.Complication.BLOOD_PRESSURE;
                break;
            case 8:
                complication = ComplicationBaseData.Complication.BODY_COMPOSITION;
                break;
            case 9:
                complication = ComplicationBaseData.Complication.BREATHE;
                break;
            case 10:
            case 18:
                complication = ComplicationBaseData.Complication.CALENDAR;
                break;
            case 35:
                complication = ComplicationBaseData.Complication.PHONE;
                break;
            case 11:
                complication = ComplicationBaseData.Complication.CALL_HISTORY;
                break;
            case 12:
                complication = ComplicationBaseData.Complication.CHANCE_OF_RAIN;
                break;
            case 17:
                complication = ComplicationBaseData.Complication.DAILY_ACTIVITY;
                break;
            case 19:
                complication = ComplicationBaseData.Complication.WEATHER;
                break;
            case 20:
                complication = ComplicationBaseData.Complication.DAY_COUNTER;
                break;
            case 21:
                complication = ComplicationBaseData.Complication.ECG;
                break;
            case 23:
                complication = ComplicationBaseData.Complication.EXERCISE_BIKE;
                break;
            case 13:
                complication = ComplicationBaseData.Complication.EXERCISE_CIRCUIT_TRAINING;
                break;
            case 16:
                complication = ComplicationBaseData.Complication.EXERCISE_CYCLING;
                break;
            case 22:
                complication = ComplicationBaseData.Complication.EXERCISE_ELLIPTICAL;
                break;
            case 24:
                complication = ComplicationBaseData.Complication.FEELS_LIKE_TEMP;
                break;
            case 28:
                complication = ComplicationBaseData.Complication.EXERCISE_HIKING;
                break;
            case 38:
                complication = ComplicationBaseData.Complication.EXERCISE_RUNNING;
                break;
            case 39:
                complication = ComplicationBaseData.Complication.EXERCISE_RUNNING_COACH;
                break;
            case 46:
                complication = ComplicationBaseData.Complication.EXERCISE_SWIMMING;
                break;
            case 47:
                complication = ComplicationBaseData.Complication.EXERCISE_SWIMMING_OUTDOOR;
                break;
            case 51:
                complication = ComplicationBaseData.Complication.EXERCISE_TREADMILL;
                break;
            case 56:
                complication = ComplicationBaseData.Complication.EXERCISE_WALKING;
                break;
            case 15:
                complication = ComplicationBaseData.Complication.FOOD;
                break;
            case 27:
                complication = ComplicationBaseData.Complication.HEART_RATE;
                break;
            case 31:
                complication = ComplicationBaseData.Complication.MESSAGE;
                break;
            case 29:
                complication = ComplicationBaseData.Complication.MEDIA_CONTROLLER;
                break;
            case 30:
                complication = ComplicationBaseData.Complication.MEDICATION;
                break;
            case 62:
                complication = ComplicationBaseData.Complication.EXERCISE_WORKOUT;
                break;
            case 34:
                complication = ComplicationBaseData.Complication.OTHER_WORKOUT;
                break;
            case 36:
                complication = ComplicationBaseData.Complication.RECENT_ACTIVITY;
                break;
            case 37:
                complication = ComplicationBaseData.Complication.REMINDER;
                break;
            case 42:
                complication = ComplicationBaseData.Complication.STEPS;
                break;
            case 43:
                complication = ComplicationBaseData.Complication.STOPWATCH;
                break;
            case 40:
                complication = ComplicationBaseData.Complication.SLEEP;
                break;
            case 41:
                complication = ComplicationBaseData.Complication.SLEEP_COACHING;
                break;
            case 44:
                complication = ComplicationBaseData.Complication.STRESS;
                break;
            case 45:
                complication = ComplicationBaseData.Complication.SUNSET_SUNRISE;
                break;
            case 48:
                complication = ComplicationBaseData.Complication.TIMER;
                break;
            case 49:
                complication = ComplicationBaseData.Complication.TOGETHER;
                break;
            case 57:
                complication = ComplicationBaseData.Complication.WATER;
                break;
            case 58:
                complication = ComplicationBaseData.Complication.WEATHER;
                break;
            case 59:
                complication = ComplicationBaseData.Complication.WEIGHT_MACHINES;
                break;
            case 61:
                complication = ComplicationBaseData.Complication.WOMENS_HEALTH;
                break;
            case 63:
                complication = ComplicationBaseData.Complication.WORLD_CLOCK;
                break;
            case 14:
                complication = ComplicationBaseData.Complication.COMPASS;
                break;
            case 60:
                complication = ComplicationBaseData.Complication.WIND;
                break;
            case 55:
                complication = ComplicationBaseData.Complication.VITALITY_SCORE;
                break;
            default:
                complication = ComplicationBaseData.Complication.NONE;
                break;
        }
        // The type is stored before setComplicationBaseSlotInfo, so the slot info is complete when
        // it is registered.
        slotInfo.complication = complication;
        setComplicationBaseSlotInfo(slotInfo);
    }

    /**
     * Builds a text widget that covers the whole 360 by 360 face and lays centered, ellipsized
     * text along the given path. Because the pivot is at 180,180, the orientation rotates the text
     * around the screen center. The method is static, so it uses no position or style.
     */
    public static TextWidget createTextWidget(Path path, float orientation) {
        TextWidget textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, 360, 360);
        textWidget.setAlign(TextWidget.Align.CENTER);
        textWidget.setPath(path);
        textWidget.setDebug(false);
        textWidget.setPivot(180, 180);
        textWidget.setOrientation(orientation);
        textWidget.setEllipsis(true);
        textWidget.enableLinearText(true);
        return textWidget;
    }

    /**
     * Builds arc graph options for this position: a 72 degree sweep on a radius 170 ring, 16 wide,
     * starting at the position's entry in startAnglesLarge. The colors depend on the graph type,
     * as handled below.
     */
    public final CurvedGraphWidget.Options createGraphOptions(CurvedGraphWidget.GraphType graphType, @ColorInt int baseColor) {
        CurvedGraphWidget.Options options = new CurvedGraphWidget.Options();
        options.graphType = graphType;
        options.center = ComplicationColors.center;
        options.radius = 170.0F;
        options.startAngle = ComplicationColors.startAnglesLarge[position.toInt()];
        options.sweepAngle = 72.0F;
        options.width = 16.0F;
        options.dotRadius = 8.0F;
        // Dot graphs take their dot color and shadow color from the style. The dot color is
        // written into the existing activeColor array instead of replacing it, and the baseColor
        // argument is ignored.
        if (graphType == CurvedGraphWidget.GraphType.DOT) {
            CurvedGraphWidget.DotShadowOption shadowOption = new CurvedGraphWidget.DotShadowOption();
            shadowOption.radius = 9.0F;
            shadowOption.dx = 0.0F;
            shadowOption.dy = 0.0F;
            shadowOption.color = style.shadowColor;
            options.dotShadowOption = shadowOption;
            options.activeColor[0] = style.highlightColor;
        } else if (graphType == CurvedGraphWidget.GraphType.NORMAL_FILL_GRADIENT ||
                graphType == CurvedGraphWidget.GraphType.NORMAL_FILL_GRADIENT_W_BUTTCAP) {
            // Gradient types also rotate the gradient by the position's sweep angle. Apart from
            // that, they set the same active and base colors as the last branch.
            options.gradientRotationAngle = ComplicationColors.sweepAngles[position.toInt()];
            options.activeColor = new int[] {getActiveColor()};
            options.baseColor = new int[] {baseColor};
        } else {
            options.activeColor = new int[] {getActiveColor()};
            options.baseColor = new int[] {baseColor};
        }
        return options;
    }

    /**
     * Places the icon in the position's ICON_BOUNDS box and tints it with the content color. The
     * value -1 lies outside 0..1, so the gradient branch of getContentColor is never taken here.
     */
    public final ImageWidget createImageWidget() {
        ImageWidget widget = new ImageWidget();
        widget.setGeometry(
                ICON_BOUNDS[position.toInt()].x,
                ICON_BOUNDS[position.toInt()].y,
                ICON_BOUNDS[position.toInt()].width,
                ICON_BOUNDS[position.toInt()].height);
        widget.setColor(getContentColor(-1.0F));
        return widget;
    }

    @ColorInt
    public final int getActiveColor() {
        // In default mode, the per-content solid color is used, with a fixed fallback when the
        // content has no entry. Any other mode uses the style's defaultColor.
        if (isDefaultStyle()) {
            Integer color = ComplicationColors.solidColors.get(content);
            return color == null ? -1711276033 : color;
        }
        return style.defaultColor;
    }

    /**
     * Returns the icon and text color. Mode 0 uses the per-content tables, and any mode other than
     * -1 and 0 is itself returned as the color. The value is a 0..1 fraction that matters only for
     * dust-type content.
     */
    @ColorInt
    public final int getContentColor(float value) {
        // A style mode of -1 draws everything in white
        if (style.mode == -1) {
            return Color.WHITE;
        }
        if (isDefaultStyle()) {
            // For dust-type content with a value in 0..1, the color is taken from the content's
            // gradient at index (int)((length - 1) * value). With five colors, 0.6 gives index 2
            // and 1.0 gives index 4. Out-of-range values such as -1 use graphColors instead.
            if (isDustContent() && value >= 0f && value <= 1f) {
                int[] gradient = ComplicationColors.gradientColors.get(content);
                return gradient != null ? gradient[(int) ((gradient.length - 1) * value)] : Color.WHITE;
            }
            Integer color = ComplicationColors.graphColors.get(content);
            return color != null ? color : Color.WHITE;
        }
        return style.mode;
    }

    /**
     * Works like getContentColor but has no white case for -1 and falls back to iconColors rather
     * than graphColors. Any non-zero mode, including -1, is returned as the color.
     */
    @ColorInt
    public final int getFillColor(float value) {
        if (isDefaultStyle()) {
            boolean getGradient = false;
            // Sets the gradient flag for the same five contents that isDustContent lists.
            switch (content) {
                case FINE_DUST:
                case FINE_DUST_CN:
                case ULTRA_FINE_DUST:
                case ULTRA_FINE_DUST_CN:
                case BLOOD_OXYGEN:
                    getGradient = true;
                    break;
            }
            if (getGradient && value >= 0f && value <= 1f) {
                int[] gradient = ComplicationColors.gradientColors.get(content);
                return gradient != null ? gradient[(int) ((gradient.length - 1) * value)] : Color.WHITE;
            }
            Integer color = ComplicationColors.iconColors.get(content);
            return color != null ? color : Color.WHITE;
        }
        return style.mode;
    }

    /**
     * Only mode 0 counts as default. The no-argument EdgeComplicationStyle constructor gives mode
     * 0, while DEFAULT has mode -1.
     */
    public final boolean isDefaultStyle() {
        return style.mode == 0;
    }

    /**
     * True for the four dust contents plus BLOOD_OXYGEN, which are the contents that take gradient
     * colors by value.
     */
    public final boolean isDustContent() {
        switch (content) {
            case FINE_DUST:
            case FINE_DUST_CN:
            case ULTRA_FINE_DUST:
            case ULTRA_FINE_DUST_CN:
            case BLOOD_OXYGEN:
                return true;
            default:
                return false;
        }
    }

    public abstract void refresh();
}
