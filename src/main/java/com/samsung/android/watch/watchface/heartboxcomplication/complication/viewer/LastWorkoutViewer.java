/*
 * Builds a wide complication box for Type.BIG from static rect tables: two full-box images, a
 * small image tinted with the content's accent color, and two one-line text widgets. onCreate
 * creates each widget from its table entry, offset by the complication bounds, and skips any type
 * without one. setLabel fills a text widget with an icon and a label, or hides it when the label
 * is empty. The label color comes from one of two ViewerTextColor4 sources bound to this viewer,
 * picked by whether default colors are in use.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.ChartModel;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.LineChartWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class LastWorkoutViewer extends BoxComplicationViewer
        implements ComplicationListener {
    /**
     * Color source in mode 0, the content's accent color; secondaryColor in mode 1 is getLastColor
     * with opaque white passed in.
     */
    public final ViewerTextColor4 primaryColor;
    public final SelfDiagnosticsCallbacks textStyle;
    public final ViewerTextColor4 secondaryColor;
    public final BitmapLoader imageProvider;
    public LineChartWidget bigChart;
    public LineChartWidget mediumChart;
    public ChartModel chartModel;
    public ImageWidget topImage;
    public ImageWidget bottomImage;
    public ImageWidget valueImage;
    public TextWidget iconText;
    public TextWidget leftText;
    public TextWidget rightText;
    public TextWidget primaryText;
    public TextWidget secondaryText;
    public TextWidget tertiaryText;
    public TextWidget summaryText;

    public TextWidget detailText;

    public TextWidget footerText;

    public LastWorkoutViewer(InstanceContext context, Target config, Rect bounds,
            Content content) {
        super(context, "LastWorkoutViewer", config, bounds, content);
        primaryColor = new ViewerTextColor4(this, 0);
        textStyle = new SelfDiagnosticsCallbacks(28);
        secondaryColor = new ViewerTextColor4(this, 1);
        imageProvider = new BitmapLoader(context);
    }

    /**
     * Applies multiplyArgb to the input with two masks that are white in RGB and differ only in
     * alpha, 0x99 for the first element and 0x16 for the second.
     */
    public static int[] getTintColors(int inputColor) {
        return new int[]{WatchUtils.multiplyArgb(inputColor, 0x99FFFFFF),
                WatchUtils.multiplyArgb(inputColor, 0x16FFFFFF)};
    }

    /**
     * Per-type layout tables keyed by Type; only Type.BIG has entries, so other types read null
     * and get no widgets.
     */
    public static final HashMap sizeRects = new HashMap();
    public static final HashMap labelRects;
    public static final HashMap iconRects;
    public static final HashMap leftTextRects;
    public static final HashMap rightTextRects;
    public static final HashMap graphRects;

    static {
        // putHeartboxRect stores the rect in the given map and returns a new map for the next entry.
        labelRects = WatchFaceUtils.putHeartboxRect(sizeRects, Type.BIG, new Rect(0, 0, 230, 112));
        iconRects = WatchFaceUtils.putHeartboxRect(labelRects, Type.BIG, new Rect(0, 0, 28, 28));
        leftTextRects = WatchFaceUtils.putHeartboxRect(iconRects, Type.BIG, new Rect(32, 3, 152, 25));
        rightTextRects = WatchFaceUtils.putHeartboxRect(leftTextRects, Type.BIG, new Rect(150, 3, 227, 25));
        graphRects = WatchFaceUtils.putHeartboxRect(rightTextRects, Type.BIG, new Rect(3, 28, 227, 92));
        // After the chain, sizeRects holds (0,0,230,112), labelRects (0,0,28,28), iconRects
        // (32,3,152,25), leftTextRects (150,3,227,25), rightTextRects (3,28,227,92), and
        // graphRects only this direct put.
        graphRects.put(Type.BIG, new Rect(3, 93, 227, 112));
    }
    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        return !this.usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        if (sizeRects.get(type) != null) {
            // topImage and bottomImage get the same position and the same full 230x112 size.
            topImage = BoxComplicationViewer.createImageWidget(
                    bounds.left + ((Rect) sizeRects.get(type)).left,
                    bounds.top + ((Rect) sizeRects.get(type)).top,
                    ((Rect) sizeRects.get(type)).width(), ((Rect) sizeRects.get(type)).height());
            getBaseWidget().add(topImage);
            bottomImage = BoxComplicationViewer.createImageWidget(
                    bounds.left + ((Rect) sizeRects.get(type)).left,
                    bounds.top + ((Rect) sizeRects.get(type)).top,
                    ((Rect) sizeRects.get(type)).width(), ((Rect) sizeRects.get(type)).height());
            getBaseWidget().add(bottomImage);
        }
        if (labelRects.get(type) != null) {
            valueImage = BoxComplicationViewer.createImageWidget(
                    bounds.left + ((Rect) labelRects.get(type)).left,
                    bounds.top + ((Rect) labelRects.get(type)).top,
                    ((Rect) labelRects.get(type)).width(), ((Rect) labelRects.get(type)).height());
            // Tinted once, at creation, with the content's accent color.
            valueImage.setColor(getAccentColor(content));
            getBaseWidget().add(valueImage);
        }
        if (iconRects.get(type) != null) {
            // For BIG this text sits at (32,3) and is 120 wide, 22 high and left-aligned.
            iconText = BoxComplicationViewer.createTextWidget(
                    bounds.left + ((Rect) iconRects.get(type)).left,
                    bounds.top + ((Rect) iconRects.get(type)).top,
                    ((Rect) iconRects.get(type)).width(), ((Rect) iconRects.get(type)).height(),
                    TextWidget.Align.LEFT);
            getBaseWidget().add(iconText);
        }
        if (leftTextRects.get(type) != null) {
            // For BIG this text sits at (150,3) and is 77 wide, 22 high and right-aligned.
            leftText = BoxComplicationViewer.createTextWidget(
                    bounds.left + ((Rect) leftTextRects.get(type)).left,
                    bounds.top + ((Rect) leftTextRects.get(type)).top,
                    ((Rect) leftTextRects.get(type)).width(),
                    ((Rect) leftTextRects.get(type)).height(), TextWidget.Align.RIGHT);
            getBaseWidget().add(leftText);
        }
    }

    /**
     * Left empty; ambient mode needs no change here.
     */
    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean animated, ArrayList widgets) {

    }

    /**
     * With the default colors the accent color of the content is used; a chosen palette gives its
     * last color instead.
     */
    public final boolean usesAccentColor() {
        return usesDefaultColors();
    }

    /**
     * Null or empty text hides the widget. Any other text needs a non-null widget, because only
     * the hide branch checks for null. The label is one run: the bitmap loaded from path, then the
     * text with letter spacing 1.
     */
    public final void setLabel(TextWidget widget, String path, String text) {
        if (TextUtils.isEmpty(text)) {
            if (widget != null) widget.setVisible(false);
        } else {
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(16.0f, 600));
            // With default colors the accent-color source is used, otherwise the last-color
            // source.
            builder.pushColor(usesAccentColor() ? primaryColor : secondaryColor);

            BitmapNode icon = new BitmapNode(imageProvider.loadBitmap(path),
                    17, 17, 15, 0);
            builder.nodes.add(icon);

            builder.pushLetterSpacing(1);
            builder.append(text);
            builder.closeSpan();
            builder.closeNode();

            widget.setTextNodes(new TextNodeArray(builder));
            // Shown again here because an earlier empty label may have hidden it.
            widget.setVisible(true);
        }
    }
}
