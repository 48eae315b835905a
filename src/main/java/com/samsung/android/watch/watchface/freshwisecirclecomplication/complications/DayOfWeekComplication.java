/*
 * Draws a ring of seven weekday labels around a circular complication and highlights the current
 * day. onCreate gets the shared time model and a preview time model, then builds the background
 * renderer, the divider image and the day group widget. It sets the created flag and fills the
 * ring through updateComplicationData. Time, color-index, ambient and preview callbacks each end
 * in updateComplicationData or refreshDayWidgets, which take the selected day from the preview or
 * live model and rebuild every label. onDestroy undoes the registrations from onCreate and clears
 * the flag, so later callbacks stop at the guard.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications;

import android.graphics.Path;
import android.graphics.Rect;
import android.util.Size;

import androidx.lifecycle.Observer;

import com.google.android.gms.internal.wear_companion.XE;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationItem;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import com.samsung.android.watch.watchface.text.TextBuilder;
import java.util.ArrayList;

/**
 * Listens to the live time model as a DataListener and to the style's color index as an Observer;
 * both paths lead to a full label rebuild.
 */
public final class DayOfWeekComplication extends ComplicationBase implements DataListener, Observer {
    public final XE dataHolder;
    public FaceWidget baseWidget;
    public CircleComplicationStyle complicationConfig;
    public BitmapLoader imageLoader;
    public ComplicationBgItem renderer;
    /**
     * Holds the label widgets from the latest rebuild; it has seven entries after each
     * refreshDayWidgets call.
     */
    public final ArrayList dayWidgets;
    public TimeModel2 normalTimeModel;
    public TimeModel previewTimeModel;
    /**
     * Day number in the same 1..7 scheme as the loop's i + 1, so Sunday is 1 and Saturday 7; the
     * initial 0 matches no label, so nothing is highlighted before the first update.
     */
    public int selectedDay;
    /**
     * Used as the text color only for the label whose number equals selectedDay;
     * normalColorProvider colors the other six.
     */
    public final DayOfWeekColorProvider selectedColorProvider;
    public final DayOfWeekColorProvider normalColorProvider;
    public final ComplicationDispatcher colorListener;
    public ImageWidget dayGroup;
    public ImageWidget divider;
    /**
     * Set only at the end of onCreate and cleared first in onDestroy; updateComplicationData
     * returns early while it is false.
     */
    public boolean created;

    /**
     * Only stores inputs and builds the color helpers; widgets and models are not made until
     * onCreate, so nothing here can be drawn yet.
     */
    public DayOfWeekComplication(InstanceContext instanceContext, Target target, XE dataHolder, CircleComplicationStyle complicationConfig) {
        super(instanceContext, "ComplicationDayOfWeek", target);
        this.dayWidgets = new ArrayList();
        this.created = false;
        this.dataHolder = dataHolder;
        this.complicationConfig = complicationConfig;
        this.colorListener = new ComplicationDispatcher(this, 3);
        this.selectedColorProvider = new DayOfWeekColorProvider(this, 0);
        this.normalColorProvider = new DayOfWeekColorProvider(this, 1);
    }

