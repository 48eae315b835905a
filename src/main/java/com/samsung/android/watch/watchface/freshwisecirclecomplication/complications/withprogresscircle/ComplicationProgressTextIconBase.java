/*
 * Abstract base for a circular complication that shows a text value, a small bar image and a large
 * icon, each inside its own masking container on one base widget. onCreate runs a fixed sequence:
 * the subclass binds its data model, setLayout fills the geometry fields, createComponents builds
 * widgets from them, then isCreated is set and updateComplicationData runs the update pipeline.
 * Subclasses supply the data hooks. Updates also run when lock state or preview mode changes, and
 * this object is registered as an observer of the style's colour index.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.withprogresscircle;

import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

public abstract class ComplicationProgressTextIconBase extends ComplicationBase implements Observer<Integer> {
    public FaceWidget baseWidget;
    public MaskingWidget barContainer;
    public int barHeight;
    public ImageWidget barImage;
    public int barWidth;
    public int barX;
    public int barY;
    public BitmapLoader bitmapProvider;
    public CircleComplicationStyle complicationState;
    /**
     * Item given at construction; bounds is read from it once here, and subclasses read further
     * slot data from it in onCreate.
     */
    public final XE complicationColor;
    public ComplicationBgItem complicationRenderer;
    public final int defaultHeight;
    public final int defaultWidth;
    public ImageWidget iconImage;
    public int iconHeight;
    public MaskingWidget iconContainer;

    public int iconWidth;
    public int iconX;
    public int iconY;
    /**
     * Set from the constructor's first argument; StepComplication passes it to the style's
     * gradient colour lookups in updateBackground.
     */
    public final int index;
    /**
     * Set in onCreate once the widgets exist and cleared in onDestroy; StepComplication's
     * isDataReady returns it, so earlier updates are logged and dropped.
     */
    public boolean isCreated;
    public boolean isUpdating;
    public ImageWidget maskImage;
    public final Rect bounds;
    public MaskingWidget textContainer;
    public TextWidget textWidget;
    public int textHeight;
    public int textWidth;
    public int textX;
    public int textY;
    public int textSize;
    /**
     * Two-entry colour pair that starts as {-1, -1} until updateBackground replaces or overwrites
     * it; the graph, bar and icon read entry 0.
     */
    public int[] activeColors;
    public float strokeWidth;
    public int colorIndex;

    /**
     * Added to the style's listeners in onCreate and removed in onDestroy, alongside this object's
     * colour index observer.
     */
    public final ComplicationDispatcher colorListener2;

    public abstract boolean isDataReady();

    public abstract void refreshView();

    public abstract void startColorTransition();

    /**
     * Refreshes the background only when the style allows its colour to change; subclasses call
     * this first and then recolour their own widgets.
     */
    public void updateBackground() {
        if (complicationState.isBgColorChangeable()) {
            complicationRenderer.updateBg();
            return;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters: the data model must be bound and the layout fields filled before
        // createComponents reads them into widget geometry.
        setDataModel();
        setLayout();
        createComponents();
        // Set before the first update so that isDataReady lets it through.
        isCreated = true;

        updateComplicationData();
        // Observers are registered only after the first update, and only when a style was given.
        if (complicationState != null) {
            complicationState.getComplicationColorIndex().addObserver(this);
            complicationState.addListener(colorListener2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing isCreated first means any later updateComplicationData is refused.
        // complicationState is kept, so a later onCreate can register the observers again.
        isCreated = false;
        releaseDataModel();
        if (complicationState != null) {
            complicationState.getComplicationColorIndex().removeObserver(this);
            complicationState.removeListener(colorListener2);
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
        updateComplicationData();
    }

    /**
     * Data is re-read because StepComplication switches between live and preview models on this
     * flag.
     */
    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        super.onPreviewModeChanged(isPreview);
        updateComplicationData();
        complicationRenderer.setPreview(isPreview);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        WatchFaceUtils.logBoolean("onVisibilityChanged: ", "ComplicationProgressTextIconBase", visible);
        super.onVisibilityChanged(visible);
        complicationRenderer.setVisible(visible);
    }

    public abstract void releaseDataModel();

    public abstract void setDataModel();

    /**
     * Base geometry in base-widget coordinates: text box 90x46 at (13,35), bar 32x32 at (42,82)
     * below it, icon 68x68 at (24,24). StepComplication later resizes the text box by digit count.
     */
    public void setLayout() {
        textX = 13;
        textY = 35;
        textWidth = 90;
        textHeight = 46;
        textSize = 36;

        barX = 42;
        barY = 82;
        barWidth = 32;
        barHeight = 32;

        iconX = 24;
        iconY = 24;
        iconWidth = 68;
        iconHeight = 68;
    }

    public abstract void setNoData();

    public abstract void updateModelData();

    public ComplicationProgressTextIconBase(int i, XE complicationItem, Target target2, InstanceContext instanceContext, CircleComplicationStyle complicationState2) {
        super(instanceContext, "ComplicationProgressTextIconBase", target2);

        colorListener2 = new ComplicationDispatcher(this, 14);
        isUpdating = false;
        isCreated = false;
        activeColors = new int[]{-1, -1};
        complicationState = complicationState2;
        complicationColor = complicationItem;
        bounds = (Rect) complicationItem.f;
        defaultWidth = CircleComplicationItem.BASE_WIDTH;
        defaultHeight = CircleComplicationItem.BASE_HEIGHT;
        index = i;
    }

    /**
     * Builds the renderer and three masking containers from the layout fields, so setLayout must
     * run first. Each container holds one widget placed at the container's origin and starts with
     * masking off; subclasses turn masks on when the style requires it.
     */
    public void createComponents() {
        baseWidget = getBaseWidget();

        this.bitmapProvider = new BitmapLoader(this.context);
        this.complicationRenderer = new ComplicationBgItem(this.context, target, complicationState, baseWidget);
        this.complicationRenderer.create();

        barContainer = new MaskingWidget();
        barContainer.setGeometry(barX, barY, barWidth, barHeight);
        baseWidget.add(barContainer);

        barImage = new ImageWidget();
        barImage.setGeometry(0, 0, barWidth, barHeight);
        barContainer.setContent(barImage);
        barContainer.setUseMask(false);

        textContainer = new MaskingWidget();
        textContainer.setGeometry(textX, textY, textWidth, textHeight);
        baseWidget.add(textContainer);

        textWidget = new TextWidget();
        textWidget.setGeometry(0, 0, textWidth, textHeight);
        textWidget.setAlign(TextWidget.Align.CENTER);
        textContainer.setContent(textWidget);
        textContainer.setUseMask(false);

        iconContainer = new MaskingWidget();
        iconContainer.setGeometry(iconX, iconY, iconWidth, iconHeight);
        baseWidget.add(iconContainer);

        maskImage = new ImageWidget();
        maskImage.setGeometry(0, 0, iconWidth, iconHeight);
        // iconImage and maskImage name the same widget, so loading or colouring through either
        // affects both.
        iconImage = maskImage;

        iconContainer.setContent(maskImage);
        iconContainer.setUseMask(false);
        // The whole base widget is the tap area, not just the icon.
        setTapAreaRectangle(baseWidget.getGeometryRect(), false);
    }

    /**
     * Background colours come first so refreshView sees current colours, then model values, then
     * drawing, then visibility. When isDataReady is false it only logs.
     */
    public void updateComplicationData() {
        if (!isDataReady()) {
            AppLog.warn("ComplicationProgressTextIconBase", "can't update " +
                    "complication due to item not " +
                    "created yet");
            return;
        }
        updateBackground();
        updateModelData();
        refreshView();
        setNoData();
    }
}
