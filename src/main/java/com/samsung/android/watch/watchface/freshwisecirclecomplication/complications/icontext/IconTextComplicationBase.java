/*
 * Shared base for small circular complications that show an icon with a number under it, plus a
 * separate no-data image. onCreate fixes the lifecycle order: the subclass's setDataModel, then
 * setLayout geometry, createComponents, the created flag, and finally updateComplicationData. That
 * update applies colors, asks the subclass for the value, lays out and renders the text, and
 * chooses between the normal layers and the no-data layer. Lock, preview and color-index changes
 * all lead into the same update. onDestroy clears created so later updates are skipped, then
 * releases the subclass's data model.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontext;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.service.settings.wearable.ModelChangeListener;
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

public abstract class IconTextComplicationBase extends ComplicationBase implements Observer {
    public final XE slotConfig;
    public final Rect bounds;

    public final int colorIndex;
    public BitmapLoader imageLoader;
    public Bitmap iconBitmap;

    /**
     * Number that subclasses store in updateModelData. updateTextLayout picks the text size from
     * it, so it must be set before refresh.
     */
    public int value = 0;
    public boolean noData = false;
    /**
     * Read by the subclasses' isCreated; true only from the end of onCreate's component creation
     * until onDestroy.
     */
    public boolean created = false;

    public int iconColor = -1;
    public int textColor = -1;
    public CircleComplicationStyle complicationConfig;

    public FaceWidget rootWidget;
    public ComplicationBgItem complicationView;
    public MaskingWidget iconLayer;
    public ImageWidget iconImage;
    public MaskingWidget noDataLayer;
    public ImageWidget noDataImage;
    public MaskingWidget textLayer;
    public TextWidget valueText;

    /**
     * Filled by setLayout and updateTextLayout. createComponents reads the circle and icon values,
     * so setLayout must run before it.
     */
    public int circleX;
    public int circleY;
    public int circleWidth;
    public int circleHeight;
    public int textWidth;
    public int textHeight;
    public int textTop;
    public int textSize;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    public final ModelChangeListener settingsListener = new ModelChangeListener(this, 13);

    public final ComplicationDispatcher complicationListener = new ComplicationDispatcher(this,
            10);

    public IconTextComplicationBase(int colorIndex, XE slotConfig,
            Target target, InstanceContext instanceContext,
            CircleComplicationStyle complicationStyle) {
        super(instanceContext, "ComplicationIconTextBase", target);
        this.slotConfig = slotConfig;
        slotConfig.getClass();
        // Taken once from the slot config; the field is final and never reassigned.
        this.bounds = (Rect) slotConfig.f;
        this.colorIndex = colorIndex;
        this.complicationConfig = complicationStyle;
    }

    public boolean checkNoDataSet() {
        // No-data shows when the subclass flagged missing data or the device is locked, but never
        // while in preview.
        return (this.noData || isDeviceLocked()) && !isPreviewMode();
    }

    public void createComponents() {
        FaceWidget faceWidget = getBaseWidget();
        this.rootWidget = faceWidget;
        this.imageLoader = new BitmapLoader(this.context);
        this.complicationView = new ComplicationBgItem(this.context, this.target,
                this.complicationConfig, faceWidget);
        this.complicationView.create();
        // The icon layer holds the 36x36 icon and the no-data layer the 68x68 image. The text
        // layer gets its geometry later from updateTextLayout.
        this.iconLayer = new MaskingWidget();
        this.iconLayer.setGeometry(this.circleX, this.circleY, this.circleWidth, this.circleHeight);
        this.rootWidget.add(this.iconLayer);
        this.iconImage = new ImageWidget();
        this.iconImage.setGeometry(0, 0, this.circleWidth, this.circleHeight);
        this.iconLayer.setContent(this.iconImage);
        // Masks start off; updateIconColors turns them on when the style uses icon masking.
        this.iconLayer.setUseMask(false);
        this.textLayer = new MaskingWidget();
        this.rootWidget.add(this.textLayer);
        this.valueText = new TextWidget();
        this.valueText.setAlign(TextWidget.Align.CENTER);
        this.textLayer.setContent(this.valueText);
        this.noDataLayer = new MaskingWidget();
        this.noDataLayer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        this.rootWidget.add(this.noDataLayer);
        this.noDataImage = new ImageWidget();
        this.noDataImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.noDataLayer.setContent(this.noDataImage);
        this.noDataLayer.setUseMask(false);
        setTapAreaRectangle(this.rootWidget.getGeometryRect(), false);
    }

    public abstract boolean isCreated();

    public void refresh() {
        // Layout must come before text because updateTextLayout sets textSize, which subclasses
        // read when they build the typeface.
        updateTextLayout();
        updateText();
    }

    public abstract void updateText();

    public void updateIconColors() {
        if (this.complicationConfig.isBgColorChangeable()) {
            this.complicationView.updateBg();
        }
        // isColorLocked returns false here, so colors are applied unless a subclass overrides it.
        // With icon masking, icon and text share the mask color and all three layers use the mask.
        // Otherwise ambient or interactive colors are chosen by colorIndex and masks are turned
        // off.
        if (!isColorLocked()) {
            if (this.complicationConfig.isIconMasking()) {
                this.textColor = this.complicationConfig.getIconMaskingColor();
                this.iconColor = this.complicationConfig.getIconMaskingColor();
                this.iconLayer.setUseMask(true);
                this.noDataLayer.setUseMask(true);
                this.textLayer.setUseMask(true);
            } else {
                if (isInAmbientMode()) {
                    this.textColor = this.complicationConfig.getAmbientTextColor();
                    this.iconColor =
                            this.complicationConfig.getAmbientIconColor(this.colorIndex);
                } else {
                    this.textColor = this.complicationConfig.getTextColor();
                    this.iconColor = this.complicationConfig.getIconColor(this.colorIndex);
                }
                this.iconLayer.setUseMask(false);
                this.noDataLayer.setUseMask(false);
                this.textLayer.setUseMask(false);
            }
            this.iconImage.setColor(this.iconColor);
            this.noDataImage.setColor(this.iconColor);
        }
    }

    public boolean isColorLocked() {
        return false;
    }

    public void updateTextLayout() {
        // Four or more digits get a smaller box. Value 1000 gives size 28 in a 35-high box at top
        // 56, while 999 or below, including -1 and 0, gives size 36, height 46 and top 53.
        if (this.value > 999) {
            this.textTop = 56;
            this.textWidth = CircleComplicationItem.BASE_WIDTH;
            this.textHeight = 35;
            this.textSize = 28;
        } else {
            this.textTop = 53;
            this.textWidth = CircleComplicationItem.BASE_WIDTH;
            this.textHeight = 46;
            this.textSize = 36;
        }
        this.textLayer.setGeometry(0, this.textTop, this.textWidth, this.textHeight);
        this.valueText.setGeometry(0, 0, this.textWidth, this.textHeight);
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object o) {
        // Any change to the observed color index triggers a full update; the new index itself is
        // only cast, not read.
        Integer changedIndex = (Integer) o;
        updateComplicationData();
    }

    @Override // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    public void onCreate() {
        // Order matters. The data model must exist before the first update, setLayout must run
        // before createComponents reads geometry, and created must be true before
        // updateComplicationData, or that call returns early. Style observers register last, so a
        // color change cannot reach widgets that do not exist yet.
        super.onCreate();
        setDataModel();
        setLayout();
        createComponents();
        this.created = true;
        updateComplicationData();
        if (this.complicationConfig != null) {
            this.complicationConfig.getComplicationColorIndex().addObserver(this);
            this.complicationConfig.addListener(this.complicationListener);
        }
    }

    @Override // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    public void onDestroy() {
        super.onDestroy();
        // Cleared first so any update arriving during or after teardown returns early. The
        // observers added in onCreate are then removed and the style reference dropped, so the
        // null check skips a second teardown.
        this.created = false;
        releaseDataModel();
        CircleComplicationStyle style = this.complicationConfig;
        if (style != null) {
            style.getComplicationColorIndex().removeObserver(this);
            this.complicationConfig.removeListener(this.complicationListener);
            this.complicationConfig = null;
        }
    }

    @Override // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    public void onDeviceLockedChanged(boolean z) {
        super.onDeviceLockedChanged(z);
        updateComplicationData();
    }

    @Override // com.samsung.android.watch.watchface.complicationbase.ComplicationBase
    public void onPreviewModeChanged(boolean z) {
        super.onPreviewModeChanged(z);
        updateComplicationData();
        this.complicationView.setPreview(z);
    }

    public abstract void releaseDataModel();

    public abstract void setDataModel();

    public void setLayout() {
        this.circleX = 40;
        this.circleY = 17;
        this.circleWidth = 36;
        this.circleHeight = 36;
        this.iconX = 24;
        this.iconY = 24;
        this.iconWidth = 68;
        this.iconHeight = 68;
    }

    public void setNoData() {
        // Exactly one presentation is visible: either the no-data image alone, or the icon and the
        // number together.
        if (checkNoDataSet()) {
            this.textLayer.setVisible(false);
            this.iconLayer.setVisible(false);
            this.noDataLayer.setVisible(true);
            return;
        }
        this.textLayer.setVisible(true);
        this.iconLayer.setVisible(true);
        this.noDataLayer.setVisible(false);
    }

    public void updateComplicationData() {
        // Calls made before onCreate sets created, or after onDestroy clears it, are logged and
        // dropped.
        if (!isCreated()) {
            WatchFaceUtils.logTargetInfo(
                    new StringBuilder("can't update complication due to item not created yet : "),
                    this.target, "ComplicationIconTextBase");
            return;
        }
        // Colors first, then the model value, then layout and text built from that value, then the
        // choice of visible layers.
        updateIconColors();
        updateModelData();
        refresh();
        setNoData();
    }

    public abstract void updateModelData();
}
