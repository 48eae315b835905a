/*
 * Lays out the sleep-coaching box. Static tables keyed by box Type hold rectangles relative to the
 * box, the number of message lines and the vertical step between lines. onCreate offsets each
 * table rectangle by the viewer's bounds and builds the icon, the title, up to two main-line
 * widgets and optional fainter sub-line widgets. SleepCoachingFeeder later writes text and colours
 * into these widgets and uses primaryStyle, secondaryStyle and textLayout as colour sources.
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
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

public final class SleepCoachingViewer extends BoxComplicationViewer implements ComplicationListener {
    public static final HashMap boxRects = new HashMap<>();
    public static final HashMap titleRects;
    public static final HashMap lineCounts;
    public static final HashMap lineRects;
    public static final HashMap subLineRects;
    public static final HashMap lineSpacings;
    public ImageWidget iconWidget;
    public TextWidget titleWidget;
    /**
     * Sized for the largest line count (2, for BIG); slots beyond the type's count stay null.
     */
    public final TextWidget[] lineWidgets = new TextWidget[2];
    public final TextWidget[] subLineWidgets = new TextWidget[2];
    public final ReminderColorProvider primaryStyle = new ReminderColorProvider(this, 0);
    public final ViewerCallbacks textLayout = new ViewerCallbacks(2);
    public final ReminderColorProvider secondaryStyle = new ReminderColorProvider(this, 1);
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);

    static {
        Type type = Type.BIG;
        // A BIG icon fills a 28 by 28 square at the box's top-left corner.
        boxRects.put(type, new Rect(0, 0, 28, 28));
        Type type2 = Type.MEDIUM;
        titleRects = WatchFaceUtils.putHeartboxRect(boxRects, type2, (Rect) boxRects.get(type));
        titleRects.put(type, new Rect(32, 3, 223, 25));
        lineCounts = WatchFaceUtils.putHeartboxRect(titleRects, type2, (Rect) titleRects.get(type));
        // Line counts: BIG shows 2 message lines and MEDIUM shows 1.
        lineCounts.put(type, 2);
        lineCounts.put(type2, 1);
        lineRects = new HashMap<>();
        lineRects.put(type, new Rect(5, 30, 230, 51));
        subLineRects = WatchFaceUtils.putHeartboxRect(lineRects, type2, new Rect(5, 34, 230, 58));
        lineSpacings = WatchFaceUtils.putHeartboxRect(subLineRects, type, new Rect(5, 51, 230, 69));
        // Vertical step between successive lines: 43 for BIG and 28 for MEDIUM.
        lineSpacings.put(type, 43);
        lineSpacings.put(type2, 28);
    }

    public SleepCoachingViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "SleepCoachingViewer", target, rect, content);
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the viewer is not using its default colours.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void onCreate() {
        Rect rect = this.bounds;
        HashMap hashMap = boxRects;
        Type type = this.type;
        if (hashMap.get(type) != null) {
            // Table rectangles are relative to the box, so left and top are shifted by bounds
            // while width and height are kept as they are.
            ImageWidget createImageWidget = BoxComplicationViewer.createImageWidget(((Rect) hashMap.get(type)).left + rect.left, ((Rect) hashMap.get(type)).top + rect.top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height());
            this.iconWidget = createImageWidget;
            createImageWidget.setColor(getAccentColor(this.content));
            getBaseWidget().add(this.iconWidget);
        }
        HashMap hashMap2 = titleRects;
        if (hashMap2.get(type) != null) {
            TextWidget createTextWidget = BoxComplicationViewer.createTextWidget(((Rect) hashMap2.get(type)).left + rect.left, ((Rect) hashMap2.get(type)).top + rect.top, ((Rect) hashMap2.get(type)).width(), ((Rect) hashMap2.get(type)).height(), TextWidget.Align.LEFT);
            this.titleWidget = createTextWidget;
            getBaseWidget().add(this.titleWidget);
        }
        HashMap hashMap3 = lineCounts;
        if (hashMap3.get(type) != null) {
            for (int i = 0; i < ((Integer) hashMap3.get(type)).intValue(); i++) {
                TextWidget createTextWidget2 = BoxComplicationViewer.createTextWidget(((Rect) lineRects.get(type)).left + rect.left, (((Integer) lineSpacings.get(type)).intValue() * i) + ((Rect) lineRects.get(type)).top + rect.top, ((Rect) lineRects.get(type)).width(), ((Rect) lineRects.get(type)).height(), TextWidget.Align.LEFT);
                this.lineWidgets[i] = createTextWidget2;
                getBaseWidget().add(this.lineWidgets[i]);
                HashMap hashMap4 = subLineRects;
                if (hashMap4.get(type) != null) {
                    TextWidget[] textWidgetArr = this.subLineWidgets;
                    textWidgetArr[i] = BoxComplicationViewer.createTextWidget(((Rect) hashMap4.get(type)).left + rect.left, (((Integer) lineSpacings.get(type)).intValue() * i) + ((Rect) hashMap4.get(type)).top + rect.top, ((Rect) hashMap4.get(type)).width(), ((Rect) hashMap4.get(type)).height(), TextWidget.Align.LEFT);
                    // Sub-lines are drawn at 70% opacity, fainter than the main lines.
                    textWidgetArr[i].setAlpha(0.7f);
                    getBaseWidget().add(textWidgetArr[i]);
                }
            }
        }
    }

    @Override // com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        // Stores the given complication as the viewer's delegate.
        this.delegate = boxComplicationBase;
    }
}
