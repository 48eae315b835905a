/*
 * Base for edge complications that ties a screen Position to a Content kind, picks the matching
 * Complication type and tap area when built, and makes the text and image widgets that subclasses
 * draw with. Its color getters all branch on isCustomized. When the style index is 0 they look
 * colors up per content in the ContentColorMaps tables, falling back to -1 or a one-element
 * fallback array when a content has no entry. Otherwise they return fields of the
 * EdgeComplicationStyle held in defaults.
 */
package com.samsung.android.watch.watchface.edgecomplication.view;

import android.graphics.Path;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.common.ComplicationConstants;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.ContentColorMaps;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.widget.FaceWidget.Geometry;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.HashMap;

public abstract class EdgeComplicationWidget extends ComplicationBase {
    public final Position position;
    public final Content content;
    /**
     * Public and mutable; replacing it changes what isCustomized and every color getter return
     * from then on.
     */
    public EdgeComplicationStyle defaults = EdgeComplicationStyle.DEFAULT;

    public EdgeComplicationWidget(InstanceContext context, String name, Target target, Position position, Content content) {
        super(context, name, target);
        this.position = position;
        this.content = content;
        // Runs only after both fields are set, because this lookup reads position and the switch
        // below reads content.
        this.setTapAreaRectangle(ComplicationConstants.TAP_AREAS.get(this.position), false);
        Complication complication;
        // Maps each Content to the Complication type it reports, and several contents share one
        // type: all six fine and ultra-fine dust variants give AIR_QUALITY, and both WEATHER and
        // DATE_AND_WEATHER give WEATHER. A content not listed, such as VITALITY_SCORE, falls to
        // the default and becomes Complication.NONE. A null content throws NullPointerException at
        // this switch.
        switch (this.content) {
            case FINE_DUST_4:
            case FINE_DUST_6:
            case FINE_DUST_5:
            case ULTRA_FINE_DUST_4:
            case ULTRA_FINE_DUST_6:
            case ULTRA_FINE_DUST_5:
                complication = Complication.AIR_QUALITY;
                break;
            case BLOOD_OXYGEN:
                complication = Complication.BLOOD_OXYGEN;
                break;
            case UV_INDEX:
                complication = Complication.UV_INDEX;
                break;
            case STRESS:
                complication = Complication.STRESS;
                break;
            case ALARMS:
                complication = Complication.ALARM;
                break;
            case ALTIMETER:
                complication = Complication.ALTIMETER;
                break;
            case BATTERY:
                complication = Complication.BATTERY;
                break;
            case BAROMETER:
                complication = Complication.BAROMETER;
                break;
            case BIXBY:
                complication = Complication.BIXBY;
                break;
            case BLOOD_PRESSURE:
                complication = Complication.BLOOD_PRESSURE;
                break;
            case BODY_COMPOSITION:
                complication = Complication.BODY_COMPOSITION;
                break;
            case BREATHE:
                complication = Complication.BREATHE;
                break;
            case CALENDAR_EVENT:
                complication = Complication.CALENDAR_EVENT;
                break;
            case DATE:
                complication = Complication.DATE;
                break;
            case PHONE:
                complication = Complication.PHONE;
                break;
            case CALL_HISTORY:
                complication = Complication.CALL_HISTORY;
                break;
            case CHANCE_OF_RAIN:
                complication = Complication.CHANCE_OF_RAIN;
                break;
            case DAILY_ACTIVITY:
                complication = Complication.DAILY_ACTIVITY;
                break;
            case WEATHER:
            case DATE_AND_WEATHER:
                complication = Complication.WEATHER;
                break;
            case DAY_COUNTER:
                complication = Complication.DAY_COUNTER;
                break;
            case ECG:
                complication = Complication.ECG;
                break;
            case EXERCISE_BIKE:
                complication = Complication.EXERCISE_BIKE;
                break;
            case CIRCUIT_TRAINING:
                complication = Complication.EXERCISE_CIRCUIT_TRAINING;
                break;
            case CYCLING:
                complication = Complication.EXERCISE_CYCLING;
                break;
            case ELLIPTICAL_TRAINER:
                complication = Complication.EXERCISE_ELLIPTICAL;
                break;
            case FEEL_LIKE_TEMP:
                complication = Complication.FEELS_LIKE_TEMP;
                break;
            case HIKING:
                complication = Complication.EXERCISE_HIKING;
                break;
            case RUNNING:
                complication = Complication.EXERCISE_RUNNING;
                break;
            case RUNNING_COACH:
                complication = Complication.EXERCISE_RUNNING_COACH;
                break;
            case SWIMMING:
                complication = Complication.EXERCISE_SWIMMING;
                break;
            case SWIMMING_OUTDOOR:
                complication = Complication.EXERCISE_SWIMMING_OUTDOOR;
                break;
            case TREADMILL:
                complication = Complication.EXERCISE_TREADMILL;
                break;
            case WALKING:
                complication = Complication.EXERCISE_WALKING;
                break;
            case CONSUMED:
                complication = Complication.FOOD;
                break;
            case HEART_RATE:
                complication = Complication.HEART_RATE;
                break;
            case MESSAGES:
                complication = Complication.MESSAGE;
                break;
            case MEDIA_CONTROLLER:
                complication = Complication.MEDIA_CONTROLLER;
                break;
            case WORK_OUT:
                complication = Complication.EXERCISE_WORKOUT;
                break;
            case OTHER_WORKING:
                complication = Complication.OTHER_WORKOUT;
                break;
            case RECENT_APPS:
                complication = Complication.RECENT_ACTIVITY;
                break;
            case REMINDERS:
                complication = Complication.REMINDER;
                break;
            case STEPS:
                complication = Complication.STEPS;
                break;
            case STOPWATCH:
                complication = Complication.STOPWATCH;
                break;
            case SLEEP:
                complication = Complication.SLEEP;
                break;
            case SLEEP_COACHING:
                complication = Complication.SLEEP_COACHING;
                break;
            case SUNRISE_SUNSET:
                complication = Complication.SUNSET_SUNRISE;
                break;
            case TIMER:
                complication = Complication.TIMER;
                break;
            case TOGETHER:
                complication = Complication.TOGETHER;
                break;
            case WATER:
                complication = Complication.WATER;
                break;
            case WEIGHT_MACHINES:
                complication = Complication.WEIGHT_MACHINES;
                break;
            case WOMENS_HEALTH:
                complication = Complication.WOMENS_HEALTH;
                break;
            case WORLDCLOCK:
                complication = Complication.WORLD_CLOCK;
                break;
            case WIND:
                complication = Complication.WIND;
                break;
            case COMPASS:
                complication = Complication.COMPASS;
                break;
            default:
                complication = Complication.NONE;
                break;
        }
        this.setComplication(complication);
    }

