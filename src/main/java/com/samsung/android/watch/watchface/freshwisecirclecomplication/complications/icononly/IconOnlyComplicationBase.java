/*
 * Shared base for icon-only circle complications: it builds a background item and a masking group
 * holding an icon image, adds an optional stroke image, and recolors the icon whenever settings or
 * device state change. onCreate fixes the order setDataModel, setLayout, createComponents, then
 * marks the item created before the first updateComplicationData. That update runs
 * updateModelData, updateIconColor and reloadComplication in that order. Subclasses fill in the
 * hooks left empty here and supply defaultIcon and ambientIcon. It also observes the settings'
 * complication color index and registers a dispatcher on settings, and onDestroy unregisters both
 * and drops settings.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icononly;


import com.samsung.android.watch.watchface.context.InstanceContext;
import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationBgItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.ComplicationDispatcher;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.widget.MaskingWidget;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.ImageLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

public abstract class IconOnlyComplicationBase extends ComplicationBase implements Observer {
    public ComplicationBgItem background;
    public MaskingWidget iconGroup;
    public ImageWidget iconWidget;
    public Bitmap defaultIcon;
    public Bitmap ambientIcon;
    public FaceWidget faceWidget;
    public final Rect tapAreaRect;
    public final XE slotData;
    public BitmapLoader imageLoader;
    public ImageWidget strokeWidget;
    public CircleComplicationStyle settings;
    public int iconColor;
    public int originX;
    public int originY;
    public int iconWidth;
    public int iconHeight;
    /**
     * Passed unchanged to settings.getIconColor or getAmbientIconColor when icon masking is off.
     */
    public final int colorIndex;
    /**
     * Guards updateComplicationData. It is set only after createComponents in onCreate and cleared
     * in onDestroy, so callbacks outside that window log an error and return.
     */
    public boolean created;
    public final ComplicationDispatcher listener;
    
    public IconOnlyComplicationBase(final int colorIndex, final XE slotData, final Target target, final InstanceContext context, final CircleComplicationStyle settings) {
        super(context, "ComplicationIconOnlyBase", target);
        this.created = false;
        this.iconColor = -1;
        // The dispatcher is built with this object and 9. It is added to settings in onCreate and
        // removed in onDestroy.
        this.listener = new ComplicationDispatcher(this, 9);
        this.slotData = slotData;
        this.tapAreaRect = (Rect)this.slotData.f;
        this.colorIndex = colorIndex;
        this.settings = settings;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // The model is set before createComponents and the first update, so subclasses can read it
        // in both.
        this.setDataModel();
        // setLayout must come before createComponents, which sizes the icon group and icon from
        // originX, originY, iconWidth and iconHeight.
        this.setLayout();
        this.createComponents();
        // created is set before the first update, because updateComplicationData refuses to run
        // while it is false.
        this.created = true;
        this.updateComplicationData();
        // Observers are added only after the first update, and only when settings exist.
        if (this.settings != null) {
            this.settings.getComplicationColorIndex().addObserver(this);
            this.settings.addListener(this.listener);
        }
    }
    
    public void createComponents() {
        final FaceWidget baseWidget = this.getBaseWidget();
        this.faceWidget = baseWidget;
        this.imageLoader = new BitmapLoader(super.context);
        (this.background = new ComplicationBgItem(super.context, super.target, this.settings, baseWidget)).create();
        (this.iconGroup = new MaskingWidget()).setGeometry(this.originX, this.originY, this.iconWidth, this.iconHeight);
        baseWidget.add(this.iconGroup);
        (this.iconWidget = new ImageWidget()).setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.iconGroup.setContent(this.iconWidget);
        this.iconGroup.setUseMask(false);
        // strokeWidget exists only when this check passes, and onChanged guards its recolor with
        // the same check.
        if (this.settings.isStrokeApplicable()) {
            (this.strokeWidget = new ImageWidget()).setGeometry(0, 0, CircleComplicationItem.BASE_WIDTH, CircleComplicationItem.BASE_HEIGHT);
            this.strokeWidget.setImage(this.imageLoader.loadBitmap(this.settings.getStrokeBgPath()));
            baseWidget.add(this.strokeWidget);
        }
    }
    
    public void setLayout() {
        // Default layout is a 68 by 68 icon at offset 24,24. A subclass override must assign all
        // four fields, because createComponents reads them right after.
        this.originX = 24;
        this.originY = 24;
        this.iconWidth = 68;
        this.iconHeight = 68;
    }
    
    public void setDataModel() {
    }
    
    public void updateIconColor() {
        // useDefaultIconColor decides whether setIconImage shows defaultIcon with its color reset,
        // or shows ambientIcon.
        this.applyIconState(this.settings.useDefaultIconColor());
    }
    
    public void applyIconState(final boolean b) {
        if (this.settings.isBgColorChangeable()) {
            this.background.updateBg();
        }
        // The background refresh above still happens when a subclass skips the icon update.
        if (this.isSkipUpdate()) {
            return;
        }
        this.setIconImage(b);
        // In masking mode one masking color is used regardless of ambient mode. Otherwise the
        // color depends on ambient mode and colorIndex.
        if (this.settings.isIconMasking()) {
            this.iconColor = this.settings.getIconMaskingColor();
            this.iconGroup.setUseMask(true);
        }
        else {
            if (this.isInAmbientMode()) {
                this.iconColor = this.settings.getAmbientIconColor(this.colorIndex);
            }
            else {
                this.iconColor = this.settings.getIconColor(this.colorIndex);
            }
            this.iconGroup.setUseMask(false);
        }
        this.iconWidget.setColor(this.iconColor);
    }
    
    public boolean isSkipUpdate() {
        return false;
    }
    
    public void setIconImage(final boolean b) {
        if (b) {
            this.iconWidget.setImage(this.defaultIcon);
            // resetColor clears the tint, but applyIconState sets iconColor on the widget again
            // right after this returns.
            this.iconWidget.resetColor();
        }
        else {
            this.iconWidget.setImage(this.ambientIcon);
        }
    }
    
    public void updateModelData() {
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the model is released, so any later update stops at the created check.
        this.created = false;
        this.releaseDataModel();
        if (this.settings != null) {
            this.settings.getComplicationColorIndex().removeObserver(this);
            this.settings.removeListener(this.listener);
            // Both registrations are removed from the same settings object they were added to
            // before it is dropped.
            this.settings = null;
        }
    }
    
    public void releaseDataModel() {
    }
    
    @Override
    public final void onLocaleChanged() {
        super.onLocaleChanged();
        this.updateComplicationData();
    }
    
    @Override
    public final void onDeviceLockedChanged(final boolean b) {
        super.onDeviceLockedChanged(b);
        this.updateComplicationData();
    }
    
    @Override
    public void onPreviewModeChanged(final boolean b) {
        super.onPreviewModeChanged(b);
        this.updateComplicationData();
        // Preview state reaches the background only after the icon data has been refreshed.
        this.background.setPreview(b);
    }
    
    @Override
    public void onVisibilityChanged(final boolean b) {
        super.onVisibilityChanged(b);
        this.background.setVisible(b);
    }
    
    @Override
    public final void onChanged(final Object value) {
        final Integer changedIndex = (Integer)value;
        if (this.settings.isBgColorChangeable()) {
            this.background.updateBg();
        }
        if (this.settings.isStrokeApplicable()) {
            this.strokeWidget.setColor(this.settings.getStrokeColor());
        }
        this.updateComplicationData();
    }
    
    /**
     * Runs the hooks in a fixed order: model data first so the icons are current, then image and
     * color, then the subclass's reload.
     */
    public final void updateComplicationData() {
        if (!this.created) {
            AppLog.error("ComplicationIconOnlyBase", "can't update complication due to item not created yet");
            return;
        }
        this.updateModelData();
        this.updateIconColor();
        this.reloadComplication();
    }
    
    public void onIconStateChanged() {
        throw null;
    }
    
    public abstract void reloadComplication();
}
