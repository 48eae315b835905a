/*
 * Shows two centered text rows. The upper row has an accent-tinted icon followed by the second
 * updateClock argument in white bold, and the lower row has the first argument in smaller white
 * text. onCreate builds each row only when its table has an entry for the viewer's type, and
 * updateClock fills whichever rows exist, so it must follow onCreate. The viewer is offered only
 * when custom colors are in use.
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
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class WorldClockViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Per-Type rects for the upper and lower rows, as offsets from the bounds' top-left corner.
     */
    public static final HashMap textRects = new HashMap();
    public static final HashMap smallRects;
    public TextWidget cityWidget;
    public TextWidget timeWidget;
    public final BitmapLoader imageLoader;

    public WorldClockViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "WorldClockViewer", target, rect, content);
        this.imageLoader = new BitmapLoader(this.context);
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
        if (WorldClockViewer.textRects.get(this.type) != null) {
            this.cityWidget = createTextWidget(this.bounds.left + ((Rect) WorldClockViewer.textRects.get(this.type)).left, this.bounds.top + ((Rect) WorldClockViewer.textRects.get(this.type)).top, ((Rect) WorldClockViewer.textRects.get(this.type)).width(), ((Rect) WorldClockViewer.textRects.get(this.type)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(this.cityWidget);
        }

        if (WorldClockViewer.smallRects.get(this.type) != null) {
            this.timeWidget = createTextWidget(this.bounds.left + ((Rect) WorldClockViewer.smallRects.get(this.type)).left, this.bounds.top + ((Rect) WorldClockViewer.smallRects.get(this.type)).top, ((Rect) WorldClockViewer.smallRects.get(this.type)).width(), ((Rect) WorldClockViewer.smallRects.get(this.type)).height(), TextWidget.Align.CENTER);
            getBaseWidget().add(this.timeWidget);
        }
    }

    public final void updateClock(String str, String str2) {
        if (this.cityWidget != null) {
            TextBuilder textBuilder = new TextBuilder(12);
            // The icon is built under the accent color for content, and its span is closed before
            // the two-unit gap and the text.
            textBuilder.pushColor(getAccentColor(this.content));
            ((ArrayList) textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Time_date/box_worldclock.png"), 32, 32, 25, 0));
            textBuilder.closeSpan();
            textBuilder.addSpace(2);
            // The upper text uses Roboto Bold at size 25 and weight 600, in white (-1).
            textBuilder.pushTypeface(FontFactory.createFaceNode(600, 25.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 25.0f));
            textBuilder.pushColor(-1);
            textBuilder.append(str2);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            this.cityWidget.setTextNodes(new TextNodeArray(textBuilder));
        }

        if (this.timeWidget != null) {
            TextBuilder textBuilder2 = new TextBuilder(12);
            // The lower row uses size 16 at weight 600 in white, and like the upper row it is
            // rebuilt on every call.
            textBuilder2.pushTypeface(FontFactory.createNode(16.0f, 600));
            textBuilder2.pushColor(-1);
            textBuilder2.append(str);
            textBuilder2.closeSpan();
            textBuilder2.closeNode();
            this.timeWidget.setTextNodes(new TextNodeArray(textBuilder2));
        }
    }

    static {
        // putHeartboxRect gets the upper row's 158 by 32 rect for SMALL, and its result becomes
        // smallRects.
        smallRects = WatchFaceUtils.putHeartboxRect(textRects, Type.SMALL, new Rect(0, 0, 158, 32));
        // The lower row sits right under the upper one, 158 by 24 from y 32 to 56. Only SMALL is
        // set up in this block.
        smallRects.put(Type.SMALL, new Rect(0, 32, 158, 56));
    }
}
