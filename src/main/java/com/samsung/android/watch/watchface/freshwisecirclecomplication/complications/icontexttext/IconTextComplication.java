/*
 * Shows one upcoming time on a circular watch-face complication: the next alarm when type is 0,
 * the first medication schedule otherwise, with an icon, the time as value text, AM/PM as unit
 * text, and a larger status image when there is nothing to show. setDataModel gets the live,
 * preview and time models and registers this object as their listener. Each notify outside preview
 * mode calls the base updateComplicationData, which, judging by the overrides, drives
 * updateModelData to fill timeText, ampmText and noDataFlag, then the text, layout and visibility
 * overrides here. releaseDataModel undoes the registrations and acquisitions made by setDataModel.
 */
package com.samsung.android.watch.watchface.freshwisecirclecomplication.complications.icontexttext;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;
import android.util.Size;

import com.samsung.android.watch.watchface.text.TextBuilder;
import com.google.android.gms.internal.wear_companion.XE;
import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationSlotInfo;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.AlarmModel2;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewAlarm;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.CircleComplicationStyle;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.BaseValue;
import com.samsung.android.watch.watchface.freshwisecirclecomplication.common.SizeTable;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.text.TypefaceNode;
import com.samsung.android.watch.watchface.util.ImageLoader;

import java.util.ArrayList;

public final class IconTextComplication extends IconTextComplicationBase implements DataListener {
    /**
     * Shared time model from ModelManager; gives the 24-hour setting and current time, and formats
     * times for both types.
     */
    public TimeModel2 timeModel2;
    /**
     * Live source: an AlarmModel2 for type 0, a HealthDataModel otherwise. The code casts it
     * according to type.
     */
    public DataModel2 model;
    /**
     * Boxed flag copied from the time model by updateModelData and unboxed by the layout,
     * visibility and text methods, so updateModelData has to run before them.
     */
    public Boolean is24HourMode;
    /**
     * Preview source used when the target can't use normal model data or preview mode is on.
     * Acquired in setDataModel and released in releaseDataModel.
     */
    public ModelPreviewBase previewModel;
    // Preview time model for the alarm type, medication schedule list otherwise
    public Object extraData;
    /**
     * Epoch-millisecond time that is displayed: the alarm trigger time, or the first schedule's
     * scheduleTime for medication.
     */
    public long alarmTime;
    /**
     * Formatted time, or the localized no-data string. updateValueText compares it against that
     * string to decide noDataFlag.
     */
    public String timeText;
    /**
     * AM/PM marker from formatting alarmTime with "a". Only refreshed when data exists, so
     * otherwise it keeps its previous value.
     */
    public String ampmText;
    // 0: alarm complication, otherwise medication complication
    public final int type;

    /**
     * type is final and picks every branch below, so one instance stays an alarm or a medication
     * complication for life.
     */
    public IconTextComplication(InstanceContext instanceContext, Target target, XE complicationInfo, int complicationId, CircleComplicationStyle style, int type) {
        super(complicationId, complicationInfo, target, instanceContext, style);
        this.type = type;
    }

    @Override
    public final void setLayout() {
        // Both branches set the same geometry. Any type other than 1 falls into the first block
        // through default.
        switch(type) {
            case 0:
            default:
                this.iconX = 40;
                // In 12-hour mode the icon sits 7 px higher and the value 10 px higher, which
                // frees room for the AM/PM line at y 79. The value box then spans 45 to 79 and the
                // unit 79 to 101. In 24-hour mode the unit is hidden and the value spans 55 to 89.
                this.iconY = is24HourMode ? 17 : 10;
                this.iconWidth = 36;
                this.iconHeight = 36;
                this.valueX = 6;
                this.valueY = is24HourMode ? 55 : 45;
                this.valueHeight = 34;
                this.valueWidth = 104;
                this.valueTextSize = 28;
                this.unitX = 13;
                this.unitY = 79;
                this.unitWidth = 90;
                this.unitHeight = 22;
                this.unitTextSize = 18;
                // The status image is a 68 by 68 box offset 24 px on each side. It replaces icon,
                // value and unit when checkNoDataSet is true.
                this.statusX = 24;
                this.statusY = 24;
                this.statusWidth = 68;
                this.statusHeight = 68;
                break;
            case 1:
                this.iconX = 40;
                this.iconY = is24HourMode ? 17 : 10;
                this.iconWidth = 36;
                this.iconHeight = 36;
                this.valueX = 6;
                this.valueY = is24HourMode ? 55 : 45;
                this.valueHeight = 34;
                this.valueWidth = 104;
                this.valueTextSize = 28;
                this.unitX = 13;
                this.unitY = 79;
                this.unitWidth = 90;
                this.unitHeight = 22;
                this.unitTextSize = 18;
                this.statusX = 24;
                this.statusY = 24;
                this.statusWidth = 68;
                this.statusHeight = 68;
        }

    }

