/*
 * Lays out a box with a title and a right-aligned time at the top, two rows each made of an icon,
 * value text and bar graph, and two centered foreground lines. Static per-Type tables hold offsets
 * relative to the box, and onCreate builds a widget only where the current type has an entry. The
 * first row takes its colors from getPrimaryColors, which the phase field can override, and the
 * second row from getSecondaryColors. The set*Text methods rebuild styled text and color it
 * through TogetherColorSource objects, which read the accent or base color from this viewer when
 * they are queried.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;
import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class TogetherViewer extends BoxComplicationViewer implements ComplicationListener {

    /**
     * Title offsets, each read as a single Rect for the left-aligned name.
     */
    public static final HashMap nameBoundsByType = new HashMap();
    public static final HashMap timeBoundsByType = WatchFaceUtils.putHeartboxRect(nameBoundsByType, Type.MEDIUM, new Rect(2, 3, 202, 25));
    /**
     * Each entry must be a Rect array of at least three: [0] icon, [1] value text, [2] graph.
     */
    public static final HashMap graphBoundsByType = WatchFaceUtils.putHeartboxRect(timeBoundsByType, Type.MEDIUM, new Rect(100, 3, 228, 25));
    /**
     * Second row, with the same three-slot shape as the graph table.
     */
    public static final HashMap efficiencyBoundsByType = new HashMap();
    /**
     * Two Rects per entry: the centered title line and the line beneath it.
     */
    public static final HashMap centerBoundsByType = new HashMap();
    public TextWidget titleWidget;
    public TextWidget timeWidget;
    public ImageWidget iconWidget;
    public TextWidget valueWidget;
    public GraphWidget graphWidget;
    public GraphWidget.Options graphOptions;
    public ImageWidget secondIconWidget;
    public TextWidget secondValueWidget;
    public GraphWidget secondGraphWidget;
    public GraphWidget.Options secondGraphOptions;
    /**
     * Compared with "final" in getPrimaryColors; any other value, including this empty default,
     * keeps the normal color choice.
     */
    public String phase = "";
    public TextWidget centerWidget;
    public TextWidget centerSubWidget;
    /**
     * Mode 0 resolves to the accent color on every query; the secondary source below uses mode 1
     * and so resolves to base color index 3.
     */
    public final TogetherColorSource primaryColorSource = new TogetherColorSource(this, 0);
    public final ViewerCallbacks ticker = new ViewerCallbacks(10);
    public final TogetherColorSource secondaryColorSource = new TogetherColorSource(this, 1);
    /**
     * Instance initializers run after the super constructor returns, so the inherited context is
     * already set here.
     */
    public final BitmapLoader textStyler = new BitmapLoader(context);

    static {
        // MEDIUM first row: a 22x22 icon at y 34, a 60x22 value at x 26, and a 138x10 graph at x
        // 92, centered on the same band (40..50 inside 34..56).
        graphBoundsByType.put(Type.MEDIUM, new Rect[]{new Rect(0, 34, 22, 56), new Rect(26, 34, 86, 56), new Rect(92, 40, 230, 50)});
        // The second row repeats the first 28 px lower (34 to 62, 40 to 68).
        efficiencyBoundsByType.put(Type.MEDIUM, new Rect[]{new Rect(0, 62, 22, 84), new Rect(26, 62, 86, 84), new Rect(92, 68, 230, 78)});
        // Two full-width 230x22 lines at y 20 and y 50.
        centerBoundsByType.put(Type.MEDIUM, new Rect[]{new Rect(0, 20, 230, 42), new Rect(0, 50, 230, 72)});
    }

    public TogetherViewer(final InstanceContext context, final Target accentColor, final Rect rect, final Content content) {
        super(context, "TogetherViewer", accentColor, rect, content);
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        if (nameBoundsByType.get(type) != null) {
            titleWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) nameBoundsByType.get(type)).left, bounds.top + ((Rect) nameBoundsByType.get(type)).top, ((Rect) nameBoundsByType.get(type)).width(), ((Rect) nameBoundsByType.get(type)).height(), TextWidget.Align.LEFT);
            backgroundWidget.add(titleWidget);
        }
        if (timeBoundsByType.get(type) != null) {
            timeWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) timeBoundsByType.get(type)).left, bounds.top + ((Rect) timeBoundsByType.get(type)).top, ((Rect) timeBoundsByType.get(type)).width(), ((Rect) timeBoundsByType.get(type)).height(), TextWidget.Align.RIGHT);
            backgroundWidget.add(timeWidget);
        }
        if (graphBoundsByType.get(type) != null) {
            iconWidget = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect[]) graphBoundsByType.get(type))[0].left, bounds.top + ((Rect[]) graphBoundsByType.get(type))[0].top, ((Rect[]) graphBoundsByType.get(type))[0].width(), ((Rect[]) graphBoundsByType.get(type))[0].height());
            backgroundWidget.add(iconWidget);
            valueWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) graphBoundsByType.get(type))[1].left, bounds.top + ((Rect[]) graphBoundsByType.get(type))[1].top, ((Rect[]) graphBoundsByType.get(type))[1].width(), ((Rect[]) graphBoundsByType.get(type))[1].height(), TextWidget.Align.LEFT);
            backgroundWidget.add(valueWidget);
            // A multi-color array makes a gradient fill and a single color a solid one; the colors
            // are read now, so the graph keeps what getPrimaryColors returned at creation.
            final int[] primaryColors = getPrimaryColors();
            GraphWidget.GraphType graphType;
            if (primaryColors.length > 1) {
                graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            } else {
                graphType = GraphWidget.GraphType.NORMAL_FILL;
            }
            graphOptions = BoxComplicationViewer.buildDefaultGraphOptions(new Size(((Rect[]) graphBoundsByType.get(type))[2].width(), ((Rect[]) graphBoundsByType.get(type))[2].height()), graphType, getTranslucentColors(primaryColors), primaryColors);
            graphWidget = BoxComplicationViewer.createGraphWidget(bounds.left + ((Rect[]) graphBoundsByType.get(type))[2].left, bounds.top + ((Rect[]) graphBoundsByType.get(type))[2].top, ((Rect[]) graphBoundsByType.get(type))[2].width(), ((Rect[]) graphBoundsByType.get(type))[2].height(), graphOptions);
            backgroundWidget.add(graphWidget);
        }
        if (efficiencyBoundsByType.get(type) != null) {
            secondIconWidget = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect[]) efficiencyBoundsByType.get(type))[0].left, bounds.top + ((Rect[]) efficiencyBoundsByType.get(type))[0].top, ((Rect[]) efficiencyBoundsByType.get(type))[0].width(), ((Rect[]) efficiencyBoundsByType.get(type))[0].height());
            backgroundWidget.add(secondIconWidget);
            secondValueWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) efficiencyBoundsByType.get(type))[1].left, bounds.top + ((Rect[]) efficiencyBoundsByType.get(type))[1].top, ((Rect[]) efficiencyBoundsByType.get(type))[1].width(), ((Rect[]) efficiencyBoundsByType.get(type))[1].height(), TextWidget.Align.LEFT);
            backgroundWidget.add(secondValueWidget);
            // Same choice as the first row, but using getSecondaryColors.
            final int[] secondaryColors = getSecondaryColors();
            GraphWidget.GraphType graphType2;
            if (secondaryColors.length > 1) {
                graphType2 = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            } else {
                graphType2 = GraphWidget.GraphType.NORMAL_FILL;
            }
            secondGraphOptions = BoxComplicationViewer.buildDefaultGraphOptions(new Size(((Rect[]) efficiencyBoundsByType.get(type))[2].width(), ((Rect[]) efficiencyBoundsByType.get(type))[2].height()), graphType2, getTranslucentColors(secondaryColors), secondaryColors);
            secondGraphWidget = BoxComplicationViewer.createGraphWidget(bounds.left + ((Rect[]) efficiencyBoundsByType.get(type))[2].left, bounds.top + ((Rect[]) efficiencyBoundsByType.get(type))[2].top, ((Rect[]) efficiencyBoundsByType.get(type))[2].width(), ((Rect[]) efficiencyBoundsByType.get(type))[2].height(), secondGraphOptions);
            backgroundWidget.add(secondGraphWidget);
        }
        if (centerBoundsByType.get(type) != null) {
            centerWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) centerBoundsByType.get(type))[0].left, bounds.top + ((Rect[]) centerBoundsByType.get(type))[0].top, ((Rect[]) centerBoundsByType.get(type))[0].width(), ((Rect[]) centerBoundsByType.get(type))[0].height(), TextWidget.Align.CENTER);
            foregroundWidget.add(centerWidget);
            centerSubWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) centerBoundsByType.get(type))[1].left, bounds.top + ((Rect[]) centerBoundsByType.get(type))[1].top, ((Rect[]) centerBoundsByType.get(type))[1].width(), ((Rect[]) centerBoundsByType.get(type))[1].height(), TextWidget.Align.CENTER);
            foregroundWidget.add(centerSubWidget);
        }
    }

    @Override
    public final void setComplication2(final BoxComplicationBase boxComplication2) {
        delegate = boxComplication2;
    }

    public final int[] getPrimaryColors() {
        int[] array;
        // The "final" phase takes priority and yields one fixed color, which gives a solid fill;
        // otherwise default colors give base color 0, and anything else gives the palette with the
        // flag false.
        if (phase.equals("final")) {
            array = new int[]{-5723992};
        } else if (usesDefaultColors()) {
            array = new int[]{getBaseColors(content)[0]};
        } else {
            array = getPaletteColors(content, false);
        }
        return array;
    }

    public final int[] getSecondaryColors() {
        // Default colors give base color 1; otherwise this makes the same palette call as
        // getPrimaryColors, so outside default colors and the final phase both rows share colors.
        if (usesDefaultColors()) {
            return new int[]{getBaseColors(content)[1]};
        }
        return getPaletteColors(content, false);
    }

    public final void setCenterTexts(final String title, final String subtitle) {
        // TextUtils.isEmpty treats null and "" alike; if either string is missing, neither line is
        // touched and the old text stays.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(subtitle)) {
            if (centerWidget != null) {
                TextBuilder builder = new TextBuilder(12);
                // The title uses an 18-size, weight-600 node colored by the primary source, so it
                // follows the accent color; each push is popped in reverse order to keep the
                // builder balanced.
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                builder.pushColor(primaryColorSource);
                builder.append(title);
                builder.popColor();
                builder.popTypeface();
                TextNodeArray nodes = new TextNodeArray(builder);
                centerWidget.setTextNodes(nodes);
            }
            if (centerSubWidget != null) {
                TextBuilder builder = new TextBuilder(12);
                builder.pushTypeface(FontFactory.createNode(18.0F, 600));
                // -1 is opaque white in ARGB; setting alpha to 153 of 255 makes it about 60
                // percent opaque.
                builder.pushColor(ColorUtils.setAlphaComponent(-1, 153));
                TextNodeArray nodes = WatchFaceUtils.createTextWidgetWithText(builder, subtitle, builder);
                centerSubWidget.setTextNodes(nodes);
            }
        }
    }

    public final void setTimeText(final String time) {
        // A null or empty time leaves the previous text in place.
        if (TextUtils.isEmpty(time)) {
            return;
        }
        if (timeWidget != null) {
            TextBuilder builder = new TextBuilder(12);
            SpacerNode spacer = new SpacerNode(0, 17);
            ((ArrayList) builder.nodes).add(spacer);
            builder.pushTypeface(FontFactory.createFaceNode(600, 15.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 15.0F));
            // With default colors the time uses the secondary source (base color index 3);
            // otherwise it uses the accent-based primary source.
            TextNodeArray nodes = WatchFaceUtils.createTextWidget(builder, usesDefaultColors() ? secondaryColorSource : primaryColorSource, time, builder);
            timeWidget.setTextNodes(nodes);
        }
    }

    /**
     * There is no null check here: callers must pass a widget that onCreate created, such as
     * valueWidget or secondValueWidget, or the last line throws NullPointerException.
     */
    public final void setValueText(final TextWidget widget, final String text) {
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(FontFactory.createFaceNode(600, 20.0F, context, TypefaceUtil.Face.ROBOTO_BOLD, 20.0F));
        // Non-default colors use the accent-based primary source; default colors use the ticker
        // instead.
        builder.pushColor(!usesDefaultColors() ? primaryColorSource : ticker);
        builder.append(text);
        builder.popColor();
        builder.popTypeface();
        widget.setTextNodes(new TextNodeArray(builder));
    }
}
