/*
 * Lays out and fills a weather box complication. A static table maps each box size (Type) to pixel
 * rectangles relative to the box's top-left corner: an icon, a date line, temperature, humidity,
 * wind, rain, sun, a summary, and a row of narrow image slots. onCreate must run before the
 * setters. It creates a widget only where a table has an entry for the current type, offset by
 * bounds, so widgets for absent sizes stay null. The setters then build styled text with
 * TextBuilder and push it into those widgets, choosing accentStyle or plainStyle by isSingleColor
 * and loading bitmaps by asset path through one BitmapLoader.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class DetailedWeatherViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Each map is keyed by box Type and holds coordinates relative to the box's top-left. onCreate
     * reads iconRects and dateRects values as a single Rect and every other map's value as a Rect
     * array. Index 0 is the icon and index 1 is the text beneath it; for the summary they are the
     * title row and the detail row.
     */
    public static final HashMap iconRects;
    public static final HashMap dateRects;
    public static final HashMap tempRects;
    public static final HashMap humidityRects;
    public static final HashMap windRects;
    public static final HashMap rainRects;
    public static final HashMap sunRects;
    public static final HashMap summaryRects;
    public static final HashMap hourlyRects;
    /**
     * Both objects are handed to pushColor as colour sources. Spans use accentStyle when
     * isSingleColor() is true and plainStyle otherwise, while the summary title and the first part
     * of the date line always use accentStyle.
     */
    public final ViewerCallbackAdapter accentStyle = new ViewerCallbackAdapter(this, 3);
    public final SelfDiagnosticsCallbacks plainStyle = new SelfDiagnosticsCallbacks(23);
    /**
     * One loader serves setIcon, setSummary, setTemperature and setValueText, each looking bitmaps
     * up by asset path such as Box/Weather/weather_temp.png.
     */
    public final BitmapLoader imageLoader;
    public TextWidget dateText;
    public TextWidget tempText;
    public TextWidget humidityText;
    public TextWidget windText;
    public TextWidget rainText;
    public TextWidget sunText;
    public TextWidget summaryText;
    public TextWidget summaryDetailText;
    public ImageWidget iconWidget;
    /**
     * Sized in onCreate to the number of hourlyRects entries for the current type, which is five
     * for MEDIUM. It stays null for any other type.
     */
    public ImageWidget[] hourlyIcons;
    public ImageWidget tempIcon;
    public ImageWidget humidityIcon;
    public ImageWidget windIcon;
    public ImageWidget rainIcon;
    public ImageWidget sunIcon;

    public DetailedWeatherViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "DetailedWeatherViewer", target, rect, content);
        // Built from the inherited context and kept for the viewer's lifetime.
        imageLoader = new BitmapLoader(context);
    }

    static {
        iconRects = new HashMap();
        // putHeartboxRect stores a MEDIUM rectangle, and its return value becomes the next map, so
        // dateRects and tempRects come from these calls rather than from new HashMap().
        dateRects = WatchFaceUtils.putHeartboxRect(iconRects, Type.MEDIUM, new Rect(0, 0, 28, 28));
        tempRects = WatchFaceUtils.putHeartboxRect(dateRects, Type.MEDIUM, new Rect(32, 3, 223, 25));
        // SMALL temperature column: a 32x32 icon at x 10 over a 52x24 label at y 32. Both are
        // centred on x 26 (10 + 16 and 0 + 26).
        tempRects.put(Type.SMALL, new Rect[] {new Rect(10, 0, 42, 32), new Rect(0, 32, 52, 56)});
        humidityRects = new HashMap();
        // MEDIUM columns step 55 px (icons at 16, 71, 126, 181). Each 32x32 icon sits over a 52x24
        // label with the same centre: icon 16..48 and label 6..58 both centre on 32. Labels start
        // at y 66, 2 px below the icon bottom at 64.
        humidityRects.put(Type.MEDIUM, new Rect[] {new Rect(16, 32, 48, 64), new Rect(6, 66, 58, 90) });
        // SMALL uses a tighter 53 px step (10, 63, 116), with icons at y 0 and labels directly
        // under them at 32. Rain and sun have no SMALL entry, so those widgets are never created
        // for SMALL.
        humidityRects.put(Type.SMALL, new Rect[] {new Rect(63, 0, 95, 32), new Rect(53, 32, 105, 56) });
        windRects = new HashMap();
        windRects.put(Type.MEDIUM, new Rect[] {new Rect(71, 32, 103, 64), new Rect(61, 66, 113, 90) });
        windRects.put(Type.SMALL, new Rect[] {new Rect(116, 0, 148, 32), new Rect(106, 32, 158, 56) });
        rainRects = new HashMap();
        rainRects.put(Type.MEDIUM, new Rect[] {new Rect(126, 32, 158, 64), new Rect(116, 66, 168, 90) });
        sunRects = new HashMap();
        sunRects.put(Type.MEDIUM, new Rect[] {new Rect(181, 32, 213, 64), new Rect(171, 66, 223, 90) });
        summaryRects = new HashMap();
        // Every size has a 32 px title row directly above a 24 px detail row. The width is 230 px
        // for BIG and MEDIUM and 158 px for SMALL.
        summaryRects.put(Type.BIG, new Rect[] {new Rect(0, 28, 230, 60), new Rect(0, 60, 230, 84) });
        summaryRects.put(Type.MEDIUM, new Rect[] {new Rect(0, 18, 230, 50), new Rect(0, 50, 230, 74) });
        summaryRects.put(Type.SMALL, new Rect[] {new Rect(0, 0, 158, 32), new Rect(0, 32, 158, 56) });
        hourlyRects = new HashMap();
        // Five rects, each 3 px wide and 50 px tall, starting at x 3 and stepping 55 px, the same
        // step as the MEDIUM columns.
        hourlyRects.put(Type.MEDIUM, new Rect[] {new Rect(3, 38, 6, 88), new Rect(58, 38, 61, 88), new Rect(113, 38, 116, 88), new Rect(168, 38, 171, 88),
                new Rect(223, 38, 226, 88) });
    }

    /**
     * Stores the owning complication in the inherited delegate field and does nothing else.
     */
    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        delegate = boxComplicationBase;
    }

    /**
     * Creates widgets once per viewer from the size tables; the setters below write only into
     * widgets created here.
     */
    @Override
    public final void onCreate() {
        // Each block runs only when its map has an entry for the current type. Positions add the
        // box origin; for example, the MEDIUM humidity icon lands at bounds.left + 16, bounds.top
        // + 32 with size 32x32.
        if (iconRects.get(type) != null) {
            iconWidget = createImageWidget(bounds.left + ((Rect)iconRects.get(type)).left, bounds.top + ((Rect) iconRects.get(type)).top,
                    ((Rect) iconRects.get(type)).width(), ((Rect) iconRects.get(type)).height());
            // Tinted once here with the content's accent colour. setIcon can later replace both
            // the image and the colour.
            iconWidget.setColor(getAccentColor(content));
            backgroundWidget.add(iconWidget);
        }
        if (dateRects.get(type) != null) {
            dateText = createTextWidget(bounds.left + ((Rect) dateRects.get(type)).left, bounds.top +((Rect) dateRects.get(type)).top, ((Rect) dateRects.get(type)).width(),
                    ((Rect) dateRects.get(type)).height(), TextWidget.Align.LEFT);
            backgroundWidget.add(dateText);
        }
        if (tempRects.get(type) != null) {
            tempIcon = createImageWidget(bounds.left + ((Rect[]) tempRects.get(type))[0].left, bounds.top + ((Rect[]) tempRects.get(type))[0].top,
                    ((Rect[]) tempRects.get(type))[0].width(), ((Rect[]) tempRects.get(type))[0].height());
            backgroundWidget.add(tempIcon);
            tempText = createTextWidget(bounds.left + ((Rect[]) tempRects.get(type))[1].left, bounds.top + ((Rect[]) tempRects.get(type))[1].top,
                    ((Rect[]) tempRects.get(type))[1].width(), ((Rect[]) tempRects.get(type))[1].height(), TextWidget.Align.CENTER);
            backgroundWidget.add(tempText);
        }
        if (humidityRects.get(type) != null) {
            humidityIcon = createImageWidget(bounds.left + ((Rect[]) humidityRects.get(type))[0].left, bounds.top + ((Rect[]) humidityRects.get(type))[0].top,
                    ((Rect[]) humidityRects.get(type))[0].width(), ((Rect[]) humidityRects.get(type))[0].height());
            backgroundWidget.add(humidityIcon);
            humidityText = createTextWidget(bounds.left + ((Rect[]) humidityRects.get(type))[1].left, bounds.top + ((Rect[]) humidityRects.get(type))[1].top,
                    ((Rect[]) humidityRects.get(type))[1].width(), ((Rect[]) humidityRects.get(type))[1].height(), TextWidget.Align.CENTER);
            backgroundWidget.add(humidityText);
        }
        if (windRects.get(type) != null) {
            windIcon = createImageWidget(bounds.left + ((Rect[]) windRects.get(type))[0].left, bounds.top + ((Rect[]) windRects.get(type))[0].top,
                    ((Rect[]) windRects.get(type))[0].width(), ((Rect[]) windRects.get(type))[0].height());
            backgroundWidget.add(windIcon);
            windText = createTextWidget(bounds.left + ((Rect[]) windRects.get(type))[1].left, bounds.top + ((Rect[]) windRects.get(type))[1].top,
                    ((Rect[]) windRects.get(type))[1].width(), ((Rect[]) windRects.get(type))[1].height(), TextWidget.Align.CENTER);
            backgroundWidget.add(windText);
        }
        if (rainRects.get(type) != null) {
            rainIcon = createImageWidget(bounds.left + ((Rect[]) rainRects.get(type))[0].left, bounds.top + ((Rect[]) rainRects.get(type))[0].top,
                    ((Rect[]) rainRects.get(type))[0].width(), ((Rect[]) rainRects.get(type))[0].height());
            backgroundWidget.add(rainIcon);
            rainText = createTextWidget(bounds.left + ((Rect[]) rainRects.get(type))[1].left, bounds.top + ((Rect[]) rainRects.get(type))[1].top,
                    ((Rect[]) rainRects.get(type))[1].width(), ((Rect[]) rainRects.get(type))[1].height(), TextWidget.Align.CENTER);
            backgroundWidget.add(rainText);
        }
        if (sunRects.get(type) != null) {
            sunIcon = createImageWidget(bounds.left + ((Rect[]) sunRects.get(type))[0].left, bounds.top + ((Rect[]) sunRects.get(type))[0].top,
                    ((Rect[]) sunRects.get(type))[0].width(), ((Rect[]) sunRects.get(type))[0].height());
            backgroundWidget.add(sunIcon);
            sunText = createTextWidget(bounds.left + ((Rect[]) sunRects.get(type))[1].left, bounds.top + ((Rect[]) sunRects.get(type))[1].top,
                    ((Rect[]) sunRects.get(type))[1].width(), ((Rect[]) sunRects.get(type))[1].height(), TextWidget.Align.CENTER);
            backgroundWidget.add(sunText);
        }
        if (hourlyRects.get(type) != null) {
            // The array length follows the table, so adding a rect to hourlyRects adds a widget
            // with no other change.
            hourlyIcons = new ImageWidget[((Rect[]) hourlyRects.get(type)).length];
            for (int i = 0; i < hourlyIcons.length; ++i) {
                hourlyIcons[i] = createImageWidget(bounds.left + ((Rect[]) hourlyRects.get(type))[i].left, bounds.top + ((Rect[]) hourlyRects.get(type))[i].top,
                        ((Rect[]) hourlyRects.get(type))[i].width(), ((Rect[]) hourlyRects.get(type))[i].height());
                backgroundWidget.add(hourlyIcons[i]);
            }
        }
        // Summary rows go to foregroundWidget, while every widget above goes to backgroundWidget.
        if (summaryRects.get(type) != null) {
            summaryText = createTextWidget(bounds.left + ((Rect[]) summaryRects.get(type))[0].left, bounds.top + ((Rect[]) summaryRects.get(type))[0].top,
                    ((Rect[]) summaryRects.get(type))[0].width(), ((Rect[]) summaryRects.get(type))[0].height(), TextWidget.Align.CENTER);
            foregroundWidget.add(summaryText);
            summaryDetailText = createTextWidget(bounds.left + ((Rect[]) summaryRects.get(type))[1].left, bounds.top + ((Rect[]) summaryRects.get(type))[1].top,
                    ((Rect[]) summaryRects.get(type))[1].width(), ((Rect[]) summaryRects.get(type))[1].height(), TextWidget.Align.CENTER);
            foregroundWidget.add(summaryDetailText);
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean bl, boolean bl2, ArrayList arrayList) {
    }

    /**
     * Reports unavailable while the device is locked. setSummary uses this to colour the title
     * icon white instead of the accent colour.
     */
    @Override
    public final boolean isAvailable() {
        return !isDeviceLocked();
    }

    /**
     * Loads the bitmap at the asset path and tints the widget with the given colour. imageWidget
     * must be non-null, so only widgets onCreate created for this size can be passed.
     */
    public final void setIcon(ImageWidget imageWidget, String string, int value) {
        imageWidget.setImage(imageLoader.loadBitmap(string));
        imageWidget.setColor(value);
    }

    /**
     * Fills the title row with an icon followed by the summary text, and the detail row with
     * details. Each row is skipped when its widget was not created for this size.
     */
    public final void setSummary(String image, String summary, String details) {
        TextNodeArray textNodeArray;
        TextBuilder builder;
        if (summaryText != null) {
            builder = new TextBuilder(12);
            builder.pushColor(isAvailable() ? getAccentColor(content) : Color.WHITE);
            Bitmap bitmap = imageLoader.loadBitmap(image);
            // The bitmap node is appended directly into the builder's node list and ended by the
            // closeSpan that follows.
            BitmapNode bitmapNode = new BitmapNode(bitmap, 32, 32, 25, 0);
            ((ArrayList) builder.nodes).add(bitmapNode);
            builder.closeSpan();
            // A 2-unit gap separates icon and text, and the text is bold at size 25 in
            // accentStyle. The 8-unit space comes after the text node is closed.
            builder.addSpace(2);
            builder.pushTypeface(FontFactory.createFaceNode(600, 25.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0F));
            builder.pushColor(accentStyle);
            builder.appendText(summary);
            builder.closeSpan();
            builder.closeNode();
            builder.addSpace(8);
            textNodeArray = new TextNodeArray(builder);
            summaryText.setTextNodes(textNodeArray);
        }
        if (summaryDetailText != null) {
            builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(16.0F, 600));
            // White at alpha 153 of 255, about 60% opacity, dims the detail row against the title.
            builder.pushColor(ColorUtils.setAlphaComponent(Color.WHITE, 153));
            // The helper turns details into nodes under the typeface and colour just pushed onto
            // the builder.
            textNodeArray = WatchFaceUtils.createTextWidgetWithText(builder, details, builder);
            summaryDetailText.setTextNodes(textNodeArray);
        }
    }

    /**
     * Reads countryNum[0] and countryNum[1], so the array needs at least two elements, and nothing
     * is drawn unless both are non-empty. The date line gets both parts plus a degree bitmap, and
     * tempText gets countryNum[1] parsed as an integer.
     */
    public final void setTemperature(String[] countryNum) {
        if (!TextUtils.isEmpty(countryNum[0]) && !TextUtils.isEmpty(countryNum[1])) {
            int gravity = 0;
            if (dateText != null) {
                try {
                    // Adds a 1-unit gap before the degree bitmap unless the value ends in 1. "21"
                    // gives 21 % 10 = 1, so no gap; "23" gives 3, so gap 1; "-11" gives -1, so gap
                    // 1. Non-numeric text leaves the gap at 0.
                    if (Integer.parseInt(countryNum[1]) % 10 != 1) {
                        gravity = 1;
                    }
                } catch (NumberFormatException numberFormatException) {
                    gravity = 0;
                }
                TextBuilder textBuilder = new TextBuilder(12);
                textBuilder.pushTypeface(FontFactory.createNode(18.0F, 600));
                // The first part is drawn in accentStyle, followed by a 4-unit space before the
                // second part.
                textBuilder.pushColor(accentStyle);
                textBuilder.appendText(countryNum[0]);
                textBuilder.closeSpan();
                textBuilder.closeNode();
                textBuilder.addSpace(4);
                // The second part follows the same isSingleColor choice as setValueText.
                textBuilder.pushColor(isSingleColor() ? accentStyle : plainStyle);
                textBuilder.pushTypeface(FontFactory.createFaceNode(600, 18.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0F));
                textBuilder.appendText(countryNum[1]);
                textBuilder.closeNode();
                textBuilder.addSpace(gravity);
                // Uses the same degree asset that setValueText appends after a temperature.
                BitmapNode bitmapNode = new BitmapNode(imageLoader.loadBitmap("Box/Weather/weather_temp.png"), 7, 26, 16, 0);
                ((ArrayList) textBuilder.nodes).add(bitmapNode);
                textBuilder.closeSpan();
                TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
                dateText.setTextNodes(textNodeArray);
            }
            // Runs even when dateText is null. A non-integer second part such as "12.5" leaves
            // tempText unchanged because the parse exception is swallowed.
            if (tempRects.get(type) != null) {
                try {
                    int num = Integer.parseInt(countryNum[1]);
                    setValueText(tempText, num, "°");
                } catch (NumberFormatException e) {}
            }
        }
    }

    /**
     * Draws value followed by a suffix with one of three layouts. "%" appends the suffix as text,
     * "°" replaces it with the degree bitmap, and any other suffix is also drawn invisibly in
     * front. Every layout starts with a spacer node and uses a bold face sized by the number's
     * character count.
     */
    public final void setValueText(TextWidget textWidget, int value, String value2) {
        int n;
        int n2;

        // three-digit values use a smaller font and spacer
        if (String.valueOf((int) value).length() >= 3) {
            // The length counts the minus sign: 100 and -10 both have length 3 and get size 16
            // with spacer 19, while 99 and -9 get 20 and 20.
            n = 16;
        } else {
            n = 20;
        }
        if (String.valueOf((int) value).length() >= 3) {
            n2 = 19;
        } else {
            n2 = 20;
        }
        TextBuilder textBuilder;
        TextNodeArray textNodeArray;
        if ("%".equals(value2)) {
            textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, (float)n, context, TypefaceUtil.Face.ROBOTO_BOLD, (float)n));
            SpacerNode spacerNode = new SpacerNode(0, n2);
            ((ArrayList) textBuilder.nodes).add(spacerNode);
            ColorSource colorSource = isSingleColor() ? accentStyle : plainStyle;
            textBuilder.pushColor(colorSource);

            // %d is formatted with the default locale, so the digits follow that locale's digit
            // characters.
            String strVal = String.format(Locale.getDefault(), "%d", value);
            textBuilder.appendText(strVal);
            textBuilder.appendText((String)value2);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textNodeArray = new TextNodeArray(textBuilder);
        } else if ("°".equals(value2)) {
            // Three-character numbers get smaller degree-bitmap arguments, 5/18/14 instead of
            // 6/22/17. n4 is also the spacer's first argument here, where the percent branch
            // passes 0.
            int n4 = String.valueOf((int) value).length() >= 3 ? 5 : 6;
            int n3 = String.valueOf((int) value) .length() >= 3 ? 18 : 22;
            int n5 = String.valueOf((int) value).length() >= 3 ? 14 : 17;
            // Same ends-in-1 rule as setTemperature: 31 gets no gap and 32 gets a 1-unit gap.
            // Since -1 % 10 is -1, -1 also gets a gap.
            int n6 = (int)value % 10 != 1 ? 1 : 0;
            textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, (float)n, context, TypefaceUtil.Face.ROBOTO_BOLD, (float)n));
            SpacerNode spacerNode = new SpacerNode(n4, n2);
            ((ArrayList) textBuilder.nodes).add(spacerNode);
            ColorSource colorSource = isSingleColor() ? accentStyle : plainStyle;
            textBuilder.pushColor(colorSource);

            String strVal = String.format(Locale.getDefault(), "%d", value);
            textBuilder.appendText(strVal);
            textBuilder.addSpace(n6);
            Bitmap bitmap = imageLoader.loadBitmap("Box/Weather/weather_temp.png");
            BitmapNode bitmapNode = new BitmapNode(bitmap, n4, n3, n5, 0);
            ((ArrayList) textBuilder.nodes).add(bitmapNode);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textNodeArray = new TextNodeArray(textBuilder);
        } else {
            textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, (float)n, context, TypefaceUtil.Face.ROBOTO_BOLD, (float)n));
            // The suffix is first drawn in transparent colour, so it takes up width but stays
            // invisible. This balances the visible suffix after the number, keeping the digits
            // near the middle of a centre-aligned widget.
            textBuilder.pushColor(Color.TRANSPARENT);
            SpacerNode spacerNode = new SpacerNode(0, n2);
            ((ArrayList) textBuilder.nodes).add(spacerNode);
            textBuilder.appendText((String)value2);
            textBuilder.closeSpan();
            ColorSource colorSource = isSingleColor() ? accentStyle : plainStyle;
            textBuilder.pushColor(colorSource);

            String strVal = String.format(Locale.getDefault(), "%d", value);
            textBuilder.appendText(strVal); textBuilder.appendText((String)value2);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textNodeArray = new TextNodeArray(textBuilder);
        }
        // textWidget must be non-null. setTemperature calls this only when tempRects has an entry
        // for the type, the same condition under which onCreate creates tempText.
        textWidget.setTextNodes(textNodeArray);
    }
}
