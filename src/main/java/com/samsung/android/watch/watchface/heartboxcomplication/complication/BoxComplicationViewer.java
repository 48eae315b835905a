/*
 * Base for a box-shaped complication drawn on the watch face. The constructor derives a Type from
 * the size of bounds and maps the Content to a Complication for the slot info. It then sets the
 * tap area and adds a background and a foreground widget to the base widget. Static helpers build
 * graph, image and text widgets and graph options. The colour getters pick either the
 * ContentColors defaults or the colours held in colorSettings, depending on usesDefaultColors.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication;

import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.ColorUtils;

import com.fasterxml.jackson.databind.deser.g_2;
import com.hadoopz.MyDroidLib.orm.core.c;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.BoxComplicationColor;
import com.samsung.android.watch.watchface.heartboxcomplication.common.ContentColors;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.Collections;

public abstract class BoxComplicationViewer extends ComplicationBase
{
    @NonNull
    public final Rect bounds;
    public int activeId;
    public final Type type;
    @NonNull
    public final FaceWidget backgroundWidget;
    @NonNull
    public final FaceWidget foregroundWidget;
    @NonNull
    public final Content content;
    @Nullable
    public BoxComplicationBase delegate;
    public g_2 colorSettings;

    public BoxComplicationViewer(InstanceContext instanceContext, String complicationId, Target target, Rect bounds, Content content)
    {
        super(instanceContext, complicationId, target);
        this.colorSettings = new g_2();
        // activeId starts at -1. usesDefaultColors compares it with colorSettings.a to decide
        // between default and custom colours.
        this.activeId = -1;
        this.delegate = null;

        this.content = content;
        // The layout type depends only on the pixel width and height of bounds.
        type = Type.getType(bounds.width(), bounds.height());
        this.bounds = bounds;

        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(2001);

        complicationSlotInfo.complication = toComplication(content);

        Rect tapRect = ComplicationSlotInfo.createTapRect(
                bounds.centerX(),
                bounds.centerY()
        );
        ComplicationSlotInfo.scaleRectToDisplay(instanceContext, new Size(360, 360), tapRect);

        setComplicationBaseSlotInfo(complicationSlotInfo);

        // The background widget is added to the base widget before the foreground one, and both
        // are placed at the origin.
        backgroundWidget = new FaceWidget();
        backgroundWidget.setPosition(0, 0);
        getBaseWidget().add(backgroundWidget);

        foregroundWidget = new FaceWidget();
        foregroundWidget.setPosition(0, 0);
        getBaseWidget().add(foregroundWidget);

        setTapAreaRectangle(bounds, false);
        setComplication(toComplication(content));
    }

    /**
     * Several contents share one complication: DATE becomes CALENDAR, WEATHER_TEMPERATURE becomes
     * DETAILED_WEATHER, and all three step contents become STEPS. A content with no case, such as
     * HEART_RATE or AIR_QUALITY_5, is logged and yields Complication.NONE.
     */
    public static Complication toComplication(@NonNull Content content)
    {
        Complication complication;
        switch (content)
        {
            case AIR_QUALITY_4:
                complication = Complication.AIR_QUALITY;
                break;

            case ALARM:
                complication = Complication.ALARM;
                break;

            case CALENDAR:
                complication = Complication.CALENDAR;
                break;

            case CHANCE_OF_RAIN:
                complication = Complication.CHANCE_OF_RAIN;
                break;

            case COMPASS:
                complication = Complication.COMPASS;
                break;

            case DAILY_ACTIVITY:
                complication = Complication.DAILY_ACTIVITY;
                break;

            case DATE:
                complication = Complication.CALENDAR;
                break;

            case DETAILED_WEATHER:
                complication = Complication.DETAILED_WEATHER;
                break;

            case HOURLY_HEART_RATE:
                complication = Complication.HEART_RATE;
                break;

            case HOURLY_SLEEP:
                complication = Complication.SLEEP;
                break;

            case HOURLY_STEPS:
            case STEPS:
            case WEEKLY_STEPS:
                complication = Complication.STEPS;
                break;

            case LAST_WORKOUT:
                complication = Complication.LAST_WORKOUT;
                break;

            case MOON_PHASE:
                complication = Complication.MOON_PHASE;
                break;

            case REMINDER:
                complication = Complication.REMINDER;
                break;

            case SLEEP_COACHING:
                complication = Complication.SLEEP_COACHING;
                break;

            case STRESS:
            case HOURLY_STRESS:
                complication = Complication.STRESS;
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

            case WEATHER:
                complication = Complication.WEATHER;
                break;

            case WEATHER_TEMPERATURE:
                complication = Complication.DETAILED_WEATHER;
                break;

            default:
                c.v0("BaseBoxComplicationViewer", "not handled content:" + content);
                // This returns straight away, so the second log line is written only for contents
                // that have a mapping.
                return Complication.NONE;
        }
        c.v0("BaseBoxComplicationViewer", "content:" + content + " complication:" + complication);
        return complication;
    }

    /**
     * The asset of a weather icon number as a box shows it: the coloured icon with the default
     * colours, the mono one (tinted by the viewer) otherwise.
     */
    public static String getWeatherIconPath(BoxComplicationViewer viewer, int iconNumber) {
        String name = com.samsung.android.watch.watchface.data.ModelWeather.getWeatherIconAssetName(iconNumber);
        // For an asset name N, the default colours give "Box/Weather/N.png" and custom colours
        // give "Box/Weather_mono/N_mono.png".
        return viewer.usesDefaultColors() ? "Box/Weather/" + name + ".png" : "Box/Weather_mono/" + name + "_mono.png";
    }

    @NonNull
    public static GraphWidget createGraphWidget(float x, float y, int width, int height, GraphWidget.Options graphOptions)
    {
        GraphWidget widget = new GraphWidget();
        widget.setGeometry(x, y, width, height);
        widget.setOptions(graphOptions);
        return widget;
    }

    @NonNull
    public static ImageWidget createImageWidget(float x, float y, int width, int height)
    {
        ImageWidget widget = new ImageWidget();
        widget.setGeometry(x, y, width, height);
        return widget;
    }

    /**
     * Text is clipped with an ellipsis rather than overflowing its box, and debug drawing is
     * turned off.
     */
    @NonNull
    public static TextWidget createTextWidget(float x, float y, int width, int height, TextWidget.Align align)
    {
        TextWidget widget = new TextWidget();
        widget.setGeometry(x, y, width, height);
        widget.setAlign(align);
        widget.setDebug(false);
        widget.setEllipsis(true);
        return widget;
    }

    @NonNull
    public static GraphWidget.Options buildGraphOptions(@NonNull Size size, GraphWidget.GraphType graphType, boolean flipDirection,
                                                        @Nullable GraphWidget.DotShadowOption dotShadowOption, @Nullable int[] baseColors,
                                                        @NonNull int[] activeColors, boolean defaultVisibleOption)
    {
        // Both ends are inset by half the height, which is half the line thickness. A 100 by 20
        // size gives start (10, 10), end (90, 10) and thickness 20, while a flip swaps the two
        // points.
        PointF start = new PointF(size.getHeight() / 2.0f, size.getHeight() / 2.0f);
        // With an odd height such as 21, start x is 10.5 and end x is width - 10.5.
        PointF end = new PointF(size.getWidth() - size.getHeight() / 2.0f, size.getHeight() / 2.0f);

        if (flipDirection)
        {
            PointF temp = start;
            start = end;
            end = temp;
        }

        GraphWidget.Options options = new GraphWidget.Options();
        options.graphType = graphType;
        options.start = start;
        options.end = end;
        options.thickness = size.getHeight();
        // A null dotShadowOption leaves whatever default the new Options object holds.
        if (dotShadowOption != null)
            options.dotShadowOption = dotShadowOption;
        // The dot is one pixel wider in radius than the line's half-thickness: a height of 20
        // gives (20 + 2) / 2 = 11.
        options.dotRadius = (size.getHeight() + 2) / 2.0f;
        options.activeColor = activeColors;
        options.baseColor = baseColors;
        options.defaultVisibleOption = defaultVisibleOption;
        return options;
    }

    /**
     * This is buildGraphOptions with no flip, no dot shadow option and defaultVisibleOption set to
     * true.
     */
    @NonNull
    public static GraphWidget.Options buildDefaultGraphOptions(@NonNull Size size, GraphWidget.GraphType type, @Nullable int[] baseColors, @NonNull int[] activeColors)
    {
        GraphWidget.Options graphOptions = buildGraphOptions(size, type, false, null, baseColors, activeColors, true);
        return graphOptions;
    }

    @NonNull
    public final int[] getPaletteColors(Content content, boolean isReverse)
    {
        int[] baseColors;

        // A content missing from palettes falls back to one translucent white. A present but empty
        // entry, as for HOURLY_SLEEP, still yields an empty array.
        if (usesDefaultColors())
            baseColors = ContentColors.palettes.getOrDefault(content, new int[]{0x99FFFFFF});
        else
            baseColors = (int[]) colorSettings.e;
        // Reversing copies the colours into a new array, for example HOURLY_STEPS becomes
        // {0xFF96FAAC, 0xFF26DF66}. The unreversed path hands back the stored array itself.
        if (isReverse)
        {
            ArrayList<Integer> colorList = new ArrayList<>();
            for (int singleColorValue : baseColors)
                colorList.add(singleColorValue);
            Collections.reverse(colorList);

            int[] reversedBaseColors = new int[baseColors.length];
            for (int i = 0; i < colorList.size(); i++)
            {
                reversedBaseColors[i] = colorList.get(i);
            }
            return reversedBaseColors;
        } else
        {
            return baseColors;
        }
    }

    @NonNull
    public final int[] getBaseColors(Content content)
    {
        // Custom colours yield an empty array, so callers must cope with zero base colours.
        if (usesDefaultColors())
            return ContentColors.widgetPalettes.getOrDefault(content, new int[]{0xffffffff});
        return new int[0];
    }

    @NonNull
    public final int[] getTranslucentColors(@NonNull int[] activeColors)
    {
        // With default colours the caller's colours are ignored and a single white is used.
        if (usesDefaultColors())
            activeColors = new int[]{0xffffffff};
        int[] translucentColors = new int[activeColors.length];
        for (int i = 0; i < activeColors.length; i++)
        {
            // Alpha is set to 38 of 255, about 15 percent. For example, 0xFF26DF66 becomes
            // 0x2626DF66 while the RGB part is kept.
            translucentColors[i] = ColorUtils.setAlphaComponent(activeColors[i], 38);
        }
        return translucentColors;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The delegate link is dropped after the base teardown, so this viewer no longer holds its
        // BoxComplicationBase.
        delegate = null;
    }

    public final int getFirstColor(int fallbackColor)
    {
        // The fallback is returned both for default colours and for an empty custom list.
        if (usesDefaultColors())
            return fallbackColor;
        int[] colors = (int[]) colorSettings.e;
        return colors.length > 0 ? colors[0] : fallbackColor;
    }

    public final int getLastColor(int fallbackColor)
    {
        if (usesDefaultColors())
            return fallbackColor;
        int[] colors = (int[]) colorSettings.e;
        // For custom colours {A, B, C} this returns C, and for an empty list it returns the
        // fallback.
        return colors.length > 0 ? colors[colors.length - 1] : fallbackColor;
    }

    @ColorInt
    public final int getAccentColor(Content content)
    {
        // With default colours, a content missing from accentColors unboxes to -1, which is opaque
        // white (0xFFFFFFFF). Otherwise colorSettings.a is returned directly.
        return usesDefaultColors() ? ContentColors.accentColors.getOrDefault(content, -1) : colorSettings.a;
    }

    public final boolean isSingleColor()
    {
        // The enum is compared by identity after casting colorSettings.d.
        return (BoxComplicationColor.ColorType) this.colorSettings.d == BoxComplicationColor.ColorType.ONE;
    }

    public final boolean usesDefaultColors()
    {
        // This is true only when colorSettings.a equals activeId, which is -1 until something
        // changes it.
        return colorSettings.a == activeId;
    }
}
