/*
 * Draws the big hourly heart-rate box. onCreate builds a title text widget, a translucent strip, a
 * 12/24-hour background image and a range fill, placing each from static per-Type rectangles
 * offset by this.bounds, and prepares graph options for three bar series, a marker and alert
 * points. refresh runs on each update: it toggles the background and foreground layers, rebuilds
 * the title spans, resizes the range fill, and replaces every bar, marker and point widget from
 * the supplied data. A widget is created only when its map has an entry for this viewer's type,
 * and refresh skips any widget that was never created, so onCreate must run before refresh.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.PointF;
import android.graphics.Rect;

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
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.HourlyHeartRateAlertData;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class HourlyHeartRateViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Title text rectangle per Type, relative to this.bounds; it also decides whether a title
     * widget exists at all.
     */
    public static final HashMap titleBounds = new HashMap();
    public static final HashMap titleFontSizes;
    public static final HashMap iconSizes;
    public static final HashMap iconOffsets;
    public static final HashMap lineSpacings;
    public static final HashMap textAligns;
    public static final HashMap fillBounds;
    public static final HashMap imageBounds;
    public static final HashMap graphBounds;
    /**
     * Bar geometry per Type: top and height give the vertical band and width the bar thickness,
     * and left plus width is the horizontal step between hourly slots.
     */
    public static final HashMap barBounds;
    public TextWidget titleWidget = null;
    public FillColorWidget backgroundWidget3 = null;
    public ImageWidget iconWidget = null;
    public FillColorWidget fillWidget = null;
    /**
     * Bars currently attached for the first series, kept so refresh can detach them before drawing
     * new ones; the secondary, tertiary and point lists work the same way.
     */
    public final ArrayList primaryGraphWidgets = new ArrayList();
    public GraphWidget.Options primaryOptions = null;
    public final ArrayList secondaryGraphWidgets = new ArrayList();
    public GraphWidget.Options secondaryOptions = null;
    public final ArrayList tertiaryGraphWidgets = new ArrayList();
    public GraphWidget.Options tertiaryOptions = null;
    /**
     * The single marker bar, replaced on every refresh and left null until the first marker is
     * drawn.
     */
    public GraphWidget markerWidget = null;
    public GraphWidget.Options markerOptions = null;
    public final ArrayList pointWidgets = new ArrayList();
    public GraphWidget.Options pointOptions = null;
    public final ViewerCallbackAdapter textListener = new ViewerCallbackAdapter(this, 6);
    public final SelfDiagnosticsCallbacks alternateTextStyle = new SelfDiagnosticsCallbacks(26);
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);

    public HourlyHeartRateViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "HourlyHeartRateViewer", target, rect, content);
    }

    /**
     * Detaches each graph widget from its parent and then empties the list so it can be refilled;
     * an empty list does nothing.
     */
    public static void unparentAll(ArrayList widgets) {
        Iterator it = widgets.iterator();
        while (it.hasNext()) {
            ((GraphWidget) it.next()).unparent();
        }
        widgets.clear();
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        // The box is offered only when the viewer is not using default colours.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList widgets) {
    }

    @Override
    public final void onCreate() {
        HashMap titleRects = titleBounds;
        Type type = this.type;
        if (titleRects.get(type) != null) {
            Rect area = this.bounds;
            // Offsets are relative to the box, so the title rectangle is shifted by the box's left
            // and top before the widget is created.
            this.titleWidget = BoxComplicationViewer.createTextWidget(area.left + ((Rect) titleRects.get(type)).left, area.top + ((Rect) titleRects.get(type)).top, ((Rect) titleRects.get(type)).width(), ((Rect) titleRects.get(type)).height(), (TextWidget.Align) textAligns.get(type));
            getBaseWidget().add(this.titleWidget);
        }
        HashMap fillRects = fillBounds;
        if (fillRects.get(type) != null) {
            this.backgroundWidget3 = new FillColorWidget();
            Rect area = this.bounds;
            this.backgroundWidget3.setPosition(area.left + ((Rect) fillRects.get(type)).left, area.top + ((Rect) fillRects.get(type)).top);
            this.backgroundWidget3.setSize(((Rect) fillRects.get(type)).width(), ((Rect) fillRects.get(type)).height());
            // Alpha 153 of 255 is applied before getLastColor; refresh re-applies the same value
            // so the strip follows later colour changes.
            this.backgroundWidget3.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 153)));
            getBaseWidget().add(this.backgroundWidget3);
        }
        HashMap imageRects = imageBounds;
        if (imageRects.get(type) != null) {
            Rect area = this.bounds;
            this.iconWidget = BoxComplicationViewer.createImageWidget(area.left + ((Rect) imageRects.get(type)).left, area.top + ((Rect) imageRects.get(type)).top, ((Rect) imageRects.get(type)).width(), ((Rect) imageRects.get(type)).height());
            getBaseWidget().add(this.iconWidget);
        }
        HashMap graphRects = graphBounds;
        if (graphRects.get(type) != null) {
            // Only the position is set here; refresh sets the size and vertical position from the
            // current range, and the widget goes into backgroundWidget, so it hides when the
            // foreground is shown.
            this.fillWidget = new FillColorWidget();
            Rect area = this.bounds;
            this.fillWidget.setPosition(area.left + ((Rect) graphRects.get(type)).left, area.top + ((Rect) graphRects.get(type)).top);
            this.fillWidget.setColor(ColorUtils.setAlphaComponent(-1019084, 64));
            this.backgroundWidget.add(this.fillWidget);
        }
        // Options are built under the same barBounds check that refresh uses, so they are non-null
        // whenever refresh draws bars.
        if (barBounds.get(type) != null) {
            this.primaryOptions = createFillOptions(-1019084);
            this.secondaryOptions = createFillOptions(-8283649);
            this.tertiaryOptions = createFillOptions(-15741074);
            this.markerOptions = createDotOptions(-16547330);
            this.pointOptions = createDotOptions(-65536);
        }
    }

    public final void addGraphWidgets(ArrayList widgets, GraphWidget.Options options, ArrayList values) {
        Iterator it = values.iterator();
        while (it.hasNext()) {
            RangedFloatValue rangedFloatValue = (RangedFloatValue) it.next();
            Rect rect = this.bounds;
            float padding = 4;
            // The value acts as a slot index: with barBounds left 5 and width 4, value 2 gives x =
            // box left + 4 + 10 + 8, i.e. box left + 22 after the int cast.
            float value = rect.left + padding + (((Rect) barBounds.get(this.type)).left * rangedFloatValue.getValue());
            GraphWidget graphWidget = createBarWidget((int) (value + (((Rect) barBounds.get(this.type)).width() * rangedFloatValue.getValue())), options);
            // Values are subtracted from 1 because y grows downward, so a higher value sits nearer
            // the top of the band.
            graphWidget.setValue(1.0f - rangedFloatValue.getFrom(), 1.0f - rangedFloatValue.getTo());
            this.backgroundWidget.add(graphWidget);
            widgets.add(graphWidget);
        }
    }

    public final GraphWidget.Options createFillOptions(int color) {
        GraphWidget.GraphType graphType = GraphWidget.GraphType.NORMAL_FILL;
        HashMap hashMap = barBounds;
        Type type = this.type;
        // With the BIG bar rect (width 4, height 65) the line runs from (2, 2) to (2, 61) with
        // thickness 4, keeping a rounded end inside the bar.
        return new GraphWidget.Options(graphType, new PointF(((Rect) hashMap.get(type)).width() / 2.0f, ((Rect) hashMap.get(type)).width() / 2.0f), new PointF(((Rect) hashMap.get(type)).width() / 2.0f, ((Rect) hashMap.get(type)).height() - ((Rect) hashMap.get(type)).width()), ((Rect) hashMap.get(type)).width(), 0.0f, -1, null, new int[]{0}, new int[]{color}, false);
    }

    public final GraphWidget.Options createDotOptions(int color) {
        GraphWidget.GraphType graphType = GraphWidget.GraphType.DOT;
        HashMap hashMap = barBounds;
        Type type = this.type;
        // Same line geometry as createFillOptions but with DOT type, where the colour goes into
        // the single-colour argument and the colour array stays {0}.
        return new GraphWidget.Options(graphType, new PointF(((Rect) hashMap.get(type)).width() / 2.0f, ((Rect) hashMap.get(type)).width() / 2.0f), new PointF(((Rect) hashMap.get(type)).width() / 2.0f, ((Rect) hashMap.get(type)).height() - ((Rect) hashMap.get(type)).width()), ((Rect) hashMap.get(type)).width(), 3.5f, color, null, new int[]{0}, new int[]{0}, false);
    }

    public final GraphWidget createBarWidget(int x, GraphWidget.Options options) {
        Rect rect = this.bounds;
        // Only x varies per slot; y, width and height come from barBounds, and setValue later
        // picks the part of the band to draw.
        return BoxComplicationViewer.createGraphWidget(x, rect.top + ((Rect) barBounds.get(this.type)).top, ((Rect) barBounds.get(this.type)).width(), ((Rect) barBounds.get(this.type)).height(), options);
    }

    public final void refresh(String text, ArrayList primaryValues, ArrayList secondaryValues, ArrayList tertiaryValues, RangedFloatValue fillRange, HourlyHeartRateAlertData markerData, ArrayList pointData, boolean is24Hour, boolean showForeground) {
        // Exactly one of the two layers is visible; every bar, marker, point and the range fill
        // live in backgroundWidget.
        this.backgroundWidget.setVisible(!showForeground);
        this.foregroundWidget.setVisible(showForeground);
        if (this.titleWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            HashMap hashMap = titleFontSizes;
            Type type = this.type;
            // The title is a span sequence: icon bitmap, the heart-rate name, a 4-unit gap, then
            // the caller's text in bold with the same font size.
            textBuilder.pushTypeface(FontFactory.createNode(((Integer) hashMap.get(type)).intValue(), 600));
            textBuilder.pushColor(this.textListener);
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_hr.png"), (Integer) iconSizes.get(type), (Integer) iconSizes.get(type), (Integer) iconOffsets.get(type), 0));
            textBuilder.pushLetterSpacing((Integer) lineSpacings.get(type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_heart_rate));
            textBuilder.closeSpan();
            textBuilder.addSpace(4);
            textBuilder.pushLetterSpacing((Integer) lineSpacings.get(type));
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, ((Integer) hashMap.get(type)).intValue(), this.context, TypefaceUtil.Face.ROBOTO_BOLD, ((Integer) hashMap.get(type)).intValue()));
            // A single-colour palette styles the text through textListener; otherwise
            // alternateTextStyle is used.
            this.titleWidget.setTextNodes(WatchFaceUtils.createTextWidget(textBuilder, isSingleColor() ? this.textListener : this.alternateTextStyle, text, textBuilder));
        }
        FillColorWidget fillColorWidget = this.backgroundWidget3;
        if (fillColorWidget != null) {
            fillColorWidget.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 153)));
        }
        ImageWidget imageWidget = this.iconWidget;
        if (imageWidget != null) {
            // The background image is reloaded every refresh so it follows the 12/24-hour setting.
            imageWidget.setImage(this.imageLoader.loadBitmap(is24Hour ? "Box/big_box_bg_24hr.png" : "Box/big_box_bg_12hr.png"));
            this.iconWidget.setColor(getLastColor(ColorUtils.setAlphaComponent(-1, 153)));
        }
        if (this.fillWidget != null) {
            HashMap graphRects = graphBounds;
            // fillRange must be non-null here. With height 112, from 0.25 and to 0.75, the fill is
            // 56 tall and starts 28 below the graph top, i.e. (1 - 0.75) * 112.
            this.fillWidget.setSize(((Rect) graphRects.get(this.type)).width(), (int) (((Rect) graphRects.get(this.type)).height() * (fillRange.getTo() - fillRange.getFrom())));
            FaceWidget faceWidget = this.fillWidget;
            Rect rect = this.bounds;
            faceWidget.setPositionY(((Rect) graphRects.get(this.type)).top + rect.top + ((int) ((1.0f - fillRange.getTo()) * ((Rect) graphRects.get(this.type)).height())));
        }
        HashMap barRects = barBounds;
        Type barType = this.type;
        if (barRects.get(barType) != null) {
            ArrayList primaryWidgets = this.primaryGraphWidgets;
            // Old bars are detached first so the widget count always matches the current lists
            // rather than growing on each refresh.
            unparentAll(primaryWidgets);
            addGraphWidgets(primaryWidgets, this.primaryOptions, primaryValues);
            ArrayList secondaryWidgets = this.secondaryGraphWidgets;
            unparentAll(secondaryWidgets);
            addGraphWidgets(secondaryWidgets, this.secondaryOptions, secondaryValues);
            ArrayList tertiaryWidgets = this.tertiaryGraphWidgets;
            unparentAll(tertiaryWidgets);
            addGraphWidgets(tertiaryWidgets, this.tertiaryOptions, tertiaryValues);
            GraphWidget graphWidget = this.markerWidget;
            // The previous marker is always detached, so a null markerData leaves no marker at
            // all.
            if (graphWidget != null) {
                graphWidget.unparent();
            }
            if (markerData != null) {
                Rect area = this.bounds;
                int startX = area.left + 4;
                int left = ((Rect) barRects.get(barType)).left;
                int timeIndex = markerData.timeIndex;
                // timeIndex picks the slot: with left 5 and width 4, index 3 gives x = box left +
                // 4 + 15 + 12 = box left + 31.
                int x = startX + (left * timeIndex) + ((Rect) barRects.get(barType)).width() * timeIndex;
                this.markerWidget = createBarWidget(x, this.markerOptions);
                this.markerWidget.setValue(1.0f - markerData.heartrate);
                this.backgroundWidget.add(this.markerWidget);
            }
            ArrayList points = this.pointWidgets;
            unparentAll(points);
            // pointData must be non-null whenever bars are drawn; null entries inside it are
            // skipped.
            Iterator it = pointData.iterator();
            while (it.hasNext()) {
                HourlyHeartRateAlertData alertData = (HourlyHeartRateAlertData) it.next();
                if (alertData != null) {
                    Rect area = this.bounds;
                    int startX = area.left + 4;
                    int left = ((Rect) barRects.get(barType)).left;
                    int timeIndex = alertData.timeIndex;
                    int x = startX + (left * timeIndex) + ((Rect) barRects.get(barType)).width() * timeIndex;
                    GraphWidget pointWidget = createBarWidget(x, this.pointOptions);
                    pointWidget.setValue(1.0f - alertData.heartrate);
                    this.backgroundWidget.add(pointWidget);
                    points.add(pointWidget);
                }
            }
        }
    }

    static {
        Type type = Type.BIG;
        // All tables hold entries for Type.BIG only in the calls shown here.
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
        fillBounds = new HashMap();
        imageBounds = WatchFaceUtils.putHeartboxRect(fillBounds, Type.BIG, new Rect(3, 27, 224, 28));
        graphBounds = WatchFaceUtils.putHeartboxRect(imageBounds, Type.BIG, new Rect(0, 0, 230, 112));
        barBounds = WatchFaceUtils.putHeartboxRect(graphBounds, Type.BIG, new Rect(0, 28, 230, 93));
        // HashMap.put replaces any earlier BIG entry, so bars use Rect(5, 28, 9, 93): width 4,
        // height 65.
        barBounds.put(Type.BIG, new Rect(5, 28, 9, 93));
    }
}
