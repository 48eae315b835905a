/*
 * Lays out a box with a header and three rows of seven day slots: icon images, labels and values.
 * Each is placed from a static per-Type table, offset from bounds. onCreate creates a group only
 * when its table has an entry for the viewer's type. setLabelText writes styled text into any of
 * these text widgets, picking the accent, highlight or dim color. The two ViewerTextColor2 fields
 * call back into this viewer for the accent and last colors, so they read its content each time a
 * color is asked for.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WorkoutThisWeekViewer extends BoxComplicationViewer implements ComplicationListener {
    public static final HashMap boundsBig = new HashMap();
    public static final HashMap dayRects;
    public static final HashMap dayLabelRects;
    public static final HashMap dayValueRects;
    /**
     * Mode 0 gives the accent color for content, and in single-color mode every label uses it.
     */
    public final ViewerTextColor2 accentColor;
    public final ViewerCallbacks highlightColor;
    public TextWidget titleWidget;
    public ImageWidget[] iconWidgets;
    public TextWidget[] dayLabelWidgets;
    public TextWidget[] dayValueWidgets;
    public final BitmapLoader imageLoader;
    /**
     * Resolved once from content in the constructor.
     */
    public final String title;
    /**
     * Mode 1 colors labels passed with highlighted false, outside single-color mode.
     */
    public final ViewerTextColor2 dimColor;

    public WorkoutThisWeekViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WorkoutThisWeekViewer", target, rect, content);
        this.accentColor = new ViewerTextColor2(this, 0);
        this.highlightColor = new ViewerCallbacks(18);
        this.dimColor = new ViewerTextColor2(this, 1);
        this.imageLoader = new BitmapLoader(this.context);
        // WORKOUTS_THIS_WEEK gets the exercise string, and any other content gets the multi-sports
        // string.
        this.title = instanceContext.getString(content == Content.WORKOUTS_THIS_WEEK ? StringResourceIds.health_exercise : StringResourceIds.compl_name_multi_sports);
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        // Offered only when custom colors are in use.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        if (WorkoutThisWeekViewer.boundsBig.get(this.type) != null) {
            this.titleWidget = createTextWidget(this.bounds.left + ((Rect) WorkoutThisWeekViewer.boundsBig.get(this.type)).left, this.bounds.top + ((Rect) WorkoutThisWeekViewer.boundsBig.get(this.type)).top, ((Rect) WorkoutThisWeekViewer.boundsBig.get(this.type)).width(), ((Rect) WorkoutThisWeekViewer.boundsBig.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.titleWidget);
        }

        if (WorkoutThisWeekViewer.dayRects.get(this.type) != null) {
            // Icon widgets are created without an image.
            this.iconWidgets = new ImageWidget[7];

            for (int i = 0; i < 7; i++) {
                this.iconWidgets[i] = createImageWidget(this.bounds.left + ((Rect[]) WorkoutThisWeekViewer.dayRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) WorkoutThisWeekViewer.dayRects.get(this.type))[i].top, ((Rect[]) WorkoutThisWeekViewer.dayRects.get(this.type))[i].width(), ((Rect[]) WorkoutThisWeekViewer.dayRects.get(this.type))[i].height());
                getBaseWidget().add(this.iconWidgets[i]);
            }
        }

        if (WorkoutThisWeekViewer.dayLabelRects.get(this.type) != null) {
            this.dayLabelWidgets = new TextWidget[7];

            for (int i = 0; i < 7; i++) {
                // Labels share their icons' centers. For BIG, slot 3 has its icon at x 104 to 126
                // and its label at x 102 to 128, both centered on x 115.
                this.dayLabelWidgets[i] = createTextWidget(this.bounds.left + ((Rect[]) WorkoutThisWeekViewer.dayLabelRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) WorkoutThisWeekViewer.dayLabelRects.get(this.type))[i].top, ((Rect[]) WorkoutThisWeekViewer.dayLabelRects.get(this.type))[i].width(), ((Rect[]) WorkoutThisWeekViewer.dayLabelRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.dayLabelWidgets[i]);
            }
        }

        if (WorkoutThisWeekViewer.dayValueRects.get(this.type) != null) {
            this.dayValueWidgets = new TextWidget[7];

            for (int i = 0; i < 7; i++) {
                this.dayValueWidgets[i] = createTextWidget(this.bounds.left + ((Rect[]) WorkoutThisWeekViewer.dayValueRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) WorkoutThisWeekViewer.dayValueRects.get(this.type))[i].top, ((Rect[]) WorkoutThisWeekViewer.dayValueRects.get(this.type))[i].width(), ((Rect[]) WorkoutThisWeekViewer.dayValueRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.dayValueWidgets[i]);
            }
        }
    }

    /**
     * A null widget is ignored. fontSize is the font size and is passed as both size arguments. highlighted picks
     * the highlight color, unless single-color mode forces the accent color.
     */
    public final void setLabelText(TextWidget textWidget, String text, int fontSize, boolean highlighted) {
        if (textWidget == null) {
            return;
        }

        // Single-color mode overrides highlighted, so setLabelText(w, "3", 20, true) uses
        // accentColor there and highlightColor otherwise.
        ColorSource colorSource = this.isSingleColor() ? this.accentColor : (highlighted ? this.highlightColor : this.dimColor);
        TextBuilder textBuilder = new TextBuilder(12);
        // Uses the Roboto Bold face at weight 600.
        textBuilder.pushTypeface(FontFactory.createFaceNode(600, (float) fontSize, this.context, TypefaceUtil.Face.ROBOTO_BOLD, (float) fontSize));
        textBuilder.pushColor(colorSource);
        ((ArrayList) textBuilder.nodes).add(new SpacerNode(0, 17));
        textBuilder.append(text);
        textBuilder.closeSpan();
        textBuilder.closeNode();
        // Each call replaces the widget's text nodes with a fresh array.
        textWidget.setTextNodes(new TextNodeArray(textBuilder));
    }

    static {
        // Only Type.BIG gets rects directly. MEDIUM reuses BIG's header rect and BIG's icon and
        // label arrays, and this block gives dayValueRects only a BIG entry.
        boundsBig.put(Type.BIG, new Rect(0, 0, 230, 28));
        // Passes BIG's header rect with Type.MEDIUM to putHeartboxRect, and the returned map
        // becomes dayRects.
        dayRects = WatchFaceUtils.putHeartboxRect(boundsBig, Type.MEDIUM, (Rect) boundsBig.get(Type.BIG));
        // Icons are 22 by 22, 34 apart from x 2 to 228, on y 38 to 60.
        dayRects.put(Type.BIG, new Rect[]{new Rect(2, 38, 24, 60), new Rect(36, 38, 58, 60), new Rect(70, 38, 92, 60), new Rect(104, 38, 126, 60), new Rect(138, 38, 160, 60), new Rect(172, 38, 194, 60), new Rect(206, 38, 228, 60)});
        // MEDIUM shares BIG's array object, so changing one of its rects changes both.
        dayRects.put(Type.MEDIUM, dayRects.get(Type.BIG));
        dayLabelRects = new HashMap();
        // Labels are 26 wide, 4 wider than the icons, on y 68 to 90.
        dayLabelRects.put(Type.BIG, new Rect[]{new Rect(0, 68, 26, 90), new Rect(34, 68, 60, 90), new Rect(68, 68, 94, 90), new Rect(102, 68, 128, 90), new Rect(136, 68, 162, 90), new Rect(170, 68, 196, 90), new Rect(204, 68, 230, 90)});
        dayLabelRects.put(Type.MEDIUM, dayLabelRects.get(Type.BIG));
        dayValueRects = new HashMap();
        // Values sit directly under the labels, on y 90 to 112.
        dayValueRects.put(Type.BIG, new Rect[]{new Rect(0, 90, 26, 112), new Rect(34, 90, 60, 112), new Rect(68, 90, 94, 112), new Rect(102, 90, 128, 112), new Rect(136, 90, 162, 112), new Rect(170, 90, 196, 112), new Rect(204, 90, 230, 112)});
    }
}
