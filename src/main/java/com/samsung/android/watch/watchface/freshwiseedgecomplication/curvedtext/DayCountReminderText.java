/*
 * Serves two complications chosen by type: 0 shows a day counter and any other value shows
 * reminders. Both modes share count and reminderTitle, which hold the target day count and its
 * title in counter mode, and the reminder count and one item's text in reminder mode. b attaches
 * the matching live and preview models and e detaches the same ones. refreshData fills the two
 * fields from the preview or the live model, depending on shouldUseCachedData. h formats the
 * fields, and reminder mode falls back to localized strings when the device is locked or the count
 * is zero.
 */
package com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.DayCounterModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelPreviewBase;
import com.samsung.android.watch.watchface.data.ModelPreviewDayCounter;
import com.samsung.android.watch.watchface.data.ModelPreviewReminders;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.ReminderItem;
import com.samsung.android.watch.watchface.data.ReminderModel;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.StringResourceIds;
import com.samsung.android.watch.watchface.freshwiseedgecomplication.curvedtext.common.CurvedTextComplicationBase;
import com.samsung.android.watch.watchface.text.TextNodeArray;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class DayCountReminderText extends CurvedTextComplicationBase {

    /**
     * Fixed at construction; the casts in every method assume that any nonzero value means
     * reminders.
     */
    public final int type;

    public DataModel2 dataModel;
    public ModelPreviewBase previewModel;

    public int count;
    public String reminderTitle;

    public DayCountReminderText(InstanceContext instanceContext, Target target, int type) {
        super(instanceContext, target);
        this.type = type;
    }

    @Override
    public void b() {
        switch (type){
            case 0:
                dataModel = (DayCounterModel) ModelManager.instance.getOrCreateModel(ModelType.DAYCOUNT, "default");
                // Counter mode listens for both the day and the title keys, and notify updates one
                // field for each.
                DataModel2.beginChangeNotify(dataModel, target);
                ((DayCounterModel) dataModel).addListener(DataSourceType.DAYCOUNT_DAY, this);
                ((DayCounterModel) dataModel).addListener(DataSourceType.DAYCOUNT_TITLE, this);

                previewModel = (ModelPreviewDayCounter) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_DAYCOUNT, "default");
                previewModel.acquire();

                refreshData();
                break;
            default:
                // Reminder mode listens for the single REMINDERS key and reloads both fields from
                // the model on each event.
                dataModel = (ReminderModel) ModelManager.instance.getOrCreateModel(ModelType.REMINDERS, "default");
                DataModel2.beginChangeNotify(dataModel, target);
                ((ReminderModel) dataModel).addListener(DataSourceType.REMINDERS, this);

                previewModel = (ModelPreviewReminders) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_REMINDERS, "default");
                previewModel.acquire();

                refreshData();
                break;
        }
    }

    @Override
    public void e() {
        switch (type){
            case 0:
                // Mirrors b for the same type: end notification, remove each listener added there,
                // release the preview model and null both references.
                DataModel2.endChangeNotify(dataModel, target);
                ((DayCounterModel) dataModel).removeListener(DataSourceType.DAYCOUNT_DAY, this);
                ((DayCounterModel) dataModel).removeListener(DataSourceType.DAYCOUNT_TITLE, this);
                dataModel = null;

                ((ModelPreviewDayCounter) previewModel).release();
                previewModel = null;
                break;
            default:
                DataModel2.endChangeNotify(dataModel, target);
                ((ReminderModel) dataModel).removeListener(DataSourceType.REMINDERS, this);
                dataModel = null;

                ((ModelPreviewReminders) previewModel).release();
                previewModel = null;
                break;
        }
    }

    @Override
    public String f() {
        switch (type){
            case 0:
                // Both modes return the same fixed "description" string.
                return "description";
            default:
                return "description";
        }
    }

    @Override
    public TextNodeArray h() {
        switch (type){
            case 0:
                TextBuilder tb1 = new TextBuilder(12);
                tb1.setBaseStyle((TextNodeArray) d_3);
                // Title and number are appended with no separator, so a title "Trip" with count 56
                // renders as "Trip56".
                tb1.append(reminderTitle);
                tb1.append(Integer.toString(count));
                return new TextNodeArray(tb1);
            default:
                String content = "";
                // Checks run in order: a locked device wins, then a zero count shows the
                // no-reminder string, then the title; a nonzero count with a null title leaves
                // content as the empty string.
                if (isDeviceLocked()) {
                    content = ((InstanceContext) b).getString(StringResourceIds.compl_name_reminder);
                } else if (count == 0) {
                    content = ((InstanceContext) b).getString(StringResourceIds.no_reminder);
                } else if (reminderTitle != null) {
                    content = reminderTitle;
                }

                TextBuilder tb = new TextBuilder(12);
                tb.setBaseStyle((TextNodeArray) d_3);
                tb.append(content);
                return new TextNodeArray(tb);
        }
    }

    @Override
    public String j() {
        switch (type){
            case 0:
                return "QuartEdge/Time_date/edge_d_day.png";
            default:
                return "QuartEdge/Time_date/edge_reminders.png";
        }
    }

    @Override
    public void n() {
        switch (type){
            case 0:
                // Both modes reload everything and call r here, unlike counter-mode notify, which
                // changes one field at a time.
                refreshData();
                r();
                break;
            default:
                refreshData();
                r();
                break;
        }
    }

    @Override
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        switch (type){
            case 0:
                if (c_3 == null) {
                    return;
                }

                if (shouldUseCachedData()) {
                    return;
                }

                // Each counter key updates only its own field, so a day change keeps the previous
                // title.
                if (dataSourceKey.matches(DataSourceType.DAYCOUNT_DAY)) {
                    count = dataValue.asInt();
                    r();
                } else if (dataSourceKey.matches(DataSourceType.DAYCOUNT_TITLE)) {
                    reminderTitle = dataValue.asString();
                    r();
                }
                break;
            default:
                if (c_3 == null) {
                    return;
                }
                if (shouldUseCachedData()) {
                    return;
                }

                if (dataSourceKey.matches(DataSourceType.REMINDERS)) {
                    // Reminder events re-run refreshData, which takes the live branch because the
                    // preview case already returned above.
                    refreshData();
                    r();
                }
                break;
        }
    }

    @Override
    public void s() {
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        switch (type){
            case 0:
                if (shouldUseCachedData()) {
                    // Sample day count shown in preview mode
                    count = 56;
                    // The preview title is the localized day-counter name.
                    reminderTitle = ((InstanceContext) b).getString(StringResourceIds.compl_name_day_counter);
                } else {
                    DayCounterModel dayCounter = (DayCounterModel) dataModel;
                    count = dayCounter.dDayTargetDays;
                    reminderTitle = dayCounter.dDayTitle;
                }
                break;
            default:
                if (shouldUseCachedData()) {
                    ModelPreviewReminders reminders = (ModelPreviewReminders) previewModel;
                    // Preview count is the list size and the title is the first entry's text, so
                    // get(0) requires a non-empty preview list.
                    count = reminders.reminders.size();
                    reminderTitle = ((ReminderItem) reminders.reminders.get(0)).text;
                } else {
                    ReminderModel reminder = (ReminderModel) dataModel;
                    count = reminder.count;
                    // reminder.item must be non-null whenever this runs, including when count is
                    // 0.
                    reminderTitle = reminder.item.text;
                }
                break;
        }
    }

    private void reserveResources(){
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }

    private void releaseResources(){
        switch (type){
            case 0:
                break;
            default:
                break;
        }
    }
}
