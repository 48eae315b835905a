/*
 * Draws a breathe box complication in the big or medium box size: a header row with an icon and
 * the localized name, and a centred description line below it. Static tables keyed by Type hold
 * each element's rect and metrics relative to the complication's bounds, and no SMALL entries are
 * set here. onCreate creates a widget only where its table has an entry for the current type.
 * refresh later fills those widgets, showing "--" in place of the description when visible is
 * true.
 */
package com.samsung.android.watch.watchface.heartboxcomplication.complication.viewer;

import android.graphics.Rect;

import com.samsung.android.companionservice.selfdiagnostics.wearable.SelfDiagnosticsCallbacks;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.heartboxcomplication.StringResourceIds;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationBase;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.BoxComplicationViewer;
import com.samsung.android.watch.watchface.heartboxcomplication.complication.ComplicationListener;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Content;
import com.samsung.android.watch.watchface.heartboxcomplication.type.Type;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.TextWidget;

import java.util.ArrayList;
import java.util.HashMap;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class BreatheComplication extends BoxComplicationViewer implements ComplicationListener
{
    public final BitmapLoader imageLoader;
    public static final HashMap iconSizes;
    public static final HashMap descBounds;
    public final ModelChangeListener primaryStyle;
    public static final HashMap textSizes;
    public static final HashMap textHeights;
    public static final HashMap spacings;
    public static final HashMap boxBounds;
    public static final HashMap textAligns;
    public TextWidget descText;
    public TextWidget valueText;
    public final SelfDiagnosticsCallbacks secondaryStyle;

    // Layout tables per box size
    static {
        (boxBounds = new HashMap()).put(Type.BIG, new Rect(0, 0, 230, 28));
        // The MEDIUM header rect is the same Rect instance as BIG and is passed through
        // putHeartboxRect with boxBounds; the map that call returns becomes textSizes, so the size
        // entries are added only after this line.
        textSizes = WatchFaceUtils.putHeartboxRect(BreatheComplication.boxBounds, Type.MEDIUM, (Rect)BreatheComplication.boxBounds.get(Type.BIG));
        BreatheComplication.textSizes.put(Type.BIG, 18);
        BreatheComplication.textSizes.put(Type.MEDIUM, BreatheComplication.textSizes.get(Type.BIG));
        (textHeights = new HashMap()).put(Type.BIG, 28);
        BreatheComplication.textHeights.put(Type.MEDIUM, BreatheComplication.textHeights.get(Type.BIG));
        (iconSizes = new HashMap()).put(Type.BIG, 20);
        BreatheComplication.iconSizes.put(Type.MEDIUM, BreatheComplication.iconSizes.get(Type.BIG));
        (spacings = new HashMap()).put(Type.BIG, 4);
        BreatheComplication.spacings.put(Type.MEDIUM, BreatheComplication.spacings.get(Type.BIG));
        (textAligns = new HashMap()).put(Type.BIG, TextWidget.Align.LEFT);
        BreatheComplication.textAligns.put(Type.MEDIUM, BreatheComplication.textAligns.get(Type.BIG));
        (descBounds = new HashMap()).put(Type.BIG, new Rect(3, 49, 228, 81));
        BreatheComplication.descBounds.put(Type.MEDIUM, new Rect(3, 40, 228, 72));
    }

    /**
     * No widgets are built here; onCreate must run before refresh has anything to draw into.
     */
    public BreatheComplication(final InstanceContext instanceContext, final Target target, final Rect rect, final Content content) {
        super(instanceContext, "BreatheViewer", target, rect, content);
        this.primaryStyle = new ModelChangeListener(this, 29);
        this.secondaryStyle = new SelfDiagnosticsCallbacks(16);
        this.imageLoader = new BitmapLoader(this.context);
    }

    @Override
    public final void setComplication2(final BoxComplicationBase delegate) {
        super.delegate = delegate;
    }

    @Override
    public final boolean isAvailable() {
        // Available only when the viewer is not using its default colours.
        return !this.usesDefaultColors();
    }

    @Override
    public final void onCreate() {
        // Table rects are offset by bounds.left and bounds.top so each widget lands inside this
        // complication; a type with no entry gets no widget.
        if (BreatheComplication.boxBounds.get(type) != null) {
            valueText = createTextWidget(bounds.left + ((Rect)BreatheComplication.boxBounds.get(this.type)).left, this.bounds.top + ((Rect)BreatheComplication.boxBounds.get(this.type)).top, ((Rect)BreatheComplication.boxBounds.get(this.type)).width(), ((Rect)BreatheComplication.boxBounds.get(this.type)).height(), (TextWidget.Align)BreatheComplication.textAligns.get(this.type));
            this.getBaseWidget().add(this.valueText);
        }
        if (BreatheComplication.descBounds.get(this.type) != null) {
            descText = createTextWidget(bounds.left + ((Rect)BreatheComplication.descBounds.get(this.type)).left, this.bounds.top + ((Rect)BreatheComplication.descBounds.get(this.type)).top, ((Rect)BreatheComplication.descBounds.get(this.type)).width(), ((Rect)BreatheComplication.descBounds.get(this.type)).height(), TextWidget.Align.CENTER);
            // Ellipsis is on because the description is free text from the caller and may be wider
            // than the 225-pixel rect.
            this.descText.setEllipsis(true);
            this.getBaseWidget().add(this.descText);
        }
    }

    @Override
    public final void onAmbientModeChanged(final boolean b, final boolean b2, final ArrayList list) {
    }

    /**
     * s is the description to show, and visible selects the placeholder state. That state shows
     * the foreground, hides the background and replaces s with "--", so s is read only when
     * visible is false.
     */
    public final void refresh(final String s, final boolean visible) {
        this.backgroundWidget.setVisible(!visible);
        this.foregroundWidget.setVisible(visible);
        if (this.valueText != null) {
            final TextBuilder textBuilder = new TextBuilder(12);
            // Header font size comes from textSizes at weight 600; the header does not depend on
            // s, so each refresh rebuilds the same content.
            textBuilder.pushTypeface(FontFactory.createNode(((Integer)BreatheComplication.textSizes.get(this.type)).intValue(), 600));
            textBuilder.pushColor((ColorSource)this.primaryStyle);
            ((ArrayList)textBuilder.nodes).add(new BitmapNode(this.imageLoader.loadBitmap("Box/Health/box_breathe.png"), (Integer)BreatheComplication.textHeights.get(this.type), (Integer)BreatheComplication.textHeights.get(this.type), (Integer)BreatheComplication.iconSizes.get(this.type), 0));
            textBuilder.pushLetterSpacing((Integer)BreatheComplication.spacings.get(this.type));
            textBuilder.append(this.context.getString(StringResourceIds.compl_name_breathe));
            textBuilder.closeSpan();
            textBuilder.closeSpan();
            this.valueText.setTextNodes(new TextNodeArray(textBuilder));
        }
        if (this.descText != null) {
            String s2;
            if (visible) {
                s2 = "--";
            }
            else {
                s2 = s;
            }
            final TextBuilder textBuilder2 = new TextBuilder(12);
            // The description font is a fixed 25 units at weight 600 for both box sizes; its
            // colour is the primary style on single-colour faces and the secondary style
            // otherwise.
            textBuilder2.pushTypeface(FontFactory.createNode(25.0f, 600));
            textBuilder2.pushColor(this.isSingleColor() ? ((ColorSource)this.primaryStyle) : this.secondaryStyle);
            this.descText.setTextNodes(WatchFaceUtils.createTextWidgetWithText(textBuilder2, s2, textBuilder2));
        }
    }
}
