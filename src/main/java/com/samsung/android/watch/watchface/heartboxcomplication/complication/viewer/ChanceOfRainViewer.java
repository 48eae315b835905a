/*
 * Lays out and fills a box complication that shows a rain-probability forecast as columns of
 * percentage, weather icon and time label, with a title row and a summary-plus-detail block for
 * when there is no forecast. Static per-size tables map each Type to rectangles relative to the
 * complication's bounds and to a column count. onCreate reads these tables and builds only the
 * widgets the current size has, putting the column widgets under backgroundWidget and the summary
 * pair under foregroundWidget. The update methods then rebuild the styled text nodes of those
 * widgets, so onCreate has to run before any of them. updateValues also switches which of the two
 * layers is visible.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.graphics.ColorUtils;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.text.TextBuilder;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.RainForecastItem;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public final class ChanceOfRainViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * There are five divider strips for four columns. Their x starts of 3, 58, 113, 168 and 223
     * mark the left edge of each 55-pixel column plus the right edge of the last one, and the
     * value and label rects sit between them (for example 6 to 58).
     */
    private static final Rect[] BIG_DIVIDER_RECTS = {new Rect(3, 34, 6, 86), new Rect(58, 34, 61, 86), new Rect(113, 34, 116, 86), new Rect(168, 34, 171, 86), new Rect(223, 34, 226, 86)};
    /**
     * Each icon is a 32x32 square centred in its column. For the first column, (16+48)/2 = 32
     * matches the centre of 6..58.
     */
    private static final Rect[] BIG_ICON_RECTS = {new Rect(16, 56, 48, 88), new Rect(71, 56, 103, 88), new Rect(126, 56, 158, 88), new Rect(181, 56, 213, 88)};
    private static final Rect BIG_ICON_RECT = new Rect(0, 0, 28, 28);
    private static final Rect[] BIG_LABEL_RECTS = {new Rect(6, 88, 58, 112), new Rect(61, 88, 113, 112), new Rect(116, 88, 168, 112), new Rect(171, 88, 223, 112)};
    private static final Rect[] BIG_SUMMARY_RECTS = {new Rect(0, 28, 230, 60), new Rect(0, 60, 230, 84)};
    private static final Rect[] BIG_VALUE_RECTS = {new Rect(6, 31, 58, 59), new Rect(61, 31, 113, 59), new Rect(116, 31, 168, 59), new Rect(171, 31, 223, 59)};
    private static final Rect BIG_TITLE_RECT = new Rect(32, 3, 223, 25);
    /**
     * This count must not exceed the length of any per-column rect array used for BIG or MEDIUM,
     * because onCreate indexes those arrays up to this count.
     */
    private static final int BIG_COLUMN_COUNT = 4;
    private static final Rect[] MEDIUM_DIVIDER_RECTS = {new Rect(3, 29, 6, 66), new Rect(58, 29, 61, 66), new Rect(113, 29, 116, 66), new Rect(168, 29, 171, 66), new Rect(223, 29, 226, 66)};
    private static final Rect[] MEDIUM_ICON_RECTS = {new Rect(16, 32, 48, 64), new Rect(71, 32, 103, 64), new Rect(126, 32, 158, 64), new Rect(181, 32, 213, 64)};
    private static final Rect[] MEDIUM_LABEL_RECTS = {new Rect(6, 66, 58, 90), new Rect(61, 66, 113, 90), new Rect(116, 66, 168, 90), new Rect(171, 66, 223, 90)};
    private static final Rect[] MEDIUM_SUMMARY_RECTS = {new Rect(0, 18, 230, 50), new Rect(0, 50, 230, 74)};
    /**
     * The small size has three columns 52 pixels wide with one-pixel gaps (0-52, 53-105, 106-158)
     * on a 158-wide box, and the icons are centred in them, for example (10+42)/2 = 26.
     */
    private static final Rect[] SMALL_ICON_RECTS = {new Rect(10, 0, 42, 32), new Rect(63, 0, 95, 32), new Rect(116, 0, 148, 32)};
    private static final Rect[] SMALL_LABEL_RECTS = {new Rect(0, 32, 52, 56), new Rect(53, 32, 105, 56), new Rect(106, 32, 158, 56)};
    private static final Rect[] SMALL_SUMMARY_RECTS = {new Rect(0, 0, 158, 32), new Rect(0, 32, 158, 56)};
    private static final int SMALL_COLUMN_COUNT = 3;
    /**
     * Maps each Type to the number of forecast columns drawn, which bounds every per-column loop
     * in onCreate and updateValues. A Type that has column rects but no entry here would fail when
     * the Integer is unboxed.
     */
    public static final HashMap columnCounts = new HashMap();
    public static final HashMap iconBounds;
    public static final HashMap titleBounds;
    /**
     * The BIG entry here is a Rect[] with one rect per column, unlike the single Rect kept in
     * iconBounds and titleBounds.
     */
    public static final HashMap valueBounds;
    public static final HashMap iconRects;
    public static final HashMap labelRects;
    public static final HashMap summaryRects;
    /**
     * Only BIG and MEDIUM get entries, so the SMALL size draws no dividers and dividerWidgets
     * stays null.
     */
    public static final HashMap dividerRects;
    public ImageWidget rainIcon;
    public TextWidget titleWidget;
    /**
     * These widget arrays are sized from columnCounts in onCreate and stay null when the current
     * Type has no matching rects.
     */
    public ImageWidget[] iconWidgets;
    public TextWidget[] valueWidgets;
    public TextWidget[] labelWidgets;
    public TextWidget summaryWidget;
    public TextWidget detailWidget;
    public ImageWidget[] dividerWidgets;
    /**
     * primaryStyle is the colour for main text. secondaryStyle colours the time labels in
     * multi-colour mode, and fallbackStyle colours the values and the second title part in that
     * mode.
     */
    public final ViewerColor2 primaryStyle = new ViewerColor2(this, 0);
    public final SelfDiagnosticsCallbacks fallbackStyle = new SelfDiagnosticsCallbacks(18);
    public final ViewerColor2 secondaryStyle = new ViewerColor2(this, 1);
    /**
     * Loads both the per-column icons named by forecast items and the fixed summary icon.
     */
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);

    static {
        columnCounts.put(Type.BIG, BIG_COLUMN_COUNT);
        // MEDIUM reuses BIG's count of four, read back from the map so the two sizes stay equal.
        columnCounts.put(Type.MEDIUM, (Integer) columnCounts.get(Type.BIG));
        columnCounts.put(Type.SMALL, SMALL_COLUMN_COUNT);

        iconBounds = new HashMap();
        iconBounds.put(Type.BIG, BIG_ICON_RECT);
        titleBounds = WatchFaceUtils.putHeartboxRect(iconBounds, Type.MEDIUM, (Rect) iconBounds.get(Type.BIG));
        titleBounds.put(Type.BIG, BIG_TITLE_RECT);
        valueBounds = WatchFaceUtils.putHeartboxRect(titleBounds, Type.MEDIUM, (Rect) titleBounds.get(Type.BIG));
        valueBounds.put(Type.BIG, BIG_VALUE_RECTS);

        iconRects = new HashMap();
        iconRects.put(Type.BIG, BIG_ICON_RECTS);
        iconRects.put(Type.MEDIUM, MEDIUM_ICON_RECTS);
        iconRects.put(Type.SMALL, SMALL_ICON_RECTS);

        labelRects = new HashMap();
        labelRects.put(Type.BIG, BIG_LABEL_RECTS);
        labelRects.put(Type.MEDIUM, MEDIUM_LABEL_RECTS);
        labelRects.put(Type.SMALL, SMALL_LABEL_RECTS);

        summaryRects = new HashMap();
        summaryRects.put(Type.BIG, BIG_SUMMARY_RECTS);
        summaryRects.put(Type.MEDIUM, MEDIUM_SUMMARY_RECTS);
        summaryRects.put(Type.SMALL, SMALL_SUMMARY_RECTS);

        dividerRects = new HashMap();
        dividerRects.put(Type.BIG, BIG_DIVIDER_RECTS);
        dividerRects.put(Type.MEDIUM, MEDIUM_DIVIDER_RECTS);
    }

    @Override
    public final void setComplication2(BoxComplicationBase delegate) {
        this.delegate = delegate;
    }

    public ChanceOfRainViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "ChanceOfRainViewer", target, rect, content);
    }

    @Override
    public final void onCreate() {
        AppLog.log("ChanceOfRainViewer", "onCreate");
        if (iconBounds.get(this.type) != null) {
            this.rainIcon = this.createImageWidget(this.bounds.left + ((Rect) iconBounds.get(this.type)).left, this.bounds.top + ((Rect) iconBounds.get(this.type)).top, ((Rect) iconBounds.get(this.type)).width(), ((Rect) iconBounds.get(this.type)).height());
            this.rainIcon.setColor(getAccentColor(this.content));
            this.backgroundWidget.add(this.rainIcon);
        }
        if (titleBounds.get(this.type) != null) {
            this.titleWidget = this.createTextWidget(this.bounds.left + ((Rect) titleBounds.get(this.type)).left, this.bounds.top + ((Rect) titleBounds.get(this.type)).top, ((Rect) titleBounds.get(this.type)).width(), ((Rect) titleBounds.get(this.type)).height(), TextWidget.Align.LEFT);
            this.backgroundWidget.add(this.titleWidget);
        }
        // The loop runs to the column count rather than the array length, so every Type with value
        // rects also needs an entry in columnCounts.
        if (valueBounds.get(this.type) != null) {
            this.valueWidgets = new TextWidget[((Integer) columnCounts.get(this.type))];
            for (int i = 0; i < ((Integer) columnCounts.get(this.type)); i++) {
                this.valueWidgets[i] = this.createTextWidget(this.bounds.left + ((Rect[]) valueBounds.get(this.type))[i].left, this.bounds.top + ((Rect[]) valueBounds.get(this.type))[i].top, ((Rect[]) valueBounds.get(this.type))[i].width(), ((Rect[]) valueBounds.get(this.type))[i].height(), TextWidget.Align.CENTER);
                this.backgroundWidget.add(this.valueWidgets[i]);
            }
        }
        if (iconRects.get(this.type) != null) {
            this.iconWidgets = new ImageWidget[((Integer) columnCounts.get(this.type))];
            for (int i = 0; i < ((Integer) columnCounts.get(this.type)); i++) {
                this.iconWidgets[i] = this.createImageWidget(this.bounds.left + ((Rect[]) iconRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) iconRects.get(this.type))[i].top, ((Rect[]) iconRects.get(this.type))[i].width(), ((Rect[]) iconRects.get(this.type))[i].height());
                this.backgroundWidget.add(this.iconWidgets[i]);
            }
        }
        if (labelRects.get(this.type) != null) {
            this.labelWidgets = new TextWidget[((Integer) columnCounts.get(this.type))];
            for (int i = 0; i < ((Integer) columnCounts.get(this.type)); i++) {
                this.labelWidgets[i] = this.createTextWidget(this.bounds.left + ((Rect[]) labelRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) labelRects.get(this.type))[i].top, ((Rect[]) labelRects.get(this.type))[i].width(), ((Rect[]) labelRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                this.backgroundWidget.add(this.labelWidgets[i]);
            }
        }
        if (dividerRects.get(this.type) != null) {
            // The divider count follows the rect array (five) rather than the column count, which
            // gives one more divider than there are columns.
            this.dividerWidgets = new ImageWidget[((Rect[]) dividerRects.get(this.type)).length];
            for (int i = 0; i < this.dividerWidgets.length; i++) {
                this.dividerWidgets[i] = this.createImageWidget(this.bounds.left + ((Rect[]) dividerRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) dividerRects.get(this.type))[i].top, ((Rect[]) dividerRects.get(this.type))[i].width(), ((Rect[]) dividerRects.get(this.type))[i].height());
                this.backgroundWidget.add(this.dividerWidgets[i]);
            }
        }
        // Summary and detail go to foregroundWidget, the layer updateValues shows only when the
        // forecast list is empty. Rect 0 is the upper line and rect 1 the lower one; for BIG these
        // are y 28-60 and then 60-84.
        if (summaryRects.get(this.type) != null) {
            this.summaryWidget = this.createTextWidget((float) this.bounds.left + ((Rect[]) summaryRects.get(this.type))[0].left, (float)this.bounds.top + ((Rect[]) summaryRects.get(this.type))[0].top, ((Rect[]) summaryRects.get(this.type))[0].width(), ((Rect[]) summaryRects.get(this.type))[0].height(), TextWidget.Align.CENTER);
            this.foregroundWidget.add(this.summaryWidget);
            this.detailWidget = this.createTextWidget((float)this.bounds.left + ((Rect[]) summaryRects.get(this.type))[1].left, (float)this.bounds.top + ((Rect[]) summaryRects.get(this.type))[1].top, ((Rect[]) summaryRects.get(this.type))[1].width(), ((Rect[]) summaryRects.get(this.type))[1].height(), TextWidget.Align.CENTER);
            this.foregroundWidget.add(this.detailWidget);
        }
    }

    /**
     * Expects que to hold RainForecastItem entries in column order. Entries beyond the column
     * count are ignored, and a null entry leaves that column's previous content in place.
     */
    public final void updateValues(ArrayList que) {
        boolean isEmpty = que.isEmpty();
        // An empty list hides the forecast columns and shows the summary layer instead, and a
        // non-empty list does the reverse.
        this.backgroundWidget.setVisible(!isEmpty);
        this.foregroundWidget.setVisible(isEmpty);
        if (valueBounds.get(this.type) != null) {
            for (int i = 0; i < Math.min(que.size(), ((Integer) columnCounts.get(this.type))); i++) {
                if (que.get(i) != null) {
                    TextWidget textWidget = this.valueWidgets[i];
                    int value = ((RainForecastItem) que.get(i)).rainProbability;
                    // Three-digit percentages get a smaller font
                    int textSize = String.valueOf(value).length() >= 3 ? 16 : 20;
                    // For 100 the text "100" has three digits, so it is drawn at size 16 with a 20
                    // spacer. For 85 it is drawn at size 20 with a 21 spacer.
                    int spacing = String.valueOf(value).length() >= 3 ? 20 : 21;
                    TextBuilder builder = new TextBuilder(12);
                    builder.pushTypeface(FontFactory.createFaceNode(600, (float) textSize, this.context, TypefaceUtil.Face.ROBOTO_BOLD, (float) textSize));
                    SpacerNode spacerNode = new SpacerNode(0, spacing);
                    ((ArrayList) builder.nodes).add(spacerNode);
                    // Multi-colour mode draws the values with fallbackStyle, and single-colour
                    // mode uses primaryStyle.
                    builder.pushColor(this.isSingleColor() ? this.primaryStyle : this.fallbackStyle);
                    builder.appendText(String.format(Locale.getDefault(), "%d", value));
                    builder.appendText("%");
                    // These two calls close the colour and typeface nodes pushed above, so the
                    // built node list is complete before it is handed to the widget.
                    builder.closeNode();
                    builder.closeNode();
                    textWidget.setTextNodes(new TextNodeArray(builder));
                }
            }
        }
        if (iconRects.get(this.type) != null) {
            for (int i = 0; i < Math.min(que.size(), ((Integer) columnCounts.get(this.type))); i++) {
                if (que.get(i) != null) {
                    ImageWidget imageWidget = this.iconWidgets[i];
                    String iconPath = ((RainForecastItem) que.get(i)).iconPath;
                    imageWidget.setImage(this.imageLoader.loadBitmap(iconPath));
                    // The accent tint is reapplied every time a new bitmap is set, so each freshly
                    // loaded icon matches the current content colour.
                    imageWidget.setColor(getAccentColor(this.content));
                }
            }
        }
        if (labelRects.get(this.type) != null) {
            for (int i = 0; i < Math.min(que.size(), ((Integer) columnCounts.get(this.type))); i++) {
                if (que.get(i) != null) {
                    TextWidget textWidget = this.labelWidgets[i];
                    String timeLabel = ((RainForecastItem) que.get(i)).timeLabel;
                    TextBuilder builder = new TextBuilder(12);
                    builder.pushTypeface(FontFactory.createFaceNode(600, 16.0F, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0F));
                    // Labels use secondaryStyle in multi-colour mode, so in single-colour mode
                    // every column text ends up in primaryStyle.
                    builder.pushColor(!this.isSingleColor() ? this.secondaryStyle : this.primaryStyle);
                    SpacerNode spacerNode = new SpacerNode(0, 17);
                    ((ArrayList) builder.nodes).add(spacerNode);
                    builder.appendText(timeLabel);
                    builder.closeNode();
                    builder.closeNode();
                    textWidget.setTextNodes(new TextNodeArray(builder));
                }
            }
        }
    }

    /**
     * Needs an array of at least two strings. If either of the first two is null or empty
     * (TextUtils.isEmpty covers both), or this size has no title widget, the title keeps its old
     * text. title[0] is drawn at 18 in primaryStyle, and title[1] follows with letter spacing 4 in
     * Roboto Bold.
     */
    public final void updateTitle(String[] title) {
        if (!TextUtils.isEmpty(title[0]) && !TextUtils.isEmpty(title[1]) && this.titleWidget != null) {
            TextNodeArray textNodes;
            TextBuilder builder;
            builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(18.0F, 600));
            builder.pushColor(this.primaryStyle);
            builder.appendText(title[0]);
            builder.closeNode();
            builder.closeNode();
            builder.pushLetterSpacing(4);
            builder.pushTypeface(FontFactory.createFaceNode(600, 18.0F, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 18.0F));
            // In multi-colour mode the second title part takes fallbackStyle, the same colour as
            // the column values.
            builder.pushColor(!this.isSingleColor() ? this.fallbackStyle : this.primaryStyle);
            textNodes = WatchFaceUtils.createTextWidgetWithText(builder, title[1], builder);
            this.titleWidget.setTextNodes(textNodes);
        }
    }

    /**
     * Fills the layer shown when there is no forecast. The summary line is a rain-probability icon
     * followed by the summary text, and the details go on the line below.
     */
    public final void updateDetails(String title, String summary, String details) {
        TextBuilder builder;
        TextNodeArray textNodes;
        // Both widgets are null for any size without summary rects, and each part is then skipped
        // on its own.
        if (this.summaryWidget != null) {
            builder = new TextBuilder(12);
            builder.pushColor(getAccentColor(this.content));
            // This fixed 32x32 mono asset takes the accent colour pushed just before it. That
            // colour node is closed straight after, so the summary text that follows uses
            // primaryStyle instead.
            BitmapNode bitmapNode = new BitmapNode(this.imageLoader.loadBitmap("Box/Weather_mono/rainprobability_high_mono.png"), 32, 32, 25, 0);
            ((ArrayList) builder.nodes).add(bitmapNode);
            builder.closeNode();
            builder.pushLetterSpacing(2);
            // The summary text is drawn at 25 in Roboto Bold with letter spacing 2, which is
            // larger than the 20 used for two-digit column values.
            builder.pushTypeface(FontFactory.createFaceNode(600, 25.0F, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0F));
            builder.pushColor(this.primaryStyle);
            builder.appendText(summary);
            builder.closeNode();
            builder.closeNode();
            builder.pushLetterSpacing(8);
            textNodes = new TextNodeArray(builder);
            this.summaryWidget.setTextNodes(textNodes);
        }
        if (this.detailWidget != null) {
            builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(16.0F, 600));
            // -1 is opaque white (0xFFFFFFFF), and an alpha of 153 out of 255 makes the detail
            // text 60 percent opaque white.
            builder.pushColor(ColorUtils.setAlphaComponent(-1, 153));
            textNodes = WatchFaceUtils.createTextWidgetWithText(builder, details, builder);
            this.detailWidget.setTextNodes(textNodes);
        }
    }

    @Override
    public final boolean isAvailable() {
        return !this.usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList tapDownEvents) {
    }
}
