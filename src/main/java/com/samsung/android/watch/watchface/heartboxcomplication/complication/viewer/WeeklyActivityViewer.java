/*
 * Lays out a seven-column weekly grid inside a box complication: a title strip across the top,
 * then a row of image slots and two rows of text slots, one slot per column. Static maps keyed by
 * the box Type hold each element's rectangle relative to the box. onCreate offsets these
 * rectangles by the viewer's bounds and adds widgets for each row whose map has an entry for
 * this.type. Rows without an entry leave their field null, which setWidgetText tolerates.
 * setWidgetText writes the text and picks a colour source from the single-colour mode and a
 * highlight flag.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.SpacerNode;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WeeklyActivityViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Title rectangle per Type, relative to the box's top-left corner. BIG spans the full
     * 230-pixel grid width and is 28 pixels tall.
     */
    public static final HashMap bounds2 = new HashMap();
    public static final HashMap topRowRects;
    public static final HashMap middleRowRects;
    public static final HashMap bottomRowRects;
    public final WeatherColor activeStyle = new WeatherColor(this, 0);
    public final WeatherColor inactiveStyle = new WeatherColor(this, 1);
    public final ViewerCallbacks highlightStyle = new ViewerCallbacks(14);
    public final ViewerCallbacks dimStyle = new ViewerCallbacks(15);
    public final WeatherColor defaultStyle = new WeatherColor(this, 2);
    public final WeatherColor titleStyle = new WeatherColor(this, 3);
    public final WeatherColor labelStyle = new WeatherColor(this, 4);
    public final WeatherColor unitStyle = new WeatherColor(this, 5);
    public final BitmapLoader assetLoader = new BitmapLoader(this.context);
    public TextWidget titleWidget;
    public ImageWidget[] dayIcons;
    public TextWidget[] middleLabels;
    public TextWidget[] bottomLabels;

    public WeeklyActivityViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WeeklyActivityViewer", target, rect, content);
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
    public final void onCreate() {
        // Each row is built only when its map has an entry for this.type. Otherwise its field
        // stays null, so code that reads dayIcons, middleLabels or bottomLabels must check for
        // null first.
        if (bounds2.get(this.type) != null) {
            // Map rectangles are box-relative, so bounds.left and bounds.top are added. For
            // example, a box at left 50 places the 230-pixel-wide title from x 50 to 280.
            this.titleWidget = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect) bounds2.get(this.type)).left, this.bounds.top + ((Rect) bounds2.get(this.type)).top, ((Rect) bounds2.get(this.type)).width(), ((Rect) bounds2.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.titleWidget);
        }
        if (topRowRects.get(this.type) != null) {
            // Exactly seven slots are created and the loop reads indices 0 to 6, so every Rect[]
            // stored in these maps needs at least seven entries.
            this.dayIcons = new ImageWidget[7];
            for (int i = 0; i < 7; i++) {
                this.dayIcons[i] = BoxComplicationViewer.createImageWidget(this.bounds.left + ((Rect[]) topRowRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) topRowRects.get(this.type))[i].top, ((Rect[]) topRowRects.get(this.type))[i].width(), ((Rect[]) topRowRects.get(this.type))[i].height());
                getBaseWidget().add(this.dayIcons[i]);
            }
        }
        if (middleRowRects.get(this.type) != null) {
            this.middleLabels = new TextWidget[7];
            for (int i = 0; i < 7; i++) {
                this.middleLabels[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) middleRowRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) middleRowRects.get(this.type))[i].top, ((Rect[]) middleRowRects.get(this.type))[i].width(), ((Rect[]) middleRowRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.middleLabels[i]);
            }
        }
        if (bottomRowRects.get(this.type) != null) {
            this.bottomLabels = new TextWidget[7];
            for (int i = 0; i < 7; i++) {
                this.bottomLabels[i] = BoxComplicationViewer.createTextWidget(this.bounds.left + ((Rect[]) bottomRowRects.get(this.type))[i].left, this.bounds.top + ((Rect[]) bottomRowRects.get(this.type))[i].top, ((Rect[]) bottomRowRects.get(this.type))[i].width(), ((Rect[]) bottomRowRects.get(this.type))[i].height(), TextWidget.Align.CENTER);
                getBaseWidget().add(this.bottomLabels[i]);
            }
        }
    }

    /**
     * Writes text into textWidget at font size fontSize, and highlighted marks the highlighted column. A null widget
     * is ignored, so slots from rows that were never created can be passed in.
     */
    public final void setWidgetText(TextWidget textWidget, String text, int fontSize, boolean highlighted) {
        if (textWidget == null) {
            return;
        }
        // Single-colour mode overrides the highlight flag and always uses activeStyle. Otherwise
        // the highlighted column gets highlightStyle and every other column gets defaultStyle.
        ColorSource colorSource = (isSingleColor() ? this.activeStyle : highlighted ? this.highlightStyle : this.defaultStyle);
        TextBuilder builder = new TextBuilder(12);
        builder.pushTypeface(FontFactory.createFaceNode(600, fontSize, this.context, TypefaceUtil.Face.ROBOTO_BOLD, fontSize));
        builder.pushColor(colorSource);
        ((ArrayList) builder.nodes).add(new SpacerNode(0, 17));
        builder.appendText(text);
        // The spacer goes straight into the builder's node list between the colour push and the
        // text. closeSpan pairs with pushColor and closeNode pairs with pushTypeface, so keep any
        // added push matched by a close.
        builder.closeSpan();
        builder.closeNode();
        textWidget.setTextNodes(new TextNodeArray(builder));
    }

    static {
        Type type = Type.BIG;
        // BIG entries are written first because the MEDIUM entries below are taken from them.
        bounds2.put(type, new Rect(0, 0, 230, 28));
        // putHeartboxRect is given the BIG title rectangle for MEDIUM, and the map it returns is
        // then used as topRowRects.
        HashMap putHeartboxRect = WatchFaceUtils.putHeartboxRect(bounds2, Type.MEDIUM, (Rect) bounds2.get(type));
        topRowRects = putHeartboxRect;
        // The top row is seven 26x26 squares at y 38 to 64. Column i starts at x = 34 * i (26 wide
        // plus an 8-pixel gap), so column 3 spans 102 to 128 and column 6 ends at 230, the title's
        // width.
        putHeartboxRect.put(type, new Rect[]{new Rect(0, 38, 26, 64), new Rect(34, 38, 60, 64), new Rect(68, 38, 94, 64), new Rect(102, 38, 128, 64), new Rect(136, 38, 162, 64), new Rect(170, 38, 196, 64), new Rect(204, 38, 230, 64)});
        // MEDIUM gets the same array object, not a copy, so changing one layout's rectangles
        // changes the other's too.
        topRowRects.put(Type.MEDIUM, topRowRects.get(type));
        middleRowRects = new HashMap();
        // The middle row sits 4 pixels below the icons, at y 68 to 90, and the bottom row follows
        // directly at 90 to 112 with no gap.
        middleRowRects.put(type, new Rect[]{new Rect(0, 68, 26, 90), new Rect(34, 68, 60, 90), new Rect(68, 68, 94, 90), new Rect(102, 68, 128, 90), new Rect(136, 68, 162, 90), new Rect(170, 68, 196, 90), new Rect(204, 68, 230, 90)});
        middleRowRects.put(Type.MEDIUM, middleRowRects.get(type));
        bottomRowRects = new HashMap();
        // Only BIG has a bottom row. For MEDIUM, bottomRowRects.get returns null, so onCreate
        // leaves bottomLabels null.
        bottomRowRects.put(type, new Rect[]{new Rect(0, 90, 26, 112), new Rect(34, 90, 60, 112), new Rect(68, 90, 94, 112), new Rect(102, 90, 128, 112), new Rect(136, 90, 162, 112), new Rect(170, 90, 196, 112), new Rect(204, 90, 230, 112)});
    }
}
