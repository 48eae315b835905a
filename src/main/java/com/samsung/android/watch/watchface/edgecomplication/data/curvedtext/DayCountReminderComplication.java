/*
 * Serves two curved edge complications from one class: a day counter when type is 0, and a
 * reminders display otherwise. Every lifecycle method switches on type. onAttach gets the matching
 * live and preview models from ModelManager, registers for their keys, creates a
 * CurvedTextComplicationViewer, adds it to the controller and draws once. notify only triggers
 * refreshValue, which copies number and text from the live model or, in preview, from fixed or
 * preview data; onUpdate then builds the drawer input. updateData undoes onAttach for the same
 * type, which the final type field keeps fixed.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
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
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;

import com.samsung.android.watch.watchface.text.TextBuilder;
public final class DayCountReminderComplication extends NumericEdgeComplicationData {
    /**
     * Holds a DayCounterModel for type 0 and a ReminderModel otherwise; each method casts it
     * according to type.
     */
    public DataModel2 model;
    /**
     * Holds the day count target for type 0 and the reminder count otherwise; for reminders, 0
     * selects the no-reminder message.
     */
    public int number;
    /**
     * Holds a ModelPreviewDayCounter for type 0 and a ModelPreviewReminders otherwise; it is
     * acquired in onAttach and released in updateData.
     */
    public ModelPreviewBase previewModel;
    /**
     * Holds the day counter title for type 0 and a reminder's text otherwise; for reminders it may
     * be null, which onUpdate shows as an empty string.
     */
    public String text;

    // 0 = day counter, anything else = reminders
    public final int type;

    public DayCountReminderComplication(InstanceContext instanceContext, Target target, Position position,
                                 EdgeComplicationListener listener, Content content, int type) {
        super(instanceContext, target, position, listener, content);
        this.type = type;
    }

    /**
     * Neither type does any cleanup here; listener removal and preview release happen in
     * updateData.
     */
    @Override
    public void onDestroy() {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAttach() {
        switch (this.type) {
            case 0:
                // Day counter setup listens for both the day count and its title, so a change to
                // either one redraws.
                this.model = (DayCounterModel) ModelManager.instance.getOrCreateModel(ModelType.DAYCOUNT, "default");
                DataModel2.beginChangeNotify(this.model, this.target);
                ((DayCounterModel) this.model).addListener(DataSourceType.DAYCOUNT_DAY, this);
                ((DayCounterModel) this.model).addListener(DataSourceType.DAYCOUNT_TITLE, this);
                this.previewModel = (ModelPreviewDayCounter) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_DAYCOUNT, "default");
                this.previewModel.acquire();
                this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
                this.view.create();
                this.controller.addFaceItem(this.position, this.view);
                refreshValue();
                return;
            default:
                // Reminders setup listens to the single REMINDERS key.
                this.model = (ReminderModel) ModelManager.instance.getOrCreateModel(ModelType.REMINDERS, "default");
                DataModel2.beginChangeNotify(this.model, this.target);
                ((ReminderModel) this.model).addListener(DataSourceType.REMINDERS, this);
                this.previewModel = (ModelPreviewReminders) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_REMINDERS, "default");
                this.previewModel.acquire();
                this.view = new CurvedTextComplicationViewer(this.context, this.target, this.position, this.content);
                this.view.create();
                this.controller.addFaceItem(this.position, this.view);
                refreshValue();
                return;
        }
    }

    @Override
    public final void notify(DataSourceKey key, DataValue value) {
        switch (this.type) {
            case 0:
                // Updates are dropped before the view exists and while preview values are shown.
                if (this.view == null || useFallback()) {
                    return;
                }
                // The value is stored, but refreshValue then reloads both number and title from
                // the model, so the drawn values follow the model.
                if (key.matches(DataSourceType.DAYCOUNT_DAY)) {
                    this.number = value.asInt();
                    refreshValue();
                    return;
                } else {
                    if (key.matches(DataSourceType.DAYCOUNT_TITLE)) {
                        this.text = value.asString();
                        refreshValue();
                        return;
                    }
                    // Any other key is ignored without a redraw.
                    return;
                }
            default:
                if (this.view == null || useFallback()) {
                    return;
                }
                // The event value is not read; refreshValue pulls the count and item from the
                // model.
                if (key.matches(DataSourceType.REMINDERS)) {
                    refreshValue();
                    return;
                }
                return;
        }
    }

    @Override
    public final void updateData() {
        switch (this.type) {
            case 0:
                // Reverses the day counter branch of onAttach. The model field is nulled, so
                // refreshValue needs a fresh onAttach before it runs again.
                DataModel2.endChangeNotify((DayCounterModel) this.model, this.target);
                ((DayCounterModel) this.model).removeListener(DataSourceType.DAYCOUNT_DAY, this);
                ((DayCounterModel) this.model).removeListener(DataSourceType.DAYCOUNT_TITLE, this);
                this.model = null;
                ((ModelPreviewDayCounter) this.previewModel).release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                return;
            default:
                // Same teardown for reminders, keyed on REMINDERS.
                DataModel2.endChangeNotify((ReminderModel) this.model, this.target);
                ((ReminderModel) this.model).removeListener(DataSourceType.REMINDERS, this);
                this.model = null;
                ((ModelPreviewReminders) this.previewModel).release();
                this.previewModel = null;
                this.controller.removeFaceItem(this.position, this.view);
                return;
        }
    }

    @Override
    public final void refreshValue() {
        switch (this.type) {
            case 0:
                if (useFallback()) {
                    this.previewModel.getClass();
                    // Preview sample: 56 days, with the localized day-counter name as the title.
                    this.number = 56;
                    this.text = this.context.getString(EdgeComplicationStringIds.compl_name_day_counter);
                } else {
                    // Live values come straight from the model's target-day count and title
                    // fields.
                    this.number = ((DayCounterModel) this.model).dDayTargetDays;
                    this.text = ((DayCounterModel) this.model).dDayTitle;
                }
                onUpdate();
                return;
            default:
                if (useFallback()) {
                    // The preview count is the size of the preview list and the text is its first
                    // entry, so the list must hold at least one item or get(0) throws
                    // IndexOutOfBoundsException.
                    this.number = ((ModelPreviewReminders) this.previewModel).reminders.size();
                    this.text = ((ReminderItem) ((ModelPreviewReminders) this.previewModel).reminders.get(0)).text;
                } else {
                    // The model's item must be non-null here, even when count is 0.
                    this.number = ((ReminderModel) this.model).count;
                    this.text = ((ReminderModel) this.model).item.text;
                }
                onUpdate();
                return;
        }
    }

    @Override
    public final void onUpdate() {
        switch (this.type) {
            case 0:
                ComplicationData2 complicationData2 = new ComplicationData2();
                // The icon is looked up first as a file under WatchUtils.baseDirectory, then in
                // the app assets. On failure the exception is printed and a null bitmap goes on to
                // the image node.
                Bitmap bitmap = BitmapLoader.loadBitmapFromPath(WatchUtils.baseDirectory, "HeartEdge/Time_date/edge_d_day.png");
                if (bitmap == null) {
                    try (InputStream inputStream = this.context.getAssets().open("HeartEdge/Time_date/edge_d_day.png")) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                CurvedTextComplicationViewer complicationViewer = (CurvedTextComplicationViewer) this.view;
                Position position = this.position;
                TextNodeArray textNodeArrayCreateImamgeNode =
                        complicationViewer.createImageNode(com.bumptech.glide.f_2.D(bitmap, com.bumptech.glide.f_2.A(position)), com.bumptech.glide.f_2.q(this.content, position));
                TextBuilder textBuilder = new TextBuilder(12);
                // The icon node is the base style, and the title and number follow it.
                textBuilder.setBaseStyle(textNodeArrayCreateImamgeNode);
                textBuilder.appendText(this.text);
                // Unlike the date-and-weather layout, no addSpace call separates title and number,
                // so a title "Trip" and 56 are appended as adjacent pieces.
                textBuilder.appendText(Integer.toString(this.number));
                complicationData2.textNodes = new TextNodeArray(textBuilder);
                this.view.attachDrawer(complicationData2);
                ComplicationBase complicationBase = this.view;
                getLabel();
                // The spoken description is the fixed string "description", the same value
                // getLabel returns.
                complicationBase.setScreenReaderDescription("description");
                return;
            default:
                ComplicationData2 complicationData22 = new ComplicationData2();
                // A count of 0 or a locked device shows the no-reminder string; otherwise the
                // reminder text is shown, with null shown as "". For example, count 3 with text
                // "Call" gives "Call" when unlocked, while the same data on a locked device gives
                // the no-reminder string.
                complicationData22.text = (this.number == 0 || isDeviceLocked()) ?
                        this.context.getString(EdgeComplicationStringIds.no_reminder) :
                        (this.text != null ? this.text : "");
                // Reminders hand the viewer a text and an icon path instead of prebuilt text
                // nodes.
                complicationData22.iconPath = "HeartEdge/Time_date/edge_reminders.png";
                complicationData22.imageConfig = com.bumptech.glide.f_2.A(this.position);
                this.view.attachDrawer(complicationData22);
                ComplicationBase complicationBase2 = this.view;
                getLabel();
                complicationBase2.setScreenReaderDescription("description");
                return;
        }
    }

    @Override
    public final String getLabel() {
        // Both types return the fixed "description", but the cast still requires model to be
        // non-null and of the class matching this.type.
        switch (this.type) {
            case 0:
                ((DayCounterModel) this.model).getClass();
                return "description";
            default:
                ((ReminderModel) this.model).getClass();
                return "description";
        }
    }

    @Override
    public void onConfigChanged() {
        // For the day counter, values are reloaded and redrawn before the superclass handles the
        // change, which also re-reads the localized preview title; reminders leave the change to
        // the superclass alone.
        switch (this.type) {
            case 0:
                refreshValue();
                super.onConfigChanged();
                return;
            default:
                super.onConfigChanged();
                return;
        }
    }
}
