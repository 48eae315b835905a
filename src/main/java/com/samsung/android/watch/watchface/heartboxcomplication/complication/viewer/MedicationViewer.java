/*
 * Draws a medication complication box on the watch face and keeps its screen reader text matched
 * to what is shown. Static tables keyed by box size (Type) hold the icon, title, line and message
 * rectangles relative to the box. onCreate reads them for this viewer's type and places widgets at
 * the box bounds plus each offset, so it must run before updateContent for any text to appear.
 * updateContent then fills either the SMALL box's two text widgets or the larger boxes' wrapped
 * detail text, picking the message from the medication status. It also sets the accessibility
 * description from the title and summary.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.core.graphics.ColorUtils;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.datafeeder.MedicationData;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceLoader;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.text.TypefaceUtil;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.MultiLineTextWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;
import java.util.HashMap;

public final class MedicationViewer extends BoxComplicationViewer implements ComplicationListener {
    /**
     * Rectangles per box size, measured from the top-left of the box bounds; onCreate skips any
     * widget whose map has no entry for the viewer's type.
     */
    public static final HashMap iconRects = new HashMap();
    public ImageWidget iconWidget;
    /**
     * Pushed as the color of the SMALL box's icon-and-title line, so that line takes its color
     * from this adapter rather than from a fixed int.
     */
    public final ViewerCallbackAdapter mColorSource = new ViewerCallbackAdapter(this, 9);
    public TextWidget primaryWidget;
    public TextWidget secondaryWidget;
    public TextWidget titleWidget;
    public TextWidget[] lineWidgets;
    public MultiLineTextWidget multiLineWidget;
    public final SelfDiagnosticsCallbacks statusTracker = new SelfDiagnosticsCallbacks(29);
    public final BitmapLoader assetLoader = new BitmapLoader(this.context);
    public static final HashMap titleRects;
    public static final HashMap lineRects;
    public static final HashMap alignments = new HashMap();
    public static final HashMap multiLineRects = new HashMap();
    public static final HashMap smallMultiLineRects;

    static {
        // BIG gets a 28 by 28 icon at the box's top-left corner; the call below passes that same
        // rectangle for MEDIUM.
        iconRects.put(Type.BIG, new Rect(0, 0, 28, 28));
        titleRects = WatchFaceUtils.putHeartboxRect(iconRects, Type.MEDIUM, (Rect) iconRects.get(Type.BIG));
        titleRects.put(Type.BIG, new Rect(32, 3, 223, 25));
        lineRects = WatchFaceUtils.putHeartboxRect(titleRects, Type.MEDIUM, (Rect) titleRects.get(Type.BIG));
        // Each size maps to an array with one entry per text line: BIG stacks three rows 22 high
        // starting 34 below the top, MEDIUM uses the first two of those rows, and SMALL has two
        // rows 158 wide.
        lineRects.put(Type.BIG, new Rect[]{new Rect(3, 34, 227, 56), new Rect(3, 62, 227, 84), new Rect(3, 90, 227, 112)});
        lineRects.put(Type.MEDIUM, new Rect[]{new Rect(3, 34, 227, 56), new Rect(3, 62, 227, 84)});
        lineRects.put(Type.SMALL, new Rect[]{new Rect(0, 3, 158, 28), new Rect(0, 32, 158, 56)});
        // Line alignment by size: left for BIG and MEDIUM, centered for SMALL.
        alignments.put(Type.BIG, TextWidget.Align.LEFT);
        alignments.put(Type.MEDIUM, TextWidget.Align.LEFT);
        alignments.put(Type.SMALL, TextWidget.Align.CENTER);
        multiLineRects.put(Type.BIG, new Rect(3, 35, 230, 81));
        smallMultiLineRects = WatchFaceUtils.putHeartboxRect(multiLineRects, Type.MEDIUM, (Rect) multiLineRects.get(Type.BIG));
        // SMALL's two rectangles are read as elements 0 and 1 by onCreate: the top one holds the
        // icon-and-title line and the bottom one the status message.
        smallMultiLineRects.put(Type.SMALL, new Rect[]{new Rect(0, 0, 158, 32), new Rect(0, 32, 158, 56)});
    }

    public MedicationViewer(InstanceContext context, Target target, Rect rect, Content content) {
        super(context, "MedicationViewer", target, rect, content);
    }

    @Override
    public final void setComplication2(BoxComplicationBase complication) {
        this.delegate = complication;
    }

    @Override
    public final boolean isAvailable() {
        // A box counts as available only when it is not drawing with the default colors.
        return !usesDefaultColors();
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean animated, ArrayList list) {}

    @Override
    public final void onCreate() {
        if (iconRects.get(this.type) != null) {
            // Each widget sits at the box bounds plus the table offset; for BIG the icon lands at
            // (bounds.left, bounds.top) with size 28 by 28.
            ImageWidget createImageWidget = BoxComplicationViewer.createImageWidget(((float) this.bounds.left) + ((float) ((Rect) iconRects.get(this.type)).left), ((float) this.bounds.top) + ((float) ((Rect) iconRects.get(this.type)).top), ((Rect) iconRects.get(this.type)).width(), ((Rect) iconRects.get(this.type)).height());
            this.iconWidget = createImageWidget;
            // The icon is tinted with this content's accent color once, at creation.
            createImageWidget.setColor(getAccentColor(this.content));
            getBaseWidget().add(this.iconWidget);
        }
        if (titleRects.get(this.type) != null) {
            // The title is left-aligned for every size; BIG's rectangle (32, 3, 223, 25) puts it
            // right of the icon, 191 wide and 22 high.
            this.titleWidget = BoxComplicationViewer.createTextWidget(((float) this.bounds.left) + ((float) ((Rect) titleRects.get(this.type)).left), ((float) this.bounds.top) + ((float) ((Rect) titleRects.get(this.type)).top), ((Rect) titleRects.get(this.type)).width(), ((Rect) titleRects.get(this.type)).height(), TextWidget.Align.LEFT);
            getBaseWidget().add(this.titleWidget);
        }
        if (lineRects.get(this.type) != null) {
            // One widget per rectangle, so BIG gets three and MEDIUM and SMALL get two; unlike the
            // other widgets, these go on the background layer.
            this.lineWidgets = new TextWidget[((Rect[]) lineRects.get(this.type)).length];
            for (int i = 0; i < ((Rect[]) lineRects.get(this.type)).length; i++) {
                this.lineWidgets[i] = BoxComplicationViewer.createTextWidget(((float) this.bounds.left) + ((float) ((Rect[]) lineRects.get(this.type))[i].left), ((float) this.bounds.top) + ((float) ((Rect[]) lineRects.get(this.type))[i].top), ((Rect[]) lineRects.get(this.type))[i].width(), ((Rect[]) lineRects.get(this.type))[i].height(), (TextWidget.Align) alignments.get(this.type));
                this.backgroundWidget.add(this.lineWidgets[i]);
            }
        }
        // A type without an entry here never creates primaryWidget or secondaryWidget, which is
        // why updateContent checks both for null.
        if (smallMultiLineRects.get(this.type) != null) {
            float left2 = ((float) this.bounds.left) + ((float) ((Rect[]) smallMultiLineRects.get(this.type))[0].left);
            float top = ((float) this.bounds.top) + ((float) ((Rect[]) smallMultiLineRects.get(this.type))[0].top);
            int width = ((Rect[]) smallMultiLineRects.get(this.type))[0].width();
            int height = ((Rect[]) smallMultiLineRects.get(this.type))[0].height();
            TextWidget.Align align = TextWidget.Align.CENTER;
            this.primaryWidget = BoxComplicationViewer.createTextWidget(left2, top, width, height, align);
            FaceWidget faceWidget2 = this.foregroundWidget;
            faceWidget2.add(this.primaryWidget);
            FaceWidget faceWidget3 = this.foregroundWidget;
            float left3 = ((float) this.bounds.left) + ((float) ((Rect[]) smallMultiLineRects.get(this.type))[1].left);
            float top2 = ((float) this.bounds.top) + ((float) ((Rect[]) smallMultiLineRects.get(this.type))[1].top);
            int width2 = ((Rect[]) smallMultiLineRects.get(this.type))[1].width();
            int height2 = ((Rect[]) smallMultiLineRects.get(this.type))[1].height();
            TextWidget.Align align2 = TextWidget.Align.CENTER;
            this.secondaryWidget = BoxComplicationViewer.createTextWidget(left3, top2, width2, height2, align2);
            faceWidget3.add(this.secondaryWidget);
        }
        // Wrapped detail text for the larger boxes: bold at size 18, at most two lines with an
        // ellipsis on overflow, and left-aligned because center alignment is off.
        if (multiLineRects.get(this.type) != null) {
            FaceWidget faceWidget4 = this.foregroundWidget;
            float left4 = ((float) this.bounds.left) + ((float) ((Rect) multiLineRects.get(this.type)).left);
            float top3 = ((float) this.bounds.top) + ((float) ((Rect) multiLineRects.get(this.type)).top);
            int width3 = ((Rect) multiLineRects.get(this.type)).width();
            int height3 = ((Rect) multiLineRects.get(this.type)).height();
            MultiLineTextWidget multiLineTextWidget = new MultiLineTextWidget();
            multiLineTextWidget.setGeometry(left4, top3, width3, height3);
            multiLineTextWidget.setCenterAlign(false);
            multiLineTextWidget.setDebug(false);
            this.multiLineWidget = multiLineTextWidget;
            TypefaceUtil.Face face = TypefaceUtil.Face.SEC_BOLD;
            // Use the face's fallback family at weight 600 when required, else load the face itself
            Typeface typeface = FontFactory.isOneUiAvailable()
                    ? FontFactory.getTypeface(600, face.getFallbackFamily())
                    : TypefaceLoader.loadTypeface(this.context, face);
            this.multiLineWidget.setTypeface(typeface);
            this.multiLineWidget.setTextSize(18.0f);
            this.multiLineWidget.setEllipsis(true);
            this.multiLineWidget.setMaxLines(2);
            faceWidget4.add(this.multiLineWidget);
        }
    }

    /**
     * Refreshes the box for a new status and rebuilds the screen reader description as the title,
     * a comma, then the summary. For SMALL, the summary is replaced by a status message before it
     * is used. For other sizes, the detail text is chosen from the status and the summary goes to
     * the description as passed in.
     */
    public final void updateContent(MedicationData.Status status, String summary, String detail, String title) {
        StringBuilder sb = new StringBuilder();
        sb.append(title + ", ");
        // -1 is opaque white as an ARGB int. messageColor stays white for the SMALL message, and
        // detailColor stays white unless the single-color mode replaces it.
        int messageColor = -1;
        int detailColor = -1;
        if (this.type == Type.SMALL) {
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushColor(this.mColorSource);
            // The icon is drawn inline as the first node of the title line, followed by a small
            // gap and the title at size 18, weight 600.
            BitmapNode bitmapNode = new BitmapNode(this.assetLoader.loadBitmap("Box/Apps/box_medication.png"), 32, 32, 24, 0);
            ((ArrayList) textBuilder.nodes).add(bitmapNode);
            textBuilder.addSpace(2);
            TypefaceNode createNode = FontFactory.createNode(18.0f, 600);
            textBuilder.pushTypeface(createNode);
            textBuilder.appendText(title);
            textBuilder.closeSpan();
            textBuilder.closeNode();
            textBuilder.addSpace(8);
            TextNodeArray textNodeArray3 = new TextNodeArray(textBuilder);
            TextWidget textWidget = this.primaryWidget;
            // Null when onCreate made no primary widget for this type; the text is then dropped,
            // but the description is still set below.
            if (textWidget != null) {
                textWidget.setTextNodes(textNodeArray3);
            }
            // HIDDEN shows the lock mode message, NO_DATA and NO_SCHEDULE both show the no
            // scheduled meds message, and any other status leaves the second line empty.
            if (status == MedicationData.Status.HIDDEN) {
                summary = this.context.getString(StringResourceIds.lock_mode_content_hidden);
            } else if (status != MedicationData.Status.NO_DATA && status != MedicationData.Status.NO_SCHEDULE) {
                summary = "";
            } else {
                summary = this.context.getString(StringResourceIds.health_medication_no_scheduled_meds);
            }
            TextBuilder textBuilder2 = new TextBuilder(12);
            // The message is drawn in white at alpha 153 of 255, about 60 percent opacity.
            textBuilder2.pushColor(ColorUtils.setAlphaComponent(messageColor, 153));
            TypefaceNode createNode2 = FontFactory.createNode(16.0f, 600);
            textBuilder2.pushTypeface(createNode2);
            textBuilder2.appendText(summary);
            textBuilder2.closeSpan();
            textBuilder2.closeNode();
            TextNodeArray textNodeArray4 = new TextNodeArray(textBuilder2);
            TextWidget textWidget2 = this.secondaryWidget;
            if (textWidget2 != null) {
                textWidget2.setTextNodes(textNodeArray4);
            }
            // The description uses the replaced summary, so a HIDDEN SMALL box titled "Meds" reads
            // "Meds, " followed by the lock mode message.
            sb.append(summary);
        } else {
            // HIDDEN shows the lock mode message, NO_DATA shows the summary instead of the detail,
            // NO_SCHEDULE keeps the detail passed in, and every other status shows an empty
            // detail.
            if (status == MedicationData.Status.HIDDEN) {
                detail = this.context.getString(StringResourceIds.lock_mode_content_hidden);
            } else if (status == MedicationData.Status.NO_DATA) {
                detail = summary;
            } else if (status != MedicationData.Status.NO_SCHEDULE) {
                detail = "";
            }
            MultiLineTextWidget multiLineTextWidget = this.multiLineWidget;
            if (multiLineTextWidget != null) {
                // Skipped entirely when onCreate created no multi-line widget, as happens for
                // sizes without a multiLineRects entry.
                multiLineTextWidget.setText(detail);
                MultiLineTextWidget multiLineTextWidget2 = this.multiLineWidget;
                if (isSingleColor()) {
                    detailColor = getAccentColor(this.content);
                }
                multiLineTextWidget2.setColor(detailColor);
            }
            // In this branch the summary is the caller's value, unchanged by the status checks
            // above.
            sb.append(summary);
        }
        setScreenReaderDescription(sb.toString());
    }
}
