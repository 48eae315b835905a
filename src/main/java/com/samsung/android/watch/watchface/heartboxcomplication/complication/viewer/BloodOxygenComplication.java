/*
 * Draws a blood oxygen box complication in one of three box sizes. It shows a header with an icon,
 * a value line, a three-segment coloured gauge with a graph widget drawn over it, and a range
 * line. Static tables keyed by Type hold each element's rect and font metrics relative to the
 * complication's bounds. onCreate builds a widget only for the tables that have an entry for the
 * current type, and refresh fills those widgets later, skipping any that onCreate did not create.
 * A mode string decides whether the reading is a single value or a two-value span.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.PointF;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.StringFormatter;
import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BloodOxygenComplication extends BoxComplicationViewer implements ComplicationListener
{
    /**
     * Header rect per box type; MEDIUM is given the very same Rect instance as BIG, so changing
     * one changes the other.
     */
    public static final HashMap boxBounds;
    public static final HashMap graphBounds;
    public static final HashMap textAligns;
    public static final HashMap gaugeSegmentBounds;
    public static final HashMap labelBounds;
    public static final HashMap gaugeImagePaths;
    public static final HashMap textHeights;
    public static final HashMap iconSizes;
    /**
     * Set in onCreate only when graphBounds has an entry for the type; refresh feeds it the scaled
     * start and end values.
     */
    public GraphWidget gauge;
    public final BitmapLoader imageLoader;
    public TextWidget rangeText;
    public TextWidget subtitleText;
    public static final HashMap valueBounds;
    public static final HashMap spacings;
    public static final HashMap textSizes;
    public static final HashMap labelSizes;
    public TextWidget valueText;
    /**
     * Colour source for the header text, and also for the value and range text when isSingleColor
     * is true; it is cast to ColorSource where used.
     */
    public final ModelChangeListener primaryStyle;
    /**
     * Colour source for the value and range text when the face is not single-coloured.
     */
    public final SelfDiagnosticsCallbacks secondaryStyle;
    /**
     * Always three slots, one per gauge segment, matching the three rects and three image paths
     * per type; slots stay null if gaugeSegmentBounds has no entry for the type.
     */
    public final ImageWidget[] gaugeImages;

    // Layout tables per box size
    static {
        gaugeImagePaths = new HashMap();
        // Index i of each array is the image for segment i, so every array needs exactly three
        // paths in left-to-right order.
        gaugeImagePaths.put(Type.BIG, new String[] { "Box/Blood_oxygen/big_box_blood_oxygen_gauge_01.png", "Box/Blood_oxygen/big_box_blood_oxygen_gauge_02.png", "Box/Blood_oxygen/big_box_blood_oxygen_gauge_03.png" });
        gaugeImagePaths.put(Type.MEDIUM, new String[] { "Box/Blood_oxygen/medium_box_blood_oxygen_gauge_01.png", "Box/Blood_oxygen/medium_box_blood_oxygen_gauge_02.png", "Box/Blood_oxygen/medium_box_blood_oxygen_gauge_03.png" });
        gaugeImagePaths.put(Type.SMALL, new String[] { "Box/Blood_oxygen/small_box_blood_oxygen_gauge_01.png", "Box/Blood_oxygen/small_box_blood_oxygen_gauge_02.png", "Box/Blood_oxygen/small_box_blood_oxygen_gauge_03.png" });
        boxBounds = new HashMap();
        BloodOxygenComplication.boxBounds.put(Type.BIG, new Rect(0, 0, 230, 28));
        BloodOxygenComplication.boxBounds.put(Type.MEDIUM, BloodOxygenComplication.boxBounds.get(Type.BIG));
        // The small header rect is passed to putHeartboxRect together with the boxBounds map, and
        // the map that call returns is kept as textSizes, so the textSizes puts below must come
        // after this line.
        textSizes = WatchFaceUtils.putHeartboxRect(BloodOxygenComplication.boxBounds, Type.SMALL, new Rect(0, 31, 158, 55));
        BloodOxygenComplication.textSizes.put(Type.BIG, 18);
        BloodOxygenComplication.textSizes.put(Type.MEDIUM, BloodOxygenComplication.textSizes.get(Type.BIG));
        BloodOxygenComplication.textSizes.put(Type.SMALL, 16);
        (textHeights = new HashMap()).put(Type.BIG, 28);
        BloodOxygenComplication.textHeights.put(Type.MEDIUM, BloodOxygenComplication.textHeights.get(Type.BIG));
        BloodOxygenComplication.textHeights.put(Type.SMALL, 24);
        (iconSizes = new HashMap()).put(Type.BIG, 20);
        BloodOxygenComplication.iconSizes.put(Type.MEDIUM, BloodOxygenComplication.iconSizes.get(Type.BIG));
        BloodOxygenComplication.iconSizes.put(Type.SMALL, 18);
        (spacings = new HashMap()).put(Type.BIG, 4);
        BloodOxygenComplication.spacings.put(Type.MEDIUM, BloodOxygenComplication.spacings.get(Type.BIG));
        BloodOxygenComplication.spacings.put(Type.SMALL, 2);
        (textAligns = new HashMap()).put(Type.BIG, TextWidget.Align.LEFT);
        BloodOxygenComplication.textAligns.put(Type.MEDIUM, BloodOxygenComplication.textAligns.get(Type.BIG));
        BloodOxygenComplication.textAligns.put(Type.SMALL, TextWidget.Align.CENTER);
        (valueBounds = new HashMap()).put(Type.BIG, new Rect(0, 30, 230, 60));
        BloodOxygenComplication.valueBounds.put(Type.MEDIUM, new Rect(0, 28, 230, 58));
        // Same pattern as the header: the small value rect is passed with valueBounds, and the
        // returned map becomes labelSizes, which holds the value-line font sizes read in refresh.
        labelSizes = WatchFaceUtils.putHeartboxRect(BloodOxygenComplication.valueBounds, Type.SMALL, new Rect(0, 1, 158, 19));
        BloodOxygenComplication.labelSizes.put(Type.BIG, 25);
        BloodOxygenComplication.labelSizes.put(Type.MEDIUM, BloodOxygenComplication.labelSizes.get(Type.BIG));
        BloodOxygenComplication.labelSizes.put(Type.SMALL, 15);
        (gaugeSegmentBounds = new HashMap()).put(Type.BIG, new Rect[] { new Rect(0, 66, 77, 86), new Rect(77, 66, 153, 86), new Rect(153, 66, 230, 86) });
        BloodOxygenComplication.gaugeSegmentBounds.put(Type.MEDIUM, new Rect[] { new Rect(0, 58, 77, 70), new Rect(77, 58, 153, 70), new Rect(153, 58, 230, 70) });
        BloodOxygenComplication.gaugeSegmentBounds.put(Type.SMALL, new Rect[] { new Rect(0, 20, 53, 30), new Rect(53, 20, 105, 30), new Rect(105, 20, 158, 30) });
        (graphBounds = new HashMap()).put(Type.BIG, new Rect(0, 66, 230, 86));
        BloodOxygenComplication.graphBounds.put(Type.MEDIUM, new Rect(0, 58, 230, 70));
        // The small graph rect goes in through putHeartboxRect, and its returned map is used as
        // labelBounds, which then gets the BIG and MEDIUM range-line rects.
        labelBounds = WatchFaceUtils.putHeartboxRect(BloodOxygenComplication.graphBounds, Type.SMALL, new Rect(0, 20, 158, 30));
        BloodOxygenComplication.labelBounds.put(Type.BIG, new Rect(0, 92, 230, 110));
        BloodOxygenComplication.labelBounds.put(Type.MEDIUM, new Rect(0, 74, 230, 92));
    }

    /**
     * Only stores arguments and sets up collaborators; widgets are created in onCreate, so refresh
     * has nothing to draw into before that.
     */
    public BloodOxygenComplication(final InstanceContext instanceContext, final Target target, final Rect rect, final Content content) {
        super(instanceContext, "BloodOxygenViewer", target, rect, content);
        this.gaugeImages = new ImageWidget[3];
        this.primaryStyle = new ModelChangeListener(this, 28);
        this.secondaryStyle = new SelfDiagnosticsCallbacks(15);
        // The loader is built from the context set up by the base constructor, so it must come
        // after super.
        this.imageLoader = new BitmapLoader(this.context);
    }

    @Override
    public final void setComplication2(final BoxComplicationBase delegate) {
        super.delegate = delegate;
    }

    @Override
    public final boolean isAvailable() {
        // The viewer counts as available only when it is not using the default colours.
        return !this.usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // Each block builds a widget only if its table has an entry for this box type; table rects
        // are offset by bounds.left and bounds.top to place them inside this complication.
        if (boxBounds.get(type) != null) {
            valueText = createTextWidget(bounds.left + ((Rect)BloodOxygenComplication.boxBounds.get(this.type)).left, this.bounds.top + ((Rect)BloodOxygenComplication.boxBounds.get(this.type)).top, ((Rect)BloodOxygenComplication.boxBounds.get(this.type)).width(), ((Rect)BloodOxygenComplication.boxBounds.get(this.type)).height(), (TextWidget.Align)BloodOxygenComplication.textAligns.get(this.type));
            this.getBaseWidget().add(this.valueText);
        }
        if (valueBounds.get(type) != null) {
            subtitleText = createTextWidget(bounds.left + ((Rect)BloodOxygenComplication.valueBounds.get(this.type)).left, this.bounds.top + ((Rect)BloodOxygenComplication.valueBounds.get(this.type)).top, ((Rect)BloodOxygenComplication.valueBounds.get(this.type)).width(), ((Rect)BloodOxygenComplication.valueBounds.get(this.type)).height(), TextWidget.Align.CENTER);
            this.getBaseWidget().add(this.subtitleText);
        }
        if (gaugeSegmentBounds.get(type) != null) {
            for (int i = 0; i < 3; ++i) {
                this.gaugeImages[i] = this.createImageWidget(this.bounds.left + ((Rect[])BloodOxygenComplication.gaugeSegmentBounds.get(this.type))[i].left, this.bounds.top + ((Rect[])BloodOxygenComplication.gaugeSegmentBounds.get(this.type))[i].top, ((Rect[])BloodOxygenComplication.gaugeSegmentBounds.get(this.type))[i].width(), ((Rect[])BloodOxygenComplication.gaugeSegmentBounds.get(this.type))[i].height());
                // Image i comes from gaugeImagePaths for the same type, which must therefore have
                // an entry whenever gaugeSegmentBounds does.
                this.gaugeImages[i].setImage(this.imageLoader.loadBitmap(((String[])BloodOxygenComplication.gaugeImagePaths.get(this.type))[i]));
                // With default colours each segment takes base colour i of the blood oxygen
                // content; otherwise it takes the accent colour with alpha 101 + 77 * i, giving
                // 101, 178 and 255, so the rightmost segment is fully opaque.
                this.gaugeImages[i].setColor(this.usesDefaultColors() ? this.getBaseColors(Content.BLOOD_OXYGEN)[i] : ColorUtils.setAlphaComponent(this.getAccentColor(this.content), 101 + i * 77));
                this.getBaseWidget().add(this.gaugeImages[i]);
            }
        }
        if (graphBounds.get(type) != null) {
            // Both points sit on the strip's vertical middle, half the strip height in from each
            // end, and the full height is passed after them; for BIG (230 by 20) that gives (10,
            // 10), (220, 10) and 20.
            final GraphWidget.Options options = new GraphWidget.Options(GraphWidget.GraphType.NORMAL_FILL, new PointF(((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height() / 2.0f, ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height() / 2.0f), new PointF(((Rect)BloodOxygenComplication.graphBounds.get(this.type)).width() - ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height() / 2.0f, ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height() / 2.0f), ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height(), 0.0f, -1, null, new int[] { 0 }, new int[] { -1 }, false);
            this.gauge = this.createGraphWidget(this.bounds.left + ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).left, this.bounds.top + ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).top, ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).width(), ((Rect)BloodOxygenComplication.graphBounds.get(this.type)).height(), options);
            this.getBaseWidget().add(this.gauge);
        }
        if (labelBounds.get(type) != null) {
            this.rangeText = this.createTextWidget(bounds.left + ((Rect)BloodOxygenComplication.labelBounds.get(this.type)).left, this.bounds.top + ((Rect)BloodOxygenComplication.labelBounds.get(this.type)).top, ((Rect)BloodOxygenComplication.labelBounds.get(this.type)).width(), ((Rect)BloodOxygenComplication.labelBounds.get(this.type)).height(), TextWidget.Align.CENTER);
            // Dimmed to 80% alpha and added to the background widget rather than the base widget,
            // so it is hidden whenever refresh runs with visible true.
            this.rangeText.setAlpha(0.8f);
            this.backgroundWidget.add(this.rangeText);
        }
    }

    /**
     * s is the mode, array holds the integer readings, array2 their text labels, and visible
     * selects the placeholder state. In "continuous" mode both arrays need two entries; otherwise
     * one is enough. visible true shows the foreground and hides the background, and false does
     * the reverse.
     */
    public final void refresh(final String s, final int[] array, final String[] array2, final boolean visible) {
        this.backgroundWidget.setVisible(!visible);
        this.foregroundWidget.setVisible(visible);
        if (this.valueText != null) {
            final TextBuilder textBuilder = new TextBuilder(12);
            // Header font size comes from textSizes at weight 600; the header does not depend on
            // the reading, so each refresh rebuilds the same content.
            textBuilder.pushTypeface(FontFactory.createNode(((Integer)BloodOxygenComplication.textSizes.get(this.type)).intValue(), 600));
            textBuilder.pushColor((ColorSource)this.primaryStyle);
            ((ArrayList)textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_blood_oxygen.png"), (Integer)BloodOxygenComplication.textHeights.get(this.type), (Integer)BloodOxygenComplication.textHeights.get(this.type), (Integer)BloodOxygenComplication.iconSizes.get(this.type), 0));
            textBuilder.pushLetterSpacing((Integer)BloodOxygenComplication.spacings.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_blood_oxygen));
            textBuilder.closeSpan();
            textBuilder.closeSpan();
            this.valueText.setTextNodes(new TextNodeArray(textBuilder));
        }
        if (this.subtitleText != null) {
            String s2;
            // In the placeholder state no number is shown: a locked device gets "--", and
            // otherwise the text is "--%".
            if (visible) {
                if (this.isDeviceLocked()) {
                    s2 = "--";
                }
                else {
                    s2 = "--%";
                }
            }
            else if (s.equals("continuous")) {
                // Continuous readings show a span: array[0] and a hyphen are put in the builder
                // first, and array[1] is passed with the "%" suffix, so 94 and 98 put "94-" in
                // front of the formatted 98.
                s2 = StringFormatter.build(new StringBuilder().append(array[0]).append("-"), "%", array[1]);
            }
            else {
                s2 = StringFormatter.build(new StringBuilder(), "%", array[0]);
            }
            final TextBuilder textBuilder2 = new TextBuilder(12);
            textBuilder2.pushTypeface(FontFactory.createNode(((Integer)BloodOxygenComplication.labelSizes.get(this.type)).intValue(), 600));
            // The value line uses the primary style on single-colour faces and the secondary style
            // otherwise, the same choice the range line makes below.
            this.subtitleText.setTextNodes(WatchFaceUtils.createTextWidget(textBuilder2, this.isSingleColor() ? ((ColorSource)this.primaryStyle) : this.secondaryStyle, s2, textBuilder2));
        }
        // Segment colours are reapplied on every refresh with the same rule as in onCreate, so
        // colour changes made after creation take effect here.
        for (int i = 0; i < 3; ++i) {
            if (this.gaugeImages[i] != null) {
                this.gaugeImages[i].setColor(this.usesDefaultColors() ? this.getBaseColors(Content.BLOOD_OXYGEN)[i] : ColorUtils.setAlphaComponent(this.getAccentColor(this.content), 101 + i * 77));
            }
        }
        if (this.gauge != null) {
            // Scale readings from 70% upwards onto the gauge range
            float n;
            float n2;
            if (s.equals("continuous")) {
                // For a span of 90 to 98 this gives 20 * 3.36 / 100 = 0.672 and 28 * 3.36 / 100 =
                // 0.9408; 70 maps to 0, 100 maps to 1.008, and readings under 70 give negative
                // values.
                n = (float)((array[0] - 70) * 3.36 / 100.0);
                n2 = (float)((array[1] - 70) * 3.36 / 100.0);
            }
            else {
                // A single reading sets both ends to the same value, so 95 gives 0.84 for each.
                n2 = (n = (float)((array[0] - 70) * 3.36 / 100.0));
            }
            this.gauge.setValue(n, n2);
        }
        if (this.rangeText != null) {
            String s3;
            if (s.equals("continuous")) {
                // The range line uses the label strings, not the numbers: "a - b" with a spaced
                // hyphen in continuous mode, otherwise only the first label.
                s3 = array2[0] + " - " + array2[1];
            }
            else {
                s3 = array2[0];
            }
            final TextBuilder textBuilder3 = new TextBuilder(12);
            // The range text is always 15 units at weight 600, whatever the box type.
            textBuilder3.pushTypeface(FontFactory.createNode(15.0f, 600));
            this.rangeText.setTextNodes(WatchFaceUtils.createTextWidget(textBuilder3, this.isSingleColor() ? ((ColorSource)this.primaryStyle) : this.secondaryStyle, s3, textBuilder3));
        }
    }
}