    @Override
    public final void updateModelData() {
        switch(this.type) {
            case 0: {
                this.is24HourMode = this.timeModel2.timeState.is24Hour;
                // Live data is read only when the target allows normal model data and preview mode
                // is off. In every other case the preview model supplies the alarm time.
                if(target.canUseNormalModelData() && !this.isPreviewMode()) {
                    Log.i("ComplicationAlarm", "updateComplicationData from model");
                    this.alarmTime = ((AlarmModel2) this.model).triggerTime;
                } else {
                    Log.i("ComplicationAlarm", "updateComplicationData from preview");
                    this.alarmTime = ((ModelPreviewAlarm) this.previewModel).getNextAlarmTime();
                }

                // The reference "now" follows the same source choice, so a preview alarm is
                // compared with the preview clock and not the real clock.
                long currentTime = target.canUseNormalModelData() && !this.isPreviewMode() ? this.timeModel2.timeState.timeMillis : ((TimeModel) this.extraData).calendar.getTimeInMillis();
                // An alarm outside the window tested by isWithinDay counts as no data. The
                // localized no-alarms text is stored so updateValueText can recognize it later.
                if(!AlarmModel2.isWithinDay(currentTime, this.alarmTime)) {
                    this.noDataFlag = true;
                    this.timeText = this.context.getString(EdgeComplicationStringIds.compl_data_no_alarms);
                } else {
                    this.noDataFlag = false;
                    if(this.is24HourMode.booleanValue()) {
                        this.timeText = AlarmModel2.formatTime24(this.alarmTime);
                    } else {
                        this.timeText = AlarmModel2.formatTime12(this.alarmTime);
                    }

                    // The AM/PM text is formatted even in 24-hour mode. setNoData and the
                    // screen-reader text are what leave it out.
                    this.ampmText = this.timeModel2.formatTime(this.alarmTime, "a", null, null);
                }

                androidx.media3.session.legacy.a_2.C(new StringBuilder("updateTimeMode: is24HrMode =  ").append(this.is24HourMode)
                        .append(", ampm = "), this.ampmText, "ComplicationAlarm");
                break;
            }
            default: {
                // The medication branch reads the 24-hour setting the same way. Before the list is
                // refilled, it empties the list held from the previous update.
                this.is24HourMode = this.timeModel2.timeState.is24Hour;
                ((ArrayList)this.extraData).clear();
                if(this.target.canUseNormalModelData() && !this.isPreviewMode()) {
                    AppLog.debug("ComplicationMedication", "updateComplicationData from model");
                    this.extraData = ((HealthDataModel)this.model).getMedicationSchedules();
                    ((HealthDataModel)this.model).readMedicationLink();
                    ((HealthDataModel)this.model).getMedicationError();
                } else {
                    AppLog.debug("ComplicationMedication", "updateComplicationData from preview");
                    this.extraData = ((HealthPreviewModel)this.previewModel).getMedicationSchedule();
                }

                // Only the first schedule in the list is shown. With an empty list, alarmTime is
                // left unchanged.
                if(((ArrayList)this.extraData).size() != 0) {
                    this.alarmTime = ((ModelHealth.MedicationScheduleData)((ArrayList)this.extraData).get(0)).scheduleTime;
                }

                // An empty list counts as no data only outside preview mode. In preview, an empty
                // list still formats the last alarmTime.
                if(((ArrayList)this.extraData).size() == 0 && !this.isPreviewMode()) {
                    AppLog.warn("ComplicationMedication", "no upcoming schedule");
                    this.noDataFlag = true;
                    this.timeText = this.context.getString(EdgeComplicationStringIds.health_medication_no_scheduled_medications_for_today);
                } else {
                    this.noDataFlag = false;
                    // The two branches differ only in the hour pattern passed to formatTime,
                    // chosen by is24HourMode.
                    if(this.is24HourMode.booleanValue()) {
                        this.timeText = this.timeModel2.formatTime(this.alarmTime, "HH:mm", null, null);
                    } else {
                        this.timeText = this.timeModel2.formatTime(this.alarmTime, "hh:mm", null, null);
                    }

                    this.ampmText = this.timeModel2.formatTime(this.alarmTime, "a", null, null);
                }

                AppLog.debug("ComplicationMedication", "updateTimeMode: is24HrMode =  " + this.is24HourMode + ", ampm = " + this.ampmText);
                AppLog.debug("ComplicationMedication", "updateTimeMode: medicationTime =  " + this.alarmTime);
            }
        }

    }

