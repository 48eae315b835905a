/*
 * Draws the big hourly steps box. onCreate lays out a faint steps image with a 12/24-hour image on
 * top of it in the same rectangle, a title text widget, and graph options whose fill type follows
 * the palette size. updateView runs on each update: it toggles the background and foreground
 * layers, rebuilds the title, re-tints both images and, when the value list or palette array has
 * changed, replaces all bar widgets. Geometry comes from static per-Type maps offset by
 * this.bounds; a widget exists only when its map has an entry, and updateView skips the rest.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.RangedFloatValue;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class HourlyStepsViewer extends BoxComplicationViewer implements ComplicationListener {
    public static final HashMap titleBounds = new HashMap();
    public static final HashMap titleFontSizes;
    public static final HashMap iconSizes;
    public static final HashMap iconOffsets;
    public static final HashMap lineSpacings;
    public static final HashMap textAligns;
    /**
     * Shared rectangle for both image widgets, which are stacked at the same place and size.
     */
    public static final HashMap iconBounds = new HashMap();
    /**
     * Holds RectF values (fractional x offsets), so every lookup casts to RectF rather than Rect.
     */
    public static final HashMap graphBounds;
    public TextWidget titleWidget = null;
    public ImageWidget backgroundWidget4 = null;
    public ImageWidget iconWidget = null;
    public final ArrayList graphWidgets = new ArrayList();
    public GraphWidget.Options graphOptions = null;
    /**
     * The list drawn last, compared by reference to decide whether to rebuild the bars; null until
     * the first update.
     */
    public ArrayList currentValues = null;
    public final ViewerCallbackAdapter textListener = new ViewerCallbackAdapter(this, 7);
    public final SelfDiagnosticsCallbacks alternateTextStyle = new SelfDiagnosticsCallbacks(27);
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);

    public HourlyStepsViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "HourlyStepsViewer", target, rect, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList widgets) {
    }

    @Override
    public final void onCreate() {
        HashMap iconRects = iconBounds;
        Type type = this.type;
        if (iconRects.get(type) != null) {
            Rect area = this.bounds;
            this.backgroundWidget4 = BoxComplicationViewer.createImageWidget(area.left + ((Rect) iconRects.get(type)).left, area.top + ((Rect) iconRects.get(type)).top, ((Rect) iconRects.get(type)).width(), ((Rect) iconRects.get(type)).height());
            // This image is tinted at alpha 26 of 255, much fainter than the 153 used for the
            // 12/24-hour image drawn above it.
            this.backgroundWidget4.setImage(this.imageLoader.loadBitmap("Box/Steps/big_box_step_24.png"));
            this.backgroundWidget4.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 26)));
            getBaseWidget().add(this.backgroundWidget4);
            Rect iconArea = this.bounds;
            this.iconWidget = BoxComplicationViewer.createImageWidget(iconArea.left + ((Rect) iconRects.get(type)).left, iconArea.top + ((Rect) iconRects.get(type)).top, ((Rect) iconRects.get(type)).width(), ((Rect) iconRects.get(type)).height());
            getBaseWidget().add(this.iconWidget);
        }
        HashMap titleRects = titleBounds;
        if (titleRects.get(type) != null) {
            Rect area = this.bounds;
            this.titleWidget = BoxComplicationViewer.createTextWidget(area.left + ((Rect) titleRects.get(type)).left, area.top + ((Rect) titleRects.get(type)).top, ((Rect) titleRects.get(type)).width(), ((Rect) titleRects.get(type)).height(), (TextWidget.Align) textAligns.get(type));
            getBaseWidget().add(this.titleWidget);
        }
        HashMap graphRects = graphBounds;
        if (graphRects.get(type) != null) {
            int[] paletteColors = getPaletteColors(this.content, true);
            GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
            // A palette with more than one colour switches to the gradient fill; one colour keeps
            // a plain fill.
            if (paletteColors.length > 1) {
                graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            }
            // With the BIG RectF (width 2, height 65) the line runs from (1, 1) to (1, 63) with
            // thickness 2.
            this.graphOptions = new GraphWidget.Options(graphType, new PointF(((RectF) graphRects.get(type)).width() / 2.0f, ((RectF) graphRects.get(type)).width() / 2.0f), new PointF(((RectF) graphRects.get(type)).width() / 2.0f, ((RectF) graphRects.get(type)).height() - ((RectF) graphRects.get(type)).width()), ((RectF) graphRects.get(type)).width(), 0.0f, -1, null, new int[]{0}, paletteColors, false);
        }
    }

    public final void updateView(ArrayList values, boolean is24Hour, boolean showForeground, String text) {
        this.backgroundWidget.setVisible(!showForeground);
        this.foregroundWidget.setVisible(showForeground);
        if (this.titleWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            HashMap hashMap = titleFontSizes;
            Type type = this.type;
            textBuilder.pushTypeface(FontFactory.createNode(((Integer) hashMap.get(type)).intValue(), 600));
            textBuilder.pushColor(this.textListener);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_steps.png"), (Integer) iconSizes.get(type), (Integer) iconSizes.get(type), (Integer) iconOffsets.get(type), 0));
            textBuilder.pushLetterSpacing((Integer) lineSpacings.get(type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_steps));
            textBuilder.closeSpan();
            textBuilder.addSpace(4);
            // Unlike the name span, the value span uses a fixed spacing of 4 instead of the
            // lineSpacings entry, which is also 4 for BIG.
            textBuilder.pushLetterSpacing(4);
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, ((Integer) hashMap.get(type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) hashMap.get(type)).intValue()));
            this.titleWidget.setTextNodes(WatchFaceUtils.createTextWidget(textBuilder, isSingleColor() ? this.textListener : this.alternateTextStyle, text, textBuilder));
        }
        ImageWidget imageWidget = this.backgroundWidget4;
        if (imageWidget != null) {
            imageWidget.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 26)));
        }
        ImageWidget hourImageWidget = this.iconWidget;
        if (hourImageWidget != null) {
            hourImageWidget.setImage(this.imageLoader.loadBitmap(is24Hour ? "Box/big_box_bg_24hr.png" : "Box/big_box_bg_12hr.png"));
            this.iconWidget.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 153)));
        }
        HashMap graphRects = graphBounds;
        Type boxType = this.type;
        if (graphRects.get(boxType) != null) {
            // Rebuild the bars only when the data list or the palette changed
            if (this.currentValues != values || this.graphOptions.activeColor != getPaletteColors(this.content, true)) {
                this.currentValues = values;
                GraphWidget.Options options = this.graphOptions;
                options.activeColor = getPaletteColors(this.content, true);
                int[] activeColors = this.graphOptions.activeColor;
                GraphWidget.Options currentOptions = this.graphOptions;
                // options and currentOptions are the same object, so the type and colours set here
                // reach every bar created below.
                options.graphType = activeColors.length > 1 ? GraphWidget.GraphType.NORMAL_FILL_GRADIENT : GraphWidget.GraphType.NORMAL_FILL;
                ArrayList widgets = this.graphWidgets;
                Iterator it = widgets.iterator();
                while (it.hasNext()) {
                    ((GraphWidget) it.next()).unparent();
                }
                widgets.clear();
                Iterator valueIterator = this.currentValues.iterator();
                while (valueIterator.hasNext()) {
                    RangedFloatValue rangedFloatValue = (RangedFloatValue) valueIterator.next();
                    Rect rect = this.bounds;
                    float padding = 4;
                    // The value acts as a slot index: with left 2.68 and width 2, value 3 gives x
                    // = box left + 4 + 8.04 + 6 = box left + 18.04, truncated to 18.
                    float value = rect.left + padding + (((RectF) graphRects.get(boxType)).left * rangedFloatValue.getValue());
                    // Width and height are truncated to int, so the 2.0 width stays 2 and the
                    // height 65.
                    GraphWidget graphWidget = BoxComplicationViewer.createGraphWidget((int) (value + (((RectF) graphRects.get(boxType)).width() * rangedFloatValue.getValue())), rect.top + ((RectF) graphRects.get(boxType)).top, (int) ((RectF) graphRects.get(boxType)).width(), (int) ((RectF) graphRects.get(boxType)).height(), currentOptions);
                    // Values are subtracted from 1 because y grows downward, so larger values
                    // reach nearer the top of the band.
                    graphWidget.setValue(1.0f - rangedFloatValue.getFrom(), 1.0f - rangedFloatValue.getTo());
                    this.backgroundWidget.add(graphWidget);
                    widgets.add(graphWidget);
                }
            }
        }
    }

    static {
        Type type = Type.BIG;
        titleFontSizes = WatchFaceUtils.putHeartboxRect(titleBounds, type, new Rect(0, 0, 230, 28));
        titleFontSizes.put(Type.BIG, 18);
        iconSizes = new HashMap();
        iconSizes.put(Type.BIG, 28);
        iconOffsets = new HashMap();
        iconOffsets.put(Type.BIG, 20);
        lineSpacings = new HashMap();
        lineSpacings.put(Type.BIG, 4);
        textAligns = new HashMap();
        textAligns.put(Type.BIG, TextWidget.Align.LEFT);
        graphBounds = WatchFaceUtils.putHeartboxRect(iconBounds, Type.BIG, new Rect(0, 0, 230, 112));
        // HashMap.put replaces any earlier BIG entry, so bars use RectF(2.68, 28, 4.68, 93).
        graphBounds.put(Type.BIG, new RectF(2.68f, 28.0f, 2.0f + 2.68f, 93.0f));
    }
}
