/*
 * Lays out and fills a box complication with a sunrise and sunset display made of a curve, two
 * icons and two text labels. Each widget is placed from a per-Type rectangle in the static maps,
 * offset by the viewer's own bounds. onCreate must run first, and it builds only the widgets whose
 * Type has a map entry: a BIG box gets the curve, icons and labels, a SMALL box gets icons and
 * labels only, and any other Type gets nothing. setTexts then writes the two label strings,
 * colored through activeColor or inactiveColor depending on isSingleColor.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer.widget.SunriseSunsetGraphWidget;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class SunriseViewer extends BoxComplicationViewer implements ComplicationListener {
    public final BitmapLoader imageLoader = new BitmapLoader(this.context);
    /**
     * Created only when curveBounds has the current Type, so it stays null for every Type except
     * BIG.
     */
    public SunriseSunsetGraphWidget sunCurve;
    /**
     * Index 0 is the first or left slot and index 1 the second or right slot, matching the
     * two-element arrays in iconBounds, labelBounds and labelAligns.
     */
    public ImageWidget[] sunIcons;
    public TextWidget[] sunLabels;
    /**
     * setTexts uses inactiveColor when isSingleColor is false and activeColor when it is true.
     */
    public final ViewerCallbacks inactiveColor = new ViewerCallbacks(6);
    public final ViewerCallbackAdapter activeColor = new ViewerCallbackAdapter(this, 13);
    /**
     * Static layout tables keyed by Type. Every Rect is relative to the viewer's bounds, and
     * onCreate adds bounds.left and bounds.top to place it.
     */
    public static final HashMap iconBounds = new HashMap();
    public static final HashMap labelBounds = new HashMap();
    public static final HashMap labelAligns;
    public static final HashMap curveBounds = new HashMap();

    static {
        Type type = Type.BIG;
        // BIG puts the 28px icons at the far left (x 0 to 28) and far right (x 202 to 230) of the
        // 230px curve width.
        iconBounds.put(type, new Rect[]{new Rect(0, 0, 28, 28), new Rect(202, 0, 230, 28)});
        Type type2 = Type.SMALL;
        // SMALL places the 32px icons at x 24 to 56 and 102 to 134, centered at 40 and 118, near
        // the centers 39 and 117 of the label cells below them.
        iconBounds.put(type2, new Rect[]{new Rect(24, 0, 56, 32), new Rect(102, 0, 134, 32)});
        // In BIG the first label starts at x 32, just past the left icon, and the second ends at x
        // 198, before the right icon at 202. The two rects overlap, and the LEFT and RIGHT
        // alignments set below push each text toward its own side.
        labelBounds.put(type, new Rect[]{new Rect(32, 5, 223, 25), new Rect(0, 5, 198, 25)});
        // SMALL splits a 156px row into two 78px label cells at y 34 to 54, under the icons.
        labelBounds.put(type2, new Rect[]{new Rect(0, 34, 78, 54), new Rect(78, 34, 156, 54)});
        labelAligns = new HashMap();
        labelAligns.put(type, new TextWidget.Align[]{TextWidget.Align.LEFT, TextWidget.Align.RIGHT});
        HashMap hashMap = labelAligns;
        TextWidget.Align[] alignArr = new TextWidget.Align[2];
        // Both SMALL labels are centered in their cells.
        alignArr[1] = alignArr[0] = TextWidget.Align.CENTER;
        hashMap.put(type2, alignArr);
        // Only BIG has a curve rectangle, so a SMALL box draws no curve.
        curveBounds.put(type, new Rect(0, 0, 230, 112));
    }

    @Override
    public final void onAmbientModeChanged(boolean z, boolean z2, ArrayList arrayList) {
    }

    @Override
    public final void setComplication2(BoxComplicationBase boxComplicationBase) {
        this.delegate = boxComplicationBase;
    }

    @Override
    public final boolean isAvailable() {
        return !usesDefaultColors();
    }

    public SunriseViewer(InstanceContext instanceContext, Target target, Rect rect, Content content) {
        super(instanceContext, "SunriseViewer", target, rect, content);
    }

    @Override
    public final void onCreate() {
        // Each block below runs only when its map has the current Type. Otherwise the matching
        // field stays null, and setTexts relies on the same labelBounds check before it touches
        // sunLabels.
        HashMap hashMap = curveBounds;
        Type type = this.type;
        Object rect = hashMap.get(type);
        Rect rect2 = this.bounds;
        int i = 0;
        if (rect != null) {
            this.sunCurve = new SunriseSunsetGraphWidget(this.context);
            // Example for BIG: the curve is placed at (bounds.left, bounds.top) with size 230x112.
            this.sunCurve.setGeometry(rect2.left + ((Rect) hashMap.get(type)).left, rect2.top + ((Rect) hashMap.get(type)).top, ((Rect) hashMap.get(type)).width(), ((Rect) hashMap.get(type)).height());
            // Control points of the sun path curve
            Point[] pointArr = new Point[7];
            // Points are in the curve's own 230x112 space. Both ends lie on y 109 near the bottom,
            // and (115, 34) in the middle is the top of the arc, with its neighbours at x 55 and
            // 175 on the same height.
            pointArr[0] = new Point(0, 109);
            pointArr[1] = new Point(65, 109);
            pointArr[2] = new Point(55, 34);
            pointArr[3] = new Point(115, 34);
            pointArr[4] = new Point(175, 34);
            pointArr[5] = new Point(165, 109);
            pointArr[6] = new Point(230, 109);
            SunriseSunsetGraphWidget sunriseSunsetGraphWidget = this.sunCurve;
            if (sunriseSunsetGraphWidget.points != pointArr) {
                sunriseSunsetGraphWidget.points = pointArr;
                sunriseSunsetGraphWidget.buildCurvePath();
            }
            SunriseSunsetGraphWidget sunriseSunsetGraphWidget2 = this.sunCurve;
            // The stroke width is set after the path was built above, and the path is then built
            // again.
            sunriseSunsetGraphWidget2.linePaint.setStrokeWidth(4.0f);
            sunriseSunsetGraphWidget2.buildCurvePath();
            // The curve color is the content's accent color passed through getLastColor, set once
            // here.
            this.sunCurve.setColor(getLastColor(getAccentColor(this.content)));
            getBaseWidget().add(this.sunCurve);
        }
        HashMap hashMap2 = iconBounds;
        if (hashMap2.get(type) != null) {
            // The count is fixed at 2, so the rect array stored for the Type must hold at least
            // two entries.
            this.sunIcons = new ImageWidget[2];
            while (true) {
                ImageWidget[] imageWidgetArr = this.sunIcons;
                if (i >= imageWidgetArr.length) {
                    break;
                }
                imageWidgetArr[i] = BoxComplicationViewer.createImageWidget(rect2.left + ((Rect[]) hashMap2.get(type))[i].left, rect2.top + ((Rect[]) hashMap2.get(type))[i].top, ((Rect[]) hashMap2.get(type))[i].width(), ((Rect[]) hashMap2.get(type))[i].height());
                getBaseWidget().add(this.sunIcons[i]);
                i++;
            }
        }
        HashMap hashMap3 = labelBounds;
        if (hashMap3.get(type) != null) {
            this.sunLabels = new TextWidget[2];
            int i2 = 0;
            while (true) {
                TextWidget[] textWidgetArr = this.sunLabels;
                if (i2 >= textWidgetArr.length) {
                    break;
                }
                textWidgetArr[i2] = BoxComplicationViewer.createTextWidget(rect2.left + ((Rect[]) hashMap3.get(type))[i2].left, rect2.top + ((Rect[]) hashMap3.get(type))[i2].top, ((Rect[]) hashMap3.get(type))[i2].width(), ((Rect[]) hashMap3.get(type))[i2].height(), ((TextWidget.Align[]) labelAligns.get(type))[i2]);
                getBaseWidget().add(this.sunLabels[i2]);
                i2++;
            }
        }
    }

    public final void setTexts(String[] labelTexts) {
        // Both strings must be non-empty or neither label changes. labelTexts needs at least two
        // elements.
        if (!TextUtils.isEmpty(labelTexts[0]) && !TextUtils.isEmpty(labelTexts[1])) {
            HashMap hashMap = labelBounds;
            Type type = this.type;
            // This check keeps the loop away from sunLabels, which is null for any Type without
            // label bounds.
            if (hashMap.get(type) != null) {
                int i = 0;
                while (true) {
                    TextWidget[] textWidgetArr = this.sunLabels;
                    if (i < textWidgetArr.length) {
                        TextBuilder textBuilder = new TextBuilder(12);
                        // Each label gets its own builder with a 16px bold Roboto typeface.
                        textBuilder.pushTypeface(FontFactory.createFaceNode(600, 16.0f, this.context, TypefaceUtil.Face.ROBOTO_BOLD, 16.0f));
                        textBuilder.pushColor(isSingleColor() ? this.activeColor : this.inactiveColor);
                        // Only BIG replaces a label equal to the localized weather no-info string
                        // with "--". SMALL shows that string as given.
                        String label = (this.type != Type.BIG || !labelTexts[i].equals(this.context.getString(StringResourceIds.weather_no_info))) ? labelTexts[i] : "--";
                        textWidgetArr[i].setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilder, label, textBuilder));
                        i++;
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
