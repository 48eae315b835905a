/*
 * Builds the widget layout for a timer-style box complication. Static per-Type tables hold offsets
 * relative to the box, and onCreate turns each entry that exists for the current type into a
 * widget placed at bounds plus that offset. The text rows go on the background layer, the bottom
 * label on the foreground layer, and the icon, value, graph and center label on the base widget.
 * The constructor precomputes two x edges from the same layout table. getColors chooses between a
 * single accent color and a palette, and that choice also sets a solid or gradient graph fill.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.GraphWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

public final class TimerViewer extends BoxComplicationViewer implements ComplicationListener {

    /**
     * Icon offsets per Type, each read as a single Rect; onCreate skips the icon when the current
     * type has no entry.
     */
    public static final HashMap iconBoundsByType = new HashMap();
    /**
     * Built by putHeartboxRect from the icon map, MEDIUM and a 28x28 rect at the box origin; its
     * entries are read as single Rects for the left-aligned value text.
     */
    public static final HashMap valueBoundsByType = WatchFaceUtils.putHeartboxRect(iconBoundsByType, Type.MEDIUM, new Rect(0, 0, 28, 28));
    /**
     * Entries must be Rect arrays of at least three: [0] left text, [1] right text, [2] graph; the
     * constructor and onCreate cast them to Rect[], so any other value type throws
     * ClassCastException.
     */
    public static final HashMap layoutBoundsByType = WatchFaceUtils.putHeartboxRect(valueBoundsByType, Type.MEDIUM, new Rect(32, 3, 223, 25));
    public static final HashMap textSizeByType = new HashMap();
    public static final HashMap labelBoundsByType = new HashMap();
    public static final HashMap subLabelBoundsByType = WatchFaceUtils.putHeartboxRect(labelBoundsByType, Type.SMALL, new Rect(0, 32, 158, 56));

    public ImageWidget iconWidget;
    public TextWidget centerWidget;
    public TextWidget bottomWidget;
    public final ViewerCallbackAdapter updater;
    public TextWidget valueWidget;
    public final ViewerCallbacks secondTicker;
    public TextWidget leftWidget;
    public int marginTop;
    public int marginBottom;
    /**
     * Absolute x computed in the constructor; stays 0 when the type has no layout entry.
     */
    public int graphLeft;
    public int labelRight;
    public final ViewerCallbacks timerTicker;
    public GraphWidget graphWidget;
    public GraphWidget.Options graphOptions;
    public int spacing;
    public TextWidget rightWidget;
    public final BitmapLoader textStyler;
    public float alphaScale;

    static {
        // Static fields are initialized in textual order before this block, so every map already
        // exists here; for MEDIUM both text slots share y 32..62 and the graph is a 230x12 strip
        // at y 66.
        layoutBoundsByType.put(Type.MEDIUM, new Rect[]{new Rect(0, 32, 230, 62), new Rect(0, 32, 230, 62), new Rect(0, 66, 230, 78)});
        // SMALL packs the same three slots into 158 px: text rows 20 high at the top and a 10 px
        // graph strip at y 20.
        layoutBoundsByType.put(Type.SMALL, new Rect[]{new Rect(0, 0, 158, 20), new Rect(0, 0, 158, 20), new Rect(0, 20, 158, 30)});
        textSizeByType.put(Type.MEDIUM, 25);
        textSizeByType.put(Type.SMALL, 15);
        subLabelBoundsByType.put(Type.MEDIUM, new Rect(0, 35, 230, 57));
        subLabelBoundsByType.put(Type.SMALL, new Rect(0, 0, 158, 20));
    }

    public TimerViewer(final InstanceContext instanceContext, final Target accentColor, final Rect rect, final Content content) {
        super(instanceContext, "TimerViewer", accentColor, rect, content);
        spacing = 8;
        updater = new ViewerCallbackAdapter(this, 14);
        timerTicker = new ViewerCallbacks(8);
        secondTicker = new ViewerCallbacks(9);
        textStyler = new BitmapLoader(context);
        // Precomputed only when the type has a layout; e.g. MEDIUM with bounds.left 40 gives
        // graphLeft 40 + 0 = 40 and labelRight 40 + 230 = 270.
        if (layoutBoundsByType.get(type) != null) {
            graphLeft = bounds.left + ((Rect[]) layoutBoundsByType.get(type))[2].left;
            labelRight = bounds.left + ((Rect[]) layoutBoundsByType.get(type))[1].right;
            spacing = 8;
        }
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(final boolean b, final boolean b2, final ArrayList list) {
    }

    @Override
    public final void onCreate() {
        if (iconBoundsByType.get(type) != null) {
            iconWidget = BoxComplicationViewer.createImageWidget(bounds.left + ((Rect) iconBoundsByType.get(type)).left, bounds.top + ((Rect) iconBoundsByType.get(type)).top, ((Rect) iconBoundsByType.get(type)).width(), ((Rect) iconBoundsByType.get(type)).height());
            iconWidget.setColor(getAccentColor(content));
            getBaseWidget().add(iconWidget);
        }
        if (valueBoundsByType.get(type) != null) {
            valueWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) valueBoundsByType.get(type)).left, bounds.top + ((Rect) valueBoundsByType.get(type)).top, ((Rect) valueBoundsByType.get(type)).width(), ((Rect) valueBoundsByType.get(type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(valueWidget);
        }
        if (layoutBoundsByType.get(type) != null) {
            leftWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) layoutBoundsByType.get(type))[0].left, bounds.top + ((Rect[]) layoutBoundsByType.get(type))[0].top, ((Rect[]) layoutBoundsByType.get(type))[0].width(), ((Rect[]) layoutBoundsByType.get(type))[0].height(), TextWidget.Align.LEFT);
            backgroundWidget.add(leftWidget);
            rightWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect[]) layoutBoundsByType.get(type))[1].left, bounds.top + ((Rect[]) layoutBoundsByType.get(type))[1].top, ((Rect[]) layoutBoundsByType.get(type))[1].width(), ((Rect[]) layoutBoundsByType.get(type))[1].height(), TextWidget.Align.RIGHT);
            backgroundWidget.add(rightWidget);
            // More than one color gives a gradient fill; the single accent color returned under
            // default colors gives a solid fill.
            final int[] colors = getColors();
            GraphWidget.GraphType graphType;
            if (colors.length > 1) {
                graphType = GraphWidget.GraphType.NORMAL_FILL_GRADIENT;
            } else {
                graphType = GraphWidget.GraphType.NORMAL_FILL;
            }
            // Options are sized to the graph slot, 230x12 for MEDIUM, and get translucent versions
            // of the colors alongside the opaque ones.
            graphOptions = BoxComplicationViewer.buildGraphOptions(new Size(((Rect[]) layoutBoundsByType.get(type))[2].width(), ((Rect[]) layoutBoundsByType.get(type))[2].height()), graphType, true, null, getTranslucentColors(colors), colors, true);
            graphWidget = BoxComplicationViewer.createGraphWidget(bounds.left + ((Rect[]) layoutBoundsByType.get(type))[2].left, bounds.top + ((Rect[]) layoutBoundsByType.get(type))[2].top, ((Rect[]) layoutBoundsByType.get(type))[2].width(), ((Rect[]) layoutBoundsByType.get(type))[2].height(), graphOptions);
            getBaseWidget().add(graphWidget);
        }
        if (labelBoundsByType.get(type) != null) {
            centerWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) labelBoundsByType.get(type)).left, bounds.top + ((Rect) labelBoundsByType.get(type)).top, ((Rect) labelBoundsByType.get(type)).width(), ((Rect) labelBoundsByType.get(type)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(centerWidget);
        }
        if (subLabelBoundsByType.get(type) != null) {
            bottomWidget = BoxComplicationViewer.createTextWidget(bounds.left + ((Rect) subLabelBoundsByType.get(type)).left, bounds.top + ((Rect) subLabelBoundsByType.get(type)).top, ((Rect) subLabelBoundsByType.get(type)).width(), ((Rect) subLabelBoundsByType.get(type)).height(), TextWidget.Align.CENTER);
            foregroundWidget.add(bottomWidget);
        }
    }

    @Override
    public final void setComplication2(final BoxComplicationBase boxComplication2) {
        // Keeps the given complication in the inherited delegate field; nothing else happens here.
        delegate = boxComplication2;
    }

    /**
     * With default colors this is a one-element array holding the accent color; otherwise it is
     * the content palette with the flag true. onCreate uses the array length to pick the fill.
     */
    public final int[] getColors() {
        if (usesDefaultColors()) {
            return new int[]{getAccentColor(content)};
        }
        return getPaletteColors(content, true);
    }
}