    @Override
    public final void createComponents() {
        // Both types build the base components first, because the containers and images used next
        // come from super.createComponents.
        switch(this.type) {
            case 0: {
                super.createComponents();
                String iconPath = this.settings.getIconMaskingImagePath();
                // When the settings supply a masking image, the same bitmap masks all four
                // containers so they share one clip shape. Without a path, no mask is set.
                if(iconPath != null) {
                    Bitmap bitmapIconMasking = this.imageLoader.loadBitmap(iconPath);
                    this.iconContainer.setMask(bitmapIconMasking);
                    this.statusContainer.setMask(bitmapIconMasking);
                    this.valueContainer.setMask(bitmapIconMasking);
                    this.unitContainer.setMask(bitmapIconMasking);
                }

                // One asset is loaded twice: resized with the QUARTER option for the 36 px icon,
                // and at full size for the 68 px status image.
                Bitmap alarmIcon = this.imageLoader.loadBitmapResized("Circle_type/Time_date/alarm.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(alarmIcon);
                alarmIcon = this.imageLoader.loadBitmap("Circle_type/Time_date/alarm.png");
                this.statusImage.setImage(alarmIcon);
                break;
            }
            default: {

                super.createComponents();
                String iconPath = this.settings.getIconMaskingImagePath();
                if(iconPath != null) {
                    Bitmap bitmapIconMasking = this.imageLoader.loadBitmap(iconPath);
                    this.iconContainer.setMask(bitmapIconMasking);
                    this.statusContainer.setMask(bitmapIconMasking);
                    this.valueContainer.setMask(bitmapIconMasking);
                    this.unitContainer.setMask(bitmapIconMasking);
                }

                Bitmap medicationIcon = this.imageLoader.loadBitmapResized("Circle_type/Apps/medication.png", ImageLoader.ResizeOption.QUARTER);
                this.iconImage.setImage(medicationIcon);
                medicationIcon = this.imageLoader.loadBitmap("Circle_type/Apps/medication.png");
                this.statusImage.setImage(medicationIcon);
            }
        }
    }

    @Override
    public final void setNoData() {
        switch(this.type) {
            case 0: {
                // The two layouts are exclusive: no data shows only the status image, and
                // otherwise icon and value show. The unit is visible only in 12-hour mode.
                if(this.checkNoDataSet()) {
                    this.iconContainer.setVisible(false);
                    this.valueContainer.setVisible(false);
                    this.unitContainer.setVisible(false);
                    this.statusContainer.setVisible(true);
                } else {
                    this.iconContainer.setVisible(true);
                    this.valueContainer.setVisible(true);
                    this.unitContainer.setVisible(!this.is24HourMode.booleanValue());
                    this.statusContainer.setVisible(false);
                }
                break;
            }
            default: {
                if(this.checkNoDataSet()) {
                    this.iconContainer.setVisible(false);
                    this.valueContainer.setVisible(false);
                    this.unitContainer.setVisible(false);
                    this.statusContainer.setVisible(true);
                } else {
                    this.iconContainer.setVisible(true);
                    this.valueContainer.setVisible(true);
                    this.unitContainer.setVisible(!this.is24HourMode.booleanValue());
                    this.statusContainer.setVisible(false);
                }
            }
        }
    }

    @Override
    public final boolean checkNoDataSet() {
        switch(type) {
            case 0:
            default:
                // Preview mode always yields false, so previews never show the status image.
                // Outside preview, a lock or ambient mode hides the value just like missing data.
                return (this.noDataFlag || this.isDeviceLocked() || this.isInAmbientMode()) && !this.isPreviewMode();
            case 1:
                return (this.noDataFlag || this.isDeviceLocked() || this.isInAmbientMode()) && !this.isPreviewMode();
        }
    }

    @Override
    public final void updateValueText() {
        switch(this.type) {
            case 0:
                // An empty string or the no-alarms text sets noDataFlag and leaves valueText with
                // its previous nodes. Any other text is rebuilt into nodes.
                if(!this.timeText.isEmpty() && !this.timeText.equals(this.context.getString(EdgeComplicationStringIds.compl_data_no_alarms))) {
                    this.noDataFlag = false;
                    TypefaceNode ts;
                    // The "sec-medium" family takes its typeface from FontFactory with the
                    // size-table entry. Any other family uses the settings font at valueTextSize.
                    if(this.settings.getFontFamily().equals("sec-medium")) {
                        BaseValue valueSize = SizeTable.size28;
                        ts = FontFactory.createSecNode(valueSize.value, this.valueTextSize, 600);
                    } else {
                        ts = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
                    }

                    // The colour is pushed onto the builder before the text is added, so the nodes
                    // pick up textColorProvider.
                    TextBuilder textbuffer = WatchFaceUtils.createTextBuffer(ts);
                    textbuffer.pushColor(this.textColorProvider);
                    TextNodeArray nodes = WatchFaceUtils.createTextWidgetWithText(textbuffer, this.timeText, textbuffer);
                    this.valueText.setTextNodes(nodes);
                } else {
                    this.noDataFlag = true;
                }

                // Spoken text drops the AM/PM part in 24-hour mode or without data. For example,
                // timeText "7:30" with ampmText "AM" in 12-hour mode reads "7:30 AM".
                this.setScreenReaderDescription(this.noDataFlag || this.is24HourMode.booleanValue() ? this.timeText : this.timeText + " " + this.ampmText);
                break;
            default:
                if(!this.timeText.isEmpty() && !this.timeText.equals(this.context.getString(EdgeComplicationStringIds.health_medication_no_scheduled_medications_for_today))) {
                    this.noDataFlag = false;
                    TypefaceNode ts1;
                    if(this.settings.getFontFamily().equals("sec-medium")) {
                        BaseValue valueSize1 = SizeTable.size28;
                        ts1 = FontFactory.createSecNode(valueSize1.value, this.valueTextSize, 600);
                    } else {
                        ts1 = new TypefaceNode(this.settings.getFont(), this.valueTextSize);
                    }

                    TextBuilder textbuffer1 = WatchFaceUtils.createTextBuffer(ts1);
                    textbuffer1.pushColor(this.textColorProvider);
                    TextNodeArray nodes1 = WatchFaceUtils.createTextWidgetWithText(textbuffer1, this.timeText, textbuffer1);
                    this.valueText.setTextNodes(nodes1);
                } else {
                    this.noDataFlag = true;
                }

                // The medication description comes from the health model. It gets whether data
                // exists and the time model, and does not use timeText directly.
                this.setScreenReaderDescription(((HealthDataModel)this.model).getMedicationText(!this.noDataFlag, this.timeModel2));
        }

    }

    @Override
    public final void updateUnitText() {
        switch(this.type) {
            case 0:
                Log.d("ComplicationAlarm", "setComplicationTextUnit");
                BaseValue unitSize = SizeTable.size18;
                // The unit text always uses the FontFactory typeface with the size-18 entry and
                // subTextColorProvider, whatever font family the settings hold.
                TextBuilder textbuffer = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(unitSize.value, this.unitTextSize, 600));
                textbuffer.pushColor(this.subTextColorProvider);
                TextNodeArray nodes = WatchFaceUtils.createTextWidgetWithText(textbuffer, this.ampmText, textbuffer);
                this.unitText.setTextNodes(nodes);
                break;
            default:
                Log.d("ComplicationMedication", "setComplicationTextUnit");
                BaseValue unitSize1 = SizeTable.size18;
                TextBuilder textbuffer1 = WatchFaceUtils.createTextBuffer(FontFactory.createSecNode(unitSize1.value, this.unitTextSize, 600));
                textbuffer1.pushColor(this.subTextColorProvider);
                TextNodeArray nodes1 = WatchFaceUtils.createTextWidgetWithText(textbuffer1, this.ampmText, textbuffer1);
                this.unitText.setTextNodes(nodes1);
        }

    }

