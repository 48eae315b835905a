/*
 * Draws a circular complication on the slot's base widget from three stacked layers: a small
 * tinted icon, a centered text line, and a larger image that is shown alone when there is nothing
 * to display. onCreate sets the order of work. The subclass binds its data models, the layout
 * numbers are set, and createComponents builds the widgets from those numbers. The created flag is
 * then raised, the first update runs, and only after that is the instance hooked to the host's
 * color-index observable and listener list. Subclasses supply the data binding, the updates and
 * the no-data test. setNoData switches between the two views, and onDestroy undoes the hookups.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontimetext;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

/**
 * Changes to the host's complication color index reach this class through onChanged. Subclasses
 * push textChangeListener onto their text buffers as the text color.
 */
public abstract class ComplicationIconTimeTextBase extends ComplicationBase implements Observer {
    public FaceWidget baseWidget;
    public ComplicationBgItem bgItem;
    /**
     * Set true at the end of onCreate and false at the start of onDestroy. Subclass updates check
     * it, so no widget is touched before createComponents or during teardown.
     */
    public boolean created;
    public final ComplicationDispatcher complicationListener;
    public final XE config;
    public MaskingWidget iconContainer;
    public Bitmap iconBitmap;
    public int iconColor;
    public ImageWidget iconImage;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    public BitmapLoader imageLoader;
    public MaskingWidget maskContainer;
    public Bitmap maskBitmap;
    public ImageWidget maskImage;
    public int maskX;
    public int maskY;
    public int maskWidth;
    public int maskHeight;
    /**
     * Written by subclass updates and read by checkNoDataSet to decide whether setNoData shows the
     * icon and text or the mask image alone.
     */
    public boolean noData;
    public final int slotIndex;
    public final ModelChangeListener textChangeListener;
    public MaskingWidget textContainer;
    public TextWidget textWidget;
    public int textX;
    public int textY;
    public int textWidth;
    public int textHeight;
    public int fontSize;
    public int textColor;
    /**
     * Set to null in onDestroy, after the observer and listener are removed.
     */
    public CircleComplicationStyle host;

    public abstract boolean checkNoDataSet();

    public abstract void releaseDataModel();

    /**
     * Only stores the arguments and builds the two listeners around this instance; no widget
     * exists until onCreate.
     */
    public ComplicationIconTimeTextBase(int slotIndex, XE config, Target target, InstanceContext context, CircleComplicationStyle host) {
        super(context, "ComplicationIconTimeTextBase", target);
        this.noData = false;
        this.created = false;
        // -1 is the color int 0xFFFFFFFF, opaque white, which both colors hold until applyColors
        // assigns host colors.
        this.iconColor = -1;
        this.textColor = -1;
        this.textChangeListener = new ModelChangeListener(this, 14);
        this.complicationListener = new ComplicationDispatcher(this, 12);
        this.config = config;
        this.slotIndex = slotIndex;
        this.host = host;
    }

    public abstract void setDataModel();

    /**
     * Reads the geometry fields, so they must be set first, as onCreate does. Each child sits at
     * (0,0) inside its container, which carries the real position. The background is created
     * first, then the icon, text and mask containers are added in that order. All three containers
     * start with masking off until applyColors turns it on. The tap area is the base widget's
     * whole rectangle.
     */
    public void createComponents() {
        this.baseWidget = getBaseWidget();
        this.imageLoader = new BitmapLoader(this.context);
        this.bgItem = new ComplicationBgItem(this.context, this.target, this.host, this.baseWidget);
        this.bgItem.create();
        this.iconContainer = new MaskingWidget();
        this.iconContainer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        this.baseWidget.add(this.iconContainer);
        this.iconImage = new ImageWidget();
        this.iconImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.iconContainer.setContent(this.iconImage);
        this.iconContainer.setUseMask(false);
        this.textContainer = new MaskingWidget();
        this.textContainer.setGeometry(this.textX, this.textY, this.textWidth, this.textHeight);
        this.baseWidget.add(this.textContainer);
        this.textWidget = new TextWidget();
        this.textWidget.setGeometry(0, 0, this.textWidth, this.textHeight);
        this.textWidget.setAlign(TextWidget.Align.CENTER);
        this.textContainer.setContent(this.textWidget);
        this.textContainer.setUseMask(false);
        this.maskContainer = new MaskingWidget();
        this.maskContainer.setGeometry(this.maskX, this.maskY, this.maskWidth, this.maskWidth);
        this.baseWidget.add(this.maskContainer);
        this.maskImage = new ImageWidget();
        this.maskImage.setGeometry(0, 0, this.maskWidth, this.maskHeight);
        this.maskContainer.setContent(this.maskImage);
        this.maskContainer.setUseMask(false);
        setTapAreaRectangle(this.baseWidget.getGeometryRect(), false);
    }

