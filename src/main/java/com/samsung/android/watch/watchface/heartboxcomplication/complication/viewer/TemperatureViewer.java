/*
 * Lays out and fills a weather box complication made of a condition icon, the current temperature,
 * a row of forecast values with labels below them, and a summary title and value. onCreate builds
 * the widgets for the current Type from static rect maps, offset by the viewer's bounds. The icon,
 * temperature and forecast widgets go into backgroundWidget, and the summary pair goes into
 * foregroundWidget. setForecasts switches between those two layers, showing the forecast layer
 * when it has data and the summary layer when the list is empty, and fills up to forecastCounts
 * columns. setSummary and setTemperatures write the rest of the text and skip any widget that was
 * not created for this Type.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.ForecastPoint;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class TemperatureViewer extends BoxComplicationViewer implements ComplicationListener {
    public ImageWidget conditionIcon;
    public TextWidget currentTemp;
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);
    /**
     * ViewerTextColor reads the color at draw time: primaryColor gives the content's accent color,
     * and secondaryColor gives white at alpha 204 passed through getLastColor.
     */
    public final ViewerTextColor primaryColor = new ViewerTextColor(this, 0);
    public TextWidget[] forecastLabels;
    public TextWidget[] forecastValues;
    public final ViewerTextColor secondaryColor = new ViewerTextColor(this, 1);
    public TextWidget summaryTitle;
    public TextWidget summaryValue;
    /**
     * Used in place of primaryColor or secondaryColor when isSingleColor is false, and in
     * setSummary when isAvailable is false.
     */
    public final ViewerCallbacks tertiaryColor = new ViewerCallbacks(7);
    /**
     * onCreate reads the conditionIconBounds and currentTempBounds entries as single Rect values,
     * and the forecast and summary maps as Rect arrays, all keyed by Type.
     */
    public static final HashMap conditionIconBounds = new HashMap();
    public static final HashMap currentTempBounds = WatchFaceUtils.putHeartboxRect(conditionIconBounds, Type.MEDIUM, new Rect(0, 0, 28, 28));
    public static final HashMap forecastValueBounds = WatchFaceUtils.putHeartboxRect(currentTempBounds, Type.MEDIUM, new Rect(32, 3, 223, 25));
    public static final HashMap forecastLabelBounds = new HashMap();
    public static final HashMap summaryBounds = new HashMap();
    /**
     * Number of forecast columns per Type. onCreate and setForecasts index the rect arrays up to
     * this count, so it must not exceed their length.
     */
    public static final HashMap forecastCounts = new HashMap();

    static {
        Type type = Type.MEDIUM;
        Type type2 = Type.SMALL;
        // MEDIUM has four 55px columns from x 5 to 225, with values at y 34 to 66 and labels just
        // below at y 66 to 90.
        forecastValueBounds.put(type, new Rect[]{new Rect(5, 34, 60, 66), new Rect(60, 34, 115, 66), new Rect(115, 34, 170, 66), new Rect(170, 34, 225, 66)});
        // SMALL has three 52px columns separated by 1px gaps, with values on y 0 to 32 and labels
        // on y 32 to 56.
        forecastValueBounds.put(type2, new Rect[]{new Rect(0, 0, 52, 32), new Rect(53, 0, 105, 32), new Rect(106, 0, 158, 32)});
        forecastLabelBounds.put(type, new Rect[]{new Rect(5, 66, 60, 90), new Rect(60, 66, 115, 90), new Rect(115, 66, 170, 90), new Rect(170, 66, 225, 90)});
        forecastLabelBounds.put(type2, new Rect[]{new Rect(0, 32, 52, 56), new Rect(53, 32, 105, 56), new Rect(106, 32, 158, 56)});
        // Index 0 is the summary title row and index 1 the value row under it.
        summaryBounds.put(type, new Rect[]{new Rect(0, 18, 230, 50), new Rect(0, 50, 230, 74)});
        summaryBounds.put(type2, new Rect[]{new Rect(0, 0, 158, 32), new Rect(0, 32, 158, 56)});
        forecastCounts.put(type, 4);
        forecastCounts.put(type2, 3);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    public TemperatureViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "TemperatureViewer", target, rect, content);
    }

    @Override
    public final void onCreate() {
        int i;
        AppLog.debug("TemperatureViewer", "onCreate");
        HashMap hashMap = conditionIconBounds;
        Type type = this.type;
        Object rect = hashMap.get(type);
        FaceWidget faceWidget = this.backgroundWidget;
        Rect rect2 = this.bounds;
        // Each widget is built only if its map has the current Type. Fields left null are checked
        // later by setSummary and setTemperatures, and setForecasts repeats the same map checks.
        if (rect != null) {
            this.conditionIcon = BoxComplicationViewer.createImageWidget(rect2.left + ((Rect) hashMap.get(type)).left, rect2.top + ((Rect) hashMap.get(type)).top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height());
            // The condition icon is tinted with the content's accent color once, at creation.
            this.conditionIcon.setColor(getAccentColor(this.content));
            faceWidget.add(this.conditionIcon);
        }
        HashMap hashMap2 = currentTempBounds;
        if (hashMap2.get(type) != null) {
            this.currentTemp = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect) hashMap2.get(type)).left, rect2.top + ((Rect) hashMap2.get(type)).top, ((Rect) hashMap2.get(type)).width(), ((Rect) hashMap2.get(type)).height(), TextWidget.Align.LEFT);
            faceWidget.add(this.currentTemp);
        }
        HashMap hashMap3 = forecastValueBounds;
        if (hashMap3.get(type) != null) {
            // The array size comes from forecastCounts, so any Type in this map must also be in
            // forecastCounts. Otherwise unboxing the missing count throws NullPointerException.
            this.forecastValues = new TextWidget[((Integer) forecastCounts.get(type)).intValue()];
            for (int i2 = 0; i2 < ((Integer) forecastCounts.get(type)).intValue(); i2++) {
                this.forecastValues[i2] = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap3.get(type))[i2].left, rect2.top + ((Rect[]) hashMap3.get(type))[i2].top, ((Rect[]) hashMap3.get(type))[i2].width(), ((Rect[]) hashMap3.get(type))[i2].height(), TextWidget.Align.CENTER);
                faceWidget.add(this.forecastValues[i2]);
            }
        }
        HashMap hashMap4 = forecastLabelBounds;
        if (hashMap4.get(type) != null) {
            this.forecastLabels = new TextWidget[((Integer) forecastCounts.get(type)).intValue()];
            for (i = 0; i < ((Integer) forecastCounts.get(type)).intValue(); i++) {
                this.forecastLabels[i] = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap4.get(type))[i].left, rect2.top + ((Rect[]) hashMap4.get(type))[i].top, ((Rect[]) hashMap4.get(type))[i].width(), ((Rect[]) hashMap4.get(type))[i].height(), TextWidget.Align.CENTER);
                faceWidget.add(this.forecastLabels[i]);
            }
        }
        HashMap hashMap5 = summaryBounds;
        if (hashMap5.get(type) != null) {
            this.summaryTitle = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap5.get(type))[0].left, rect2.top + ((Rect[]) hashMap5.get(type))[0].top, ((Rect[]) hashMap5.get(type))[0].width(), ((Rect[]) hashMap5.get(type))[0].height(), TextWidget.Align.CENTER);
            // The summary widgets go to foregroundWidget, the layer setForecasts shows only when
            // the forecast list is empty.
            this.foregroundWidget.add(this.summaryTitle);
            this.summaryValue = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap5.get(type))[1].left, rect2.top + ((Rect[]) hashMap5.get(type))[1].top, ((Rect[]) hashMap5.get(type))[1].width(), ((Rect[]) hashMap5.get(type))[1].height(), TextWidget.Align.CENTER);
            this.foregroundWidget.add(this.summaryValue);
        }
    }

    public final void setForecasts(ArrayList forecasts) {
        boolean isEmpty = forecasts.isEmpty();
        // A non-empty list shows the forecast layer and hides the summary. An empty list does the
        // reverse, and the loops below then run zero times, so the forecast widgets keep their old
        // text.
        this.backgroundWidget.setVisible(!isEmpty);
        this.foregroundWidget.setVisible(isEmpty);
        HashMap hashMap = forecastValueBounds;
        Type type = this.type;
        if (hashMap.get(type) != null) {
            // The loop is capped by both the list size and the column count. Six forecasts on
            // SMALL draw only the first three. Two forecasts on MEDIUM update columns 0 and 1 and
            // leave columns 2 and 3 unchanged.
            for (int i = 0; i < Math.min(forecasts.size(), ((Integer) forecastCounts.get(type)).intValue()); i++) {
                // A null entry is skipped, and its column keeps whatever it showed before.
                if (forecasts.get(i) != null) {
                    TextWidget textWidget = this.forecastValues[i];
                    int temperature = ((ForecastPoint) forecasts.get(i)).temperature();
                    // Three or more characters get a smaller layout
                    int baseline = 24;
                    // The length includes the minus sign. For 9 or -5 the text is size 28 with an
                    // 8x27 spacer and an 8x28 degree bitmap at baseline 24. For 105 or -12 it is
                    // size 20 with a 6x24 spacer and a 6x23 bitmap at baseline 18.
                    int textSize = String.valueOf(temperature).length() >= 3 ? 20 : 28;
                    int spacerHeight = String.valueOf(temperature).length() >= 3 ? 24 : 27;
                    int width = String.valueOf(temperature).length() >= 3 ? 6 : 8;
                    int height = String.valueOf(temperature).length() >= 3 ? 23 : 28;
                    if (String.valueOf(temperature).length() >= 3) {
                        baseline = 18;
                    }
                    boolean endsInOne = false;
                    // A last digit of 1 drops the 1px space before the degree bitmap. In Java, -21
                    // % 10 is -1, so a negative value ending in 1 keeps the space.
                    if (temperature % 10 == 1) {
                        endsInOne = true;
                    }
                    TextBuilder textBuilder = new TextBuilder(12);
                    textBuilder.pushTypeface(FontFactory.createFaceNode(600, (float) textSize, this.context, TypefaceUtil.Face.ROBOTO_BOLD, (float) textSize));
                    ((ArrayList) textBuilder.nodes).add(new SpacerNode(width, spacerHeight));
                    // Values use primaryColor in single-color mode and tertiaryColor otherwise.
                    textBuilder.pushColor(isSingleColor() ? this.primaryColor : this.tertiaryColor);
                    // The number is formatted with the default locale's digits.
                    textBuilder.append(String.format(Locale.getDefault(), "%d", Integer.valueOf(temperature)));
                    textBuilder.addSpace(!endsInOne ? 1 : 0);
                    ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Weather/weather_temp.png"), width, height, baseline, 0));
                    // These two closes end the color and typeface nodes opened above, so the
                    // degree bitmap is drawn inside both.
                    textBuilder.closeNode();
                    textBuilder.closeNode();
                    textWidget.setTextNodes(new TextNodeArray(textBuilder));
                }
            }
        }
        HashMap hashMap2 = forecastLabelBounds;
        if (hashMap2.get(type) != null) {
            // The same cap as the value loop, so values and labels always cover the same columns.
            for (int i = 0; i < Math.min(forecasts.size(), ((Integer) forecastCounts.get(type)).intValue()); i++) {
                if (forecasts.get(i) != null) {
                    TextWidget textWidget2 = this.forecastLabels[i];
                    String label = ((ForecastPoint) forecasts.get(i)).label();
                    TextBuilder textBuilder2 = new TextBuilder(12);
                    textBuilder2.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                    // Labels use secondaryColor rather than tertiaryColor when isSingleColor is
                    // false.
                    textBuilder2.pushColor(isSingleColor() ? this.primaryColor : this.secondaryColor);
                    ((ArrayList) textBuilder2.nodes).add(new SpacerNode(0, 17));
                    textBuilder2.append(label);
                    textBuilder2.closeNode();
                    textBuilder2.closeNode();
                    textWidget2.setTextNodes(new TextNodeArray(textBuilder2));
                }
            }
        }
    }

    /**
     * iconPath is the asset path of the bitmap drawn before title. value fills summaryValue.
     * Each widget is skipped when null, which covers a type without summary bounds and calls
     * before onCreate.
     */
    public final void setSummary(String iconPath, String title, String value) {
        if (this.summaryTitle != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushColor(isAvailable() ? this.primaryColor : this.tertiaryColor);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap(iconPath), 32, 32, 25, 0));
            textBuilder.addSpace(2);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, 25.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
            textBuilder.append(title);
            textBuilder.closeNode();
            // The second close ends the color node, so the trailing 8px space below lies outside
            // both the color and the typeface.
            textBuilder.closeNode();
            textBuilder.addSpace(8);
            this.summaryTitle.setTextNodes(new TextNodeArray(textBuilder));
        }
        if (this.summaryValue != null) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(16.0f, 600));
            // -1 is opaque white, and alpha 153 of 255 makes it 60% opaque. It is a fixed color,
            // not a ColorSource like the other text.
            textBuilder2.pushColor(ColorUtils.setAlphaComponent(-1, 153));
            this.summaryValue.setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilder2, value, textBuilder2));
        }
    }

    /**
     * Needs both strings non-empty and currentTemp created; otherwise nothing changes. temperatures[0]
     * is drawn first, then temperatures[1] in bold, followed by the degree bitmap.
     */
    public final void setTemperatures(String[] temperatures) {
        if (!TextUtils.isEmpty(temperatures[0]) && !TextUtils.isEmpty(temperatures[1]) && this.currentTemp != null) {
            boolean endsInOne;
            try {
                // Example: "21" gives 21 % 10 == 1, so no space goes before the degree sign, while
                // "25" gets a 1px space. A string that does not parse is treated as ending in 1.
                endsInOne = Integer.parseInt(temperatures[1]) % 10 == 1;
            } catch (NumberFormatException unused) {
                endsInOne = true;
            }
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(18.0f, 600));
            // The first string is drawn in 18px regular weight with primaryColor, and both of its
            // nodes close before the 4px gap.
            textBuilder.pushColor(this.primaryColor);
            textBuilder.append(temperatures[0]);
            textBuilder.closeNode();
            textBuilder.closeNode();
            textBuilder.addSpace(4);
            // The color is pushed before the bold typeface, so the close after the second string
            // ends only the typeface. The space and the degree bitmap stay under this color until
            // the final close.
            textBuilder.pushColor(!isSingleColor() ? this.tertiaryColor : this.primaryColor);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, 18.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0f));
            textBuilder.append(temperatures[1]);
            textBuilder.closeNode();
            textBuilder.addSpace(!endsInOne ? 1 : 0);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Weather/weather_temp.png"), 7, 26, 16, 0));
            textBuilder.closeNode();
            this.currentTemp.setTextNodes(new TextNodeArray(textBuilder));
        }
    }
}