    @Override
    public final void updateValueLayout() {
        switch(this.type) {
            case 0:
                // The offsets are recomputed here because is24HourMode can change after setLayout
                // ran. The containers get absolute positions and their children fill them from
                // 0,0.
                this.iconY = this.is24HourMode.booleanValue() ? 17 : 10;
                this.valueY = this.is24HourMode.booleanValue() ? 55 : 45;
                this.iconContainer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
                this.iconImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
                this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
                this.valueText.setGeometry(0, 0, this.valueWidth, this.valueHeight);
                break;
            default:
                this.iconY = this.is24HourMode.booleanValue() ? 17 : 10;
                this.valueY = this.is24HourMode.booleanValue() ? 55 : 45;
                this.iconContainer.setGeometry(this.iconX, this.iconY, this.iconWidth, this.iconHeight);
                this.iconImage.setGeometry(0, 0, this.iconWidth, this.iconHeight);
                this.valueContainer.setGeometry(this.valueX, this.valueY, this.valueWidth, this.valueHeight);
                this.valueText.setGeometry(0, 0, this.valueWidth, this.valueHeight);
        }

    }

    @Override
    public void launchComplicationIntent() {
        // Only type 1 skips the base launch and just logs. Type 0 and any other value go through
        // default to super.
        switch(this.type) {
            case 0:
            default:
                super.launchComplicationIntent();
                break;
            case 1:
                AppLog.debug("ComplicationMedication", "launchComplicationIntent()");
        }

    }