    /**
     * When usesDefaultIconColor is true, only the background update runs and the images keep their
     * own colors. With host icon masking on, text and icon share the masking color and all three
     * containers apply their mask. Otherwise ambient or normal colors are read for this slot and
     * masks are turned off. Only the icon and mask images receive the tint here; textColor is just
     * stored.
     */
    public void applyColors() {
        if (this.host.isBgColorChangeable()) {
            this.bgItem.updateBg();
        }
        if (!usesDefaultIconColor()) {
            int index = this.slotIndex;
            if (this.host.isIconMasking()) {
                this.textColor = this.host.getIconMaskingColor();
                this.iconColor = this.host.getIconMaskingColor();
                this.iconContainer.setUseMask(true);
                this.maskContainer.setUseMask(true);
                this.textContainer.setUseMask(true);
            } else {
                if (isInAmbientMode()) {
                    this.textColor = this.host.getAmbientTextColor();
                    this.iconColor = this.host.getAmbientIconColor(index);
                } else {
                    this.textColor = this.host.getTextColor();
                    this.iconColor = this.host.getIconColor(index);
                }
                this.iconContainer.setUseMask(false);
                this.maskContainer.setUseMask(false);
                this.textContainer.setUseMask(false);
            }
            this.iconImage.setColor(this.iconColor);
            this.maskImage.setColor(this.iconColor);
        }
    }

    /**
     * Subclasses override this; returning true makes applyColors skip all tinting and masking.
     */
    public boolean usesDefaultIconColor() {
        return false;
    }

    public abstract void updateComplicationData();

    /**
     * Any change of the host's color index triggers a full subclass update, not just a recolor. A
     * value that is not an Integer would make the cast throw ClassCastException.
     */
    public final void onChanged(Object value) {
        Integer colorIndex = (Integer) value;
        updateComplicationData();
    }

    public void onCreate() {
        super.onCreate();
        // Models are bound before any widget exists; any subclass update reached before created is
        // set only logs and returns.
        setDataModel();
        // Icon, mask and text are all centered on x = 58: 40 + 36/2, 24 + 68/2 and 13 + 90/2. The
        // icon sits above the text, whose top is at y = 55.
        this.iconX = 40;
        this.iconY = 17;
        this.iconWidth = 36;
        this.iconHeight = 36;
        this.maskX = 24;
        this.maskY = 24;
        this.maskWidth = 68;
        this.maskHeight = 68;
        this.textX = 13;
        this.textY = 55;
        this.textWidth = 90;
        this.textHeight = 34;
        this.fontSize = 28;
        // Must follow the geometry assignments, because createComponents reads them.
        createComponents();
        this.created = true;
        // Runs once created is true, so the first frame has data before host notifications start.
        updateComplicationData();
        // Hooking to the host comes last, so color changes cannot reach updateComplicationData
        // before the widgets exist.
        if (this.host != null) {
            this.host.getComplicationColorIndex().addObserver(this);
            this.host.addListener(this.complicationListener);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Clearing created first makes any update that arrives during teardown log and return
        // instead of drawing.
        this.created = false;
        releaseDataModel();
        if (this.host != null) {
            this.host.getComplicationColorIndex().removeObserver(this);
            this.host.removeListener(this.complicationListener);
            this.host = null;
        }
    }

    public void onDeviceLockedChanged(boolean deviceLocked) {
        super.onDeviceLockedChanged(deviceLocked);
        // Refreshes the data because subclass no-data checks may read the lock state.
        updateComplicationData();
    }

    public void onPreviewModeChanged(boolean previewMode) {
        super.onPreviewModeChanged(previewMode);
        // Data is refreshed first, since preview swaps in fixed sample values; the background is
        // told about the mode afterwards.
        updateComplicationData();
        this.bgItem.setPreview(previewMode);
    }

    /**
     * True from checkNoDataSet hides icon and text and shows only the larger mask image; false
     * does the reverse. Subclasses call this at the end of each update, so visibility follows the
     * latest noData.
     */
    public final void setNoData() {
        if (checkNoDataSet()) {
            this.textContainer.setVisible(false);
            this.iconContainer.setVisible(false);
            this.maskContainer.setVisible(true);
            return;
        }
        this.textContainer.setVisible(true);
        this.iconContainer.setVisible(true);
        this.maskContainer.setVisible(false);
    }
}