    /**
     * Needs renderer, divider and dayGroup from onCreate, so it must only run after created is
     * set. Each call rebuilds all seven labels rather than recoloring them, so selection, ambient
     * and color changes all go through this one path.
     */
    public final void refreshDayWidgets() {
        if (this.complicationConfig.isBgColorChangeable()) {
            this.renderer.updateBg();
        }
        // The divider is recolored on every rebuild, so style and ambient changes reach it
        // together with the labels.
        this.divider.setColor(this.complicationConfig.getDayOfWeekDividerColor(-1));
        ArrayList widgets = this.dayWidgets;
        // Each widget from the previous rebuild goes through this callback, and the list is
        // emptied, so after the loop it holds only the new seven.
        widgets.forEach(new androidx.appcompat.animation.b(5));
        widgets.clear();
        String[] localizedNames = new String[]{this.context.getString(EdgeComplicationStringIds.compl_day_sun_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_mon_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_tue_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_wed_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_thu_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_fri_uc_3), this.context.getString(EdgeComplicationStringIds.compl_day_sat_uc_3)};
        String[] dayNames = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};
        // The fixed English abbreviations are used unless the style asks for translation; both
        // arrays run Sunday to Saturday, so index i means the same day either way.
        if (this.complicationConfig.applyTranslate()) {
            dayNames = localizedNames;
        }
        // Each day gets a 51.4° slot, about 360/7. Example: i = 0 covers -25.7° to 25.7°, and i =
        // 3 starts at 51.4 × 4 - 25.7 = 179.9° and sweeps back to 128.5°. The seven slots
        // therefore cover the circle in order, even where the direction is reversed.
        for (int i = 0; i < dayNames.length; i++) {
            String str = dayNames[i];
            float spacing = -0.1f;
            float sweep = 51.4f;
            float startAngle = -25.7f;
            float radius = 43.0f;
            // Sun, Mon and Sat use a positive sweep on the smaller radius; the other days a negative sweep
            if (i == 0 || i == 1 || i == 6) {
                startAngle = (51.4f * i) + -25.7f;
            } else {
                startAngle = (51.4f * (i + 1)) + -25.7f;
                radius = 52.0f;
                sweep = -51.4f;
                spacing = 0.05f;
            }
            int dayNumber = i + 1;
            // The label is highlighted when its 1-based day number equals selectedDay.
            int isSelected = this.selectedDay == dayNumber ? 1 : 0;
            int width = CircleComplicationItem.BASE_WIDTH;
            int height = CircleComplicationItem.BASE_HEIGHT;
            // The arc is centered on the base widget, so all seven labels share one circle.
            Path path = WatchUtils.createArcPath(((float) width) / 2.0f, ((float) height) / 2.0f, radius, startAngle, sweep);
            TextBuilder textBuilder = new TextBuilder(12);
            textBuilder.pushTypeface(FontFactory.createNode(13.0f, 600));
            // Both color providers are objects handed to the builder, not fixed colors.
            textBuilder.pushColor(isSelected != 0 ? this.selectedColorProvider : this.normalColorProvider);
            textBuilder.pushLetterSpacing(spacing);
            textBuilder.append(str);
            textBuilder.popLetterSpacing();
            textBuilder.popColor();
            textBuilder.popTypeface();
            TextNodeArray textNodeArray = new TextNodeArray(textBuilder);
            TextWidget textWidget = new TextWidget();
            textWidget.setGeometry(0, 0, width, height);
            textWidget.setAlign(TextWidget.Align.CENTER);
            textWidget.setPath(path);
            textWidget.setPivot(width / 2, height / 2);
            textWidget.setTextNodes(textNodeArray);
            textWidget.setEllipsis(true);
            textWidget.setOrientation(0.0f);
            textWidget.setGeometry(0, 0, width, height);
            textWidget.enableLinearText(true);
            textWidget.setOrientation(270.0f);
            widgets.add(textWidget);
            // Each label also goes into dayGroup, which is the widget the base widget displays.
            this.dayGroup.add(textWidget);
        }
    }

    @Override
    public final void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        // The model can report other keys; only date and weekday changes trigger a rebuild.
        if (dataSourceKey.matches(DataSourceType.YEAR_MONTH_DAY) || dataSourceKey.matches(DataSourceType.DAY_OF_WEEK)) {
            updateComplicationData();
        }
    }

    @Override
    public final void onAmbientModeChanged(boolean ambient, boolean lowBitAmbient, ArrayList list) {
        super.onAmbientModeChanged(ambient, lowBitAmbient, list);
        // The renderer is switched first, then the labels and divider are rebuilt.
        this.renderer.setAmbient(ambient, lowBitAmbient, list);
        refreshDayWidgets();
    }

    @Override
    public final void onChanged(Object value) {
        ((Integer) value).getClass();
        updateComplicationData();
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.normalTimeModel = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Change notification for this target starts before the listeners are added, and onDestroy
        // ends it in the same way.
        DataModel2.beginChangeNotify(this.normalTimeModel, this.target);
        this.normalTimeModel.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.normalTimeModel.addListener(DataSourceType.DAY_OF_WEEK, this);
        this.previewTimeModel = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Acquired here and released in onDestroy; it supplies the day when live data can't be
        // used.
        this.previewTimeModel.acquire();
        FaceWidget widget = getBaseWidget();
        this.baseWidget = widget;
        this.imageLoader = new BitmapLoader(this.context);
        this.renderer = new ComplicationBgItem(this.context, this.target, this.complicationConfig, widget);
        this.renderer.create();
        this.divider = new ImageWidget();
        int width = CircleComplicationItem.BASE_WIDTH;
        int height = CircleComplicationItem.BASE_HEIGHT;
        this.divider.setGeometry(0, 0, width, height);
        this.divider.setImage(this.imageLoader.loadBitmap("Circle_type/HeritageClassic/heritage_week_divider.png"));
        this.dayGroup = WatchFaceUtils.addImageWidget(this.baseWidget, this.divider);
        this.dayGroup.setGeometry(0, 0, width, height);
        this.baseWidget.add(this.dayGroup);
        // Set only once the renderer, divider and dayGroup exist and just before the first update,
        // so the guard in updateComplicationData lets this call through.
        this.created = true;
        updateComplicationData();
        XE holder = this.dataHolder;
        // Slot info is built from the holder and marked as a day-of-week complication before it is
        // handed to the base class.
        ComplicationSlotInfo complicationSlotInfo = new ComplicationSlotInfo(holder.b_3);
        complicationSlotInfo.complication = ComplicationBaseData.Complication.DAY_OF_WEEK;
        // The holder's rect is passed with a 360×360 reference size for display scaling.
        ComplicationSlotInfo.scaleRectToDisplay(this.context, new Size(360, 360), (Rect) holder.f);
        setComplicationBaseSlotInfo(complicationSlotInfo);
        CircleComplicationStyle circleComplicationStyle = this.complicationConfig;
        // The color observer and listener are registered only when a style exists; onDestroy
        // checks the same condition before removing them.
        if (circleComplicationStyle != null) {
            circleComplicationStyle.getComplicationColorIndex().addObserver(this);
            this.complicationConfig.addListener(this.colorListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared before the listeners are removed, so a callback arriving meanwhile stops at the
        // guard.
        this.created = false;
        if (this.normalTimeModel != null) {
            DataModel2.endChangeNotify(this.normalTimeModel, this.target);
            this.normalTimeModel.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
            this.normalTimeModel.removeListener(DataSourceType.DAY_OF_WEEK, this);
            this.normalTimeModel = null;
        }
        ModelPreviewBase modelPreviewBase = this.previewTimeModel;
        if (modelPreviewBase != null) {
            modelPreviewBase.release();
            this.previewTimeModel = null;
        }
        CircleComplicationStyle circleComplicationStyle = this.complicationConfig;
        if (circleComplicationStyle != null) {
            circleComplicationStyle.getComplicationColorIndex().removeObserver(this);
            this.complicationConfig.removeListener(this.colorListener);
            // Dropped after removal, so the null checks here and in onCreate see no style
            // afterwards.
            this.complicationConfig = null;
        }
    }

    @Override
    public final void onPreviewModeChanged(boolean preview) {
        super.onPreviewModeChanged(preview);
        // The selected day is recomputed for the new mode before the renderer is told about it.
        updateComplicationData();
        this.renderer.setPreview(preview);
    }

    public final void updateComplicationData() {
        // Calls made before onCreate finishes, or after onDestroy, are logged and ignored.
        if (!this.created) {
            StringBuilder message = new StringBuilder("can't update complication due to item not created yet : ");
            WatchFaceUtils.logTargetInfo(message, this.target, "ComplicationDayOfWeek");
            return;
        }
        // The preview model is used when this target can't use live data or when preview mode is
        // on; otherwise the live model's current weekday is used.
        if (!this.target.canUseNormalModelData() || isPreviewMode()) {
            this.selectedDay = this.previewTimeModel.getDayOfWeek();
        } else {
            this.selectedDay = this.normalTimeModel.timeState.dayOfWeek;
        }
        refreshDayWidgets();
    }
}