    @Override
    public final void setDataModel() {
        switch(this.type) {
            case 0: {
                // Listeners are added after beginChangeNotify for the same model and target.
                // releaseDataModel calls endChangeNotify and removes the same keys.
                this.model  = (AlarmModel2) ModelManager.instance.getOrCreateModel(ModelType.ALARM, "default");
                DataModel2.beginChangeNotify(this.model, this.target);
                ((AlarmModel2)this.model).addListener(DataSourceType.ALARM_TARGET, this);
                this.timeModel2 = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify(this.timeModel2, this.target);
                // For the alarm type, hour, minute, AM/PM, 24-hour and time-zone changes all
                // trigger notify, so the shown time and its format follow the clock settings.
                this.timeModel2.addListener(DataSourceType.HOUR_0_23, this);
                this.timeModel2.addListener(DataSourceType.MINUTE, this);
                this.timeModel2.addListener(DataSourceType.AMPM_STATE, this);
                this.timeModel2.addListener(DataSourceType.IS_24HOUR_MODE, this);
                this.timeModel2.addListener(DataSourceType.TIMEZONE, this);
                // Preview models are acquired here and released in releaseDataModel. Changing one
                // side means changing the other.
                this.previewModel  = (ModelPreviewAlarm)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_ALARM, "default");
                this.previewModel.acquire();
                // For the alarm type, extraData holds the preview clock that updateModelData uses
                // as "now" in preview.
                this.extraData = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
                ((TimeModel)this.extraData).acquire();
                break;
            }
            default: {
                // The medication type listens only to HEALTH_MEDICATION on the health model. Its
                // time model keys are the 24-hour mode, AMPM_POSITION2 and the time zone.
                this.model  = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
                DataModel2.beginChangeNotify(this.model, this.target);
                ((HealthDataModel)this.model).addListener(DataSourceType.HEALTH_MEDICATION, this);
                this.previewModel  = (HealthPreviewModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
                this.previewModel.acquire();
                this.timeModel2 = (TimeModel2)ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
                DataModel2.beginChangeNotify(this.timeModel2, this.target);
                this.timeModel2.addListener(DataSourceType.IS_24HOUR_MODE, this);
                this.timeModel2.addListener(DataSourceType.AMPM_POSITION2, this);
                this.timeModel2.addListener(DataSourceType.TIMEZONE, this);
                ((HealthDataModel)this.model).readMedicationLink();
                ((HealthDataModel)this.model).getMedicationError();
            }
        }

    }