    /**
     * Builds a text widget spanning a fixed 360 by 360 box with its pivot at the centre (180,
     * 180), so the given path is laid out over that whole square. Ellipsis is on, so text too long
     * for the path is shortened rather than overflowing. Being static, it reads no instance state,
     * unlike createImageWidget.
     */
    public static TextWidget createTextWidget(Path path, TextWidget.Align align) {
        TextWidget textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, 360, 360);
        textWidget.setAlign(align);
        textWidget.setPath(path);
        textWidget.setDebug(false);
        textWidget.setPivot(180, 180);
        textWidget.setEllipsis(true);
        textWidget.enableLinearText(true);
        return textWidget;
    }

    public final ImageWidget createImageWidget() {
        ImageWidget imageWidget = new ImageWidget();
        HashMap<Position, Geometry> hashMap = ComplicationConstants.GEOMETRIES;
        // Sizes the image to the box that GEOMETRIES holds for this position; a position with no
        // entry makes get return null, and the field access then throws NullPointerException.
        imageWidget.setGeometry(hashMap.get(this.position).x, hashMap.get(this.position).y, hashMap.get(this.position).width, hashMap.get(this.position).height);
        // Pivots at the centre of that box using integer division; for example, a 61 by 40 box
        // pivots at (30, 20).
        imageWidget.setPivot(hashMap.get(this.position).width / 2, hashMap.get(this.position).height / 2);
        // Index -1 takes the single accent or style color, never a gradient entry.
        imageWidget.setColor(this.getPrimaryColor(-1));
        return imageWidget;
    }

    /**
     * Returns the gradient array for the given content, which may differ from this widget's own
     * content. Quart-type positions read gradientColors and other positions read
     * reverseGradientColors, and a content with no entry gets a new one-element fallback array.
     * When not customized, the style's palette array itself is returned, not a copy.
     */
    public final int[] getColors(Content content) {
        if (isCustomized()) {
            return this.position.isQuartType() ? ContentColorMaps.gradientColors.getOrDefault(content, new int[]{-1711276033}) : ContentColorMaps.reverseGradientColors.getOrDefault(content, new int[]{-1711276033});
        }
        return this.defaults.palette;
    }

    public final int[] getBaseColor() {
        if (isCustomized()) {
            // Reads this widget's own content, not a parameter, and wraps its tint in a
            // one-element array, or uses the fallback when tintColors has no entry for it.
            Integer value = ContentColorMaps.tintColors.get(this.content);

            return value == null ? new int[]{-1711276033} : new int[]{value};
        }
        return this.defaults.palette;
    }

    public final int getStrokeColor() {
        Content content = this.content;

        if (isCustomized()) {
            // The switch has only a default branch, so every content reads glanceColors, giving -1
            // when it has no entry; non-customized widgets get the style's fallbackIndex.
            switch (content) {
                default:
                    Integer value = ContentColorMaps.glanceColors.get(content);
                    return value == null ? -1 : value;
            }
        }
        return this.defaults.fallbackIndex;
    }

    public final int[] getAltColors(Content content) {
        // Same customized lookup as getColors; it differs only in falling back to the style's
        // colors array instead of palette.
        if (isCustomized()) {
            return this.position.isQuartType() ? ContentColorMaps.gradientColors.getOrDefault(content, new int[]{-1711276033}) : ContentColorMaps.reverseGradientColors.getOrDefault(content, new int[]{-1711276033});
        }
        return this.defaults.colors;
    }

    public final int[] getAltBaseColor() {
        // Same as getBaseColor in customized mode, but otherwise returns the style's colors array.
        if (isCustomized()) {
            Integer value = ContentColorMaps.tintColors.get(this.content);

            return value == null ? new int[]{-1711276033} : new int[]{value};
        }
        return this.defaults.colors;
    }

    public final int getPrimaryColor(int index) {
        Content content = this.content;
        if (this.isCustomized()) {
            int[] contentColor;
            // Contents not listed return their accentColors entry at once, whatever the index. The
            // six dust variants and BLOOD_OXYGEN run off the end of the switch and continue below,
            // where a non-negative index picks gradientColors[index]. For example, BLOOD_OXYGEN
            // with index 1 returns its second gradient entry, and with -1 returns its accent
            // color.
            switch (content) {
                default:
                    Integer integer = ContentColorMaps.accentColors.get(content);
                    return integer == null ? -1 : integer.intValue();
                case FINE_DUST_4:
                case FINE_DUST_5:
                case FINE_DUST_6:
                case ULTRA_FINE_DUST_4:
                case ULTRA_FINE_DUST_6:
                case ULTRA_FINE_DUST_5:
                case BLOOD_OXYGEN:
            }
            // The index is not checked against the array length, so callers must keep it below the
            // number of gradient entries for that content; a content with no array gives -1.
            if (index >= 0) {
                contentColor = ContentColorMaps.gradientColors.get(content);
                return contentColor == null ? -1 : contentColor[index];
            }
            Integer integer = ContentColorMaps.accentColors.get(content);
            return integer == null ? -1 : integer.intValue();
        }
        // Outside customized mode, the style's index value is returned as the color, and by
        // isCustomized it is never 0 here.
        return this.defaults.index;
    }

    public final int getSecondaryColor(int index) {
        Content content = this.content;
        if (isCustomized()) {
            int[] colors;
            // Works like getPrimaryColor but uses glanceColors as the single-color table. Only
            // STRESS, VITALITY_SCORE, UV_INDEX, BLOOD_OXYGEN and the six dust variants reach the
            // gradient path; any other content returns its glance color whatever the index.
            switch (content) {
                default: {
                    Integer value = ContentColorMaps.glanceColors.get(content);
                    return value == null ? -1 : value.intValue();
                }
                case STRESS:
                case VITALITY_SCORE:
                case UV_INDEX:
                case BLOOD_OXYGEN:
                case ULTRA_FINE_DUST_6:
                case ULTRA_FINE_DUST_5:
                case ULTRA_FINE_DUST_4:
                case FINE_DUST_6:
                case FINE_DUST_5:
                case FINE_DUST_4:
            }
            if (index >= 0) {
                colors = ContentColorMaps.gradientColors.get(content);
                return colors == null ? -1 : colors[index];
            }
            Integer value = ContentColorMaps.glanceColors.get(content);
            return value == null ? -1 : value.intValue();
        }
        // Non-customized widgets ignore the index and return the style's defaultIndex.
        return this.defaults.defaultIndex;
    }

    // A style index of 0 means colors are taken from the per-content color maps.
    public final boolean isCustomized() {
        // Every color getter branches on this, so setting defaults to a style with another index
        // switches them all at once.
        return this.defaults.index == 0;
    }

    public abstract void updateLayout();

    public abstract void attachDrawer(ComplicationData2 complicationData2);
}
