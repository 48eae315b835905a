/*
 * Base for circle-face complications that draw an icon, a numeric value and a unit, with a status
 * image shown in their place when there is no data. onCreate fixes the order: the subclass binds
 * its data model, setLayout fills the geometry fields, createComponents builds four masking
 * containers on the base widget, created is set and a first refresh runs, after which the style's
 * color index is observed. updateComplicationData is the refresh path used on data, lock, preview
 * and color index changes, and it runs colors, model data, value layout, value text, unit text and
 * no-data handling in that order. Subclasses supply the data binding and the text.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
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

public abstract class IconTextComplicationBase extends ComplicationBase implements Observer {
    public MaskingWidget valueContainer;
    public BitmapLoader imageLoader;
    public CircleComplicationStyle settings;
    public boolean created = false;
    public final XE complicationInfo;
    public final int slotIndex;
    public MaskingWidget statusContainer;
    public int iconX;
    public int iconY;
    public int iconWidth;
    public int iconHeight;
    public MaskingWidget iconContainer;
    public int valueX;
    public int valueY;
    public int valueWidth;
    public int valueHeight;
    public TextWidget valueText;
    public MaskingWidget unitContainer;
    public int valueTextSize;
    public int unitX;
    public int unitY;
    public int unitWidth;
    public int unitHeight;
    public TextWidget unitText;
    public int statusX;
    public int statusY;
    public int statusWidth;
    public int statusHeight;
    /**
     * Starts at 0; subclasses treat -1 as having no value to show.
     */
    public int value = 0;

    public int unitTextSize;
    public FaceWidget faceWidget;
    /**
     * Raised or cleared by the subclass's updateValueText and read by checkNoDataSet.
     */
    public boolean noDataFlag = false;
    public ComplicationBgItem background;
    public ImageWidget iconImage;
    public ImageWidget statusImage;

    /**
     * Colors stay -1 until the first updateColors call fills them from the style.
     */
    public int iconColor = -1;
    public int textColor = -1;
    public int subTextColor = -1;
    /**
     * Both providers point back at this object, so drawn text uses the current textColor and
     * subTextColor fields.
     */
    public final ComplicationTextColor textColorProvider = new ComplicationTextColor(this, 0);
    public final ComplicationTextColor subTextColorProvider = new ComplicationTextColor(this, 1);

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        updateComplicationData();
    }

    /**
     * Registered with the style in onCreate and removed again in onDestroy.
     */
    public final ComplicationDispatcher colorChangeListener = new ComplicationDispatcher(this, 11);

    public IconTextComplicationBase(
            int slotIndex, XE complicationInfo,
            Target target,
            InstanceContext instanceContext, CircleComplicationStyle circleComplicationStyle
    ) {
        super(instanceContext, "ComplicationIconTextTextBase", target);
        this.complicationInfo = complicationInfo;
        complicationInfo.getClass();
        this.slotIndex = slotIndex;
        this.settings = circleComplicationStyle;
    }

    public boolean checkNoDataSet() {
        // Preview mode always returns false; otherwise a locked device or the no-data flag returns
        // true, e.g. locked with valid data still shows the status image.
        if ((this.noDataFlag || isDeviceLocked()) && !isPreviewMode()) {
            return true;
        }

        return false;
    }

    public void createComponents() {
        // Geometry comes from the fields that setLayout fills, so setLayout must run first or
        // every container would get zero size.
        FaceWidget baseWidget = getBaseWidget();
        this.faceWidget = baseWidget;
        this.imageLoader = new BitmapLoader(this.context);
        this.background = new ComplicationBgItem(this.context, this.target, this.settings, this.faceWidget);
        this.background.create();
        this.iconContainer = new MaskingWidget();
        this.iconContainer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
        baseWidget.add(this.iconContainer);
        this.iconImage = new ImageWidget();
        this.iconImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
        this.iconContainer.setContent(this.iconImage);
        // Masking starts off for each container; updateColors turns it on only for icon masking
        // styles.
        this.iconContainer.setUseMask(false);
        this.valueContainer = new MaskingWidget();
        this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        baseWidget.add(this.valueContainer);
        this.valueText = new TextWidget();
        this.valueText.setGeometry(0, 0, this.valueWidth, this.valueHeight);
        this.valueText.setAlign(TextWidget.Align.CENTER);
        this.valueContainer.setContent(this.valueText);
        this.valueContainer.setUseMask(false);
        this.unitContainer = new MaskingWidget();
        this.unitContainer.setGeometry(this.unitX, this.unitY, this.unitWidth, this.unitHeight);
        baseWidget.add(this.unitContainer);
        this.unitText = new TextWidget();
        this.unitText.setGeometry(0, 0, this.unitWidth, this.unitHeight);
        this.unitText.setAlign(TextWidget.Align.CENTER);
        this.unitContainer.setContent(this.unitText);
        this.unitContainer.setUseMask(false);
        this.statusContainer = new MaskingWidget();
        this.statusContainer.setGeometry(this.statusX, this.statusY, this.statusWidth, this.statusHeight);
        baseWidget.add(this.statusContainer);
        this.statusImage = new ImageWidget();
        this.statusImage.setGeometry(0, 0, this.statusWidth, this.statusHeight);
        this.statusContainer.setContent(this.statusImage);
        this.statusContainer.setUseMask(false);
        // The tap area covers the full base widget rectangle.
        setTapAreaRectangle(baseWidget.getGeometryRect(), false);
    }

    public boolean isCreated() {
        return this.created;
    }

    public abstract void updateValueText();

    public abstract void updateUnitText();

    public final void updateColors() {
        // The background is redrawn only when the style allows its color to change.
        if (this.settings.isBgColorChangeable()) {
            this.background.updateBg();
        }
        // In masking mode a single masking color drives text, sub-text and icon and all four masks
        // are on; otherwise ambient or normal colors are used, with the icon color chosen per slot
        // index.
        if (this.settings.isIconMasking()) {
            this.textColor = this.settings.getIconMaskingColor();
            this.subTextColor = this.settings.getIconMaskingColor();
            this.iconColor = this.settings.getIconMaskingColor();
            this.iconContainer.setUseMask(true);
            this.statusContainer.setUseMask(true);
            this.valueContainer.setUseMask(true);
            this.unitContainer.setUseMask(true);
        } else {
            if (isInAmbientMode()) {
                this.textColor = this.settings.getAmbientTextColor();
                this.subTextColor = this.settings.getAmbientSubTextColor();
                this.iconColor = this.settings.getAmbientIconColor(this.slotIndex);
            } else {
                this.textColor = this.settings.getTextColor();
                this.subTextColor = this.settings.getSubTextColor();
                this.iconColor = this.settings.getIconColor(this.slotIndex);
            }
            this.iconContainer.setUseMask(false);
            this.statusContainer.setUseMask(false);
            this.valueContainer.setUseMask(false);
            this.unitContainer.setUseMask(false);
        }
        // Icon and status image share one color, so the no-data image matches the icon.
        this.iconImage.setColor(this.iconColor);
        this.statusImage.setColor(this.iconColor);
    }

    public abstract void updateModelData();

    // Values above three digits get a smaller, lower text box
    public void updateValueLayout() {
        this.valueX = 6;
        this.valueWidth = 104;
        // The threshold is strict: 999 keeps the box at y 39, height 46 and size 36, while 1000
        // moves to y 44, height 35 and size 28. This must run after updateModelData sets value and
        // before updateValueText reads valueTextSize.
        if(this.value  > 999){
            this.valueY = 44;
            this.valueHeight = 35;
            this.valueTextSize = 28;
        }
        else{
            this.valueY = 39;
            this.valueHeight = 46;
            this.valueTextSize = 36;
        }

        // Both the container and the text inside it are resized, so createComponents must have run
        // before this is called.
        this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
        this.valueText.setGeometry(0, 0, this.valueWidth, this.valueHeight);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The data model is bound before the widgets exist, so the first refresh already has model
        // data to read.
        setDataModel();
        setLayout();
        createComponents();
        // created must be true before the first refresh; otherwise updateComplicationData only
        // logs a warning and returns.
        this.created = true;
        updateComplicationData();

        // Observers are registered after the first refresh, so they only trigger later updates.
        if (this.settings != null) {
            this.settings.getComplicationColorIndex().addObserver(this);
            this.settings.addListener(this.colorChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing created makes any later refresh return early instead of using settings, which
        // is set to null below.
        this.created = false;
        releaseDataModel();
        if (this.settings != null) {
            this.settings.getComplicationColorIndex().removeObserver(this);
            this.settings.removeListener(this.colorChangeListener);
            this.settings = null;
        }
    }

    @Override
    public void onDeviceLockedChanged(boolean locked) {
        super.onDeviceLockedChanged(locked);
        // Locking changes the result of checkNoDataSet, so visibility is recomputed.
        updateComplicationData();
    }

    @Override
    public void onPreviewModeChanged(boolean preview) {
        super.onPreviewModeChanged(preview);
        updateComplicationData();
        // The background's preview state is updated after the refresh, which itself switches to
        // sample data.
        this.background.setPreview(preview);
    }

    public abstract void releaseDataModel();

    public abstract void setDataModel();

    /**
     * Fixed geometry for every child; the three value fields set here are overwritten on each
     * refresh by updateValueLayout.
     */
    public void setLayout() {
        this.iconX = 40;
        this.iconY = 10;
        this.iconWidth = 36;
        this.iconHeight = 36;
        this.valueX = 6;
        this.valueY = 39;
        this.valueWidth = 104;
        this.valueHeight = 46;
        this.valueTextSize = 36;
        this.unitX = 25;
        this.unitY = 79;
        this.unitWidth = 66;
        this.unitHeight = 22;
        this.unitTextSize = 18;
        this.statusX = 24;
        this.statusY = 24;
        this.statusWidth = 68;
        this.statusHeight = 68;
    }

    /**
     * Does nothing by default; subclasses override it to switch container visibility.
     */
    public void setNoData() {
    }

    public void updateComplicationData() {
        // Calls that arrive before createComponents, such as early data notifications, would reach
        // widgets that do not exist yet, so they are dropped here.
        if (!isCreated()) {
            AppLog.warn("ComplicationIconTextTextBase", "can't update complication due to item not created yet");
            return;
        }

        // Colors come first so the new text picks them up, model data before layout because the
        // layout depends on value, and setNoData last because it reads the flag set by
        // updateValueText.
        updateColors();
        updateModelData();
        updateValueLayout();
        updateValueText();
        updateUnitText();
        setNoData();
    }
}