    @Override
    public final void releaseDataModel() {
        switch(this.type) {
            case 0: {
                // Each alarm-side reference is checked for null and then set to null, so a second
                // release finds nothing to undo.
                if(this.timeModel2 != null) {
                    DataModel2.endChangeNotify(this.timeModel2, this.target);
                    this.timeModel2.removeListener(DataSourceType.HOUR_0_23, this);
                    this.timeModel2.removeListener(DataSourceType.MINUTE, this);
                    this.timeModel2.removeListener(DataSourceType.AMPM_STATE, this);
                    this.timeModel2.removeListener(DataSourceType.IS_24HOUR_MODE, this);
                    this.timeModel2.removeListener(DataSourceType.TIMEZONE, this);
                    this.timeModel2 = null;
                }

                if(this.model != null) {
                    DataModel2.endChangeNotify(this.model, this.target);
                    ((AlarmModel2)this.model).removeListener(DataSourceType.ALARM_TARGET, this);
                    this.model = null;
                }

                if(this.previewModel != null) {
                    ((ModelPreviewAlarm)this.previewModel).release();
                    this.previewModel = null;
                }

                if(this.extraData != null) {
                    ((TimeModel)this.extraData).release();
                    this.extraData = null;
                }
                break;
            }
            default: {
                // Teardown runs in reverse roles: notification for the health model ends, the
                // listener is removed, the preview model is released, and then the time model keys
                // added in setDataModel are removed.
                DataModel2.endChangeNotify(this.model, this.target);
                ((HealthDataModel)this.model).removeListener(DataSourceType.HEALTH_MEDICATION, this);
                this.model = null;
                ((HealthPreviewModel)this.previewModel).release();
                this.previewModel = null;
                DataModel2.endChangeNotify(this.timeModel2, this.target);
                this.timeModel2.removeListener(DataSourceType.IS_24HOUR_MODE, this);
                this.timeModel2.removeListener(DataSourceType.AMPM_POSITION2, this);
                this.timeModel2.removeListener(DataSourceType.TIMEZONE, this);
                this.timeModel2 = null;
            }
        }

    }

    @Override
    public final void onLocaleChanged() {
        switch(this.type) {
            case 0: {
                // The data is refreshed after the base locale handling, so strings fetched with
                // getString are rebuilt in the new language. This covers the no-alarms and
                // no-medication texts.
                super.onLocaleChanged();
                super.updateComplicationData();
                break;
            }
            default: {
                super.onLocaleChanged();
                super.updateComplicationData();
                break;
            }
        }

    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        switch(this.type) {
            case 0: {
                // The key and value are ignored: any registered source triggers a full refresh. In
                // preview mode the refresh is skipped.
                if(!this.isPreviewMode()) {
                    super.updateComplicationData();
                }
                break;
            }
            default: {
                if(!this.isPreviewMode()) {
                    super.updateComplicationData();
                }
                break;
            }
        }

    }

    @Override
    public final void onCreate() {
        switch(this.type) {
            case 0: {
                super.onCreate();
                // The slot info is built from complicationInfo and tagged ALARM or MEDICATION
                // according to type. It is then handed to setComplicationBaseSlotInfo after the
                // base onCreate.
                ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.complicationInfo.b_3);
                slotInfo.complication = ComplicationBaseData.Complication.ALARM;
                // The slot bounds go to scaleRectToDisplay together with a 360 by 360 reference
                // size.
                Size screenSize = new Size(360, 360);
                Rect bounds = (Rect) this.complicationInfo.f;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, screenSize, bounds);
                this.setComplicationBaseSlotInfo(slotInfo);
                break;
            }
            default: {
                super.onCreate();
                ComplicationSlotInfo slotInfo = new ComplicationSlotInfo(this.complicationInfo.b_3);
                slotInfo.complication = ComplicationBaseData.Complication.MEDICATION;
                Size screenSize = new Size(360, 360);
                Rect bounds = (Rect) this.complicationInfo.f;
                ComplicationSlotInfo.scaleRectToDisplay(this.context, screenSize, bounds);
                this.setComplicationBaseSlotInfo(slotInfo);
            }
        }

    }
}
