/*
 * Shows the current date in a calendar complication slot: month and day in a large span, the short
 * weekday in a smaller span, and a longer spoken form for the screen reader. create subscribes to
 * the shared time model for day, weekday, date and timezone changes, and holds the preview time
 * model; destroy undoes both. setComplicationViewer sets the slot, installs a tap handler that
 * opens the calendar, and draws the title and content. After that, live notifications, preview
 * toggles and locale changes all lead to the same redraw, which reads either live or preview time.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.watch.watchface.complication.PairAndDetachModeUtil;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.OnTapReceiver;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class Date implements IComplicationData, DataListener {
    private static final int DATE_DIGIT_FONT_SIZE = 34;
    private static final int DAY_FONT_SIZE = 16;
    private final InstanceContext context;
    private IComplicationViewer complicationViewer = null;
    private TimeModel modelPreviewTime = null;
    /**
     * Starts true, so content comes from the preview time model until setPreviewMode(false) is
     * called on a target that allows normal model data.
     */
    private boolean previewMode = true;
    private final Target target;
    private TimeModel2 modelTime = null;

    public Date(InstanceContext context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void setPreviewMode(boolean mode) {
        this.previewMode = mode;
        updateContent();
    }

    @Override
    public void create() {
        // The time model is shared through ModelManager under the "default" key. beginChangeNotify
        // here is paired with endChangeNotify in destroy, and each addListener with a
        // removeListener, so the two lists must change together when a source is added.
        this.modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(this.modelTime, this.target);
        this.modelTime.addListener(DataSourceType.DAY, this);
        this.modelTime.addListener(DataSourceType.DAY_OF_WEEK, this);
        this.modelTime.addListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.modelTime.addListener(DataSourceType.TIMEZONE, this);
        // acquire is balanced by release in destroy; this model supplies the calendar whose millis
        // are drawn whenever isPreviewMode holds.
        this.modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        this.modelPreviewTime.acquire();
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelTime, this.target);
        this.modelTime.removeListener(DataSourceType.DAY, this);
        this.modelTime.removeListener(DataSourceType.DAY_OF_WEEK, this);
        this.modelTime.removeListener(DataSourceType.YEAR_MONTH_DAY, this);
        this.modelTime.removeListener(DataSourceType.TIMEZONE, this);
        this.modelTime = null;
        this.modelPreviewTime.release();
        this.modelPreviewTime = null;
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.CALENDAR);
        // Tapping the complication opens the calendar.
        this.complicationViewer.setOnTapReceiver(new OnTapReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PairAndDetachModeUtil.launchCalendar(context);
            }
        });
        // The title and content are drawn at once, so the slot is filled before any time
        // notification arrives.
        updateTitle();
        updateContent();
    }

    private String getContentString(long datetime) {
        // Asks the model's pattern generator for the locale's best pattern for the month-plus-day
        // skeleton and formats the given millis with it. The weekday and description helpers below
        // take the same route with other skeletons.
        return this.modelTime.formatTime(datetime, this.modelTime.patternGenerator.getBestPattern("Md"), null, null);
    }

    private String getContentSubString(long datetime) {
        return this.modelTime.formatTime(datetime, this.modelTime.patternGenerator.getBestPattern("E"), null, null);
    }

    private String getContentDescriptionString(long datetime) {
        return this.modelTime.formatTime(datetime, this.modelTime.patternGenerator.getBestPattern("MMMM dd, EEEE"), null, null);
    }

    private boolean isPreviewMode() {
        // Preview wins if either condition holds. For example, a target whose
        // canUseNormalModelData is false stays in preview even after setPreviewMode(false).
        return !this.target.canUseNormalModelData() || this.previewMode;
    }

    /**
     * Needs complicationViewer to be set, because it is used without a check and setPreviewMode
     * and onLocaleChanged call this directly.
     */
    private void updateContent() {
        long timeValue;
        if (isPreviewMode()) {
            timeValue = this.modelPreviewTime.calendar.getTimeInMillis();
        } else {
            timeValue = this.modelTime.timeState.timeMillis;
        }
        // The spoken text joins the localized complication name and the long month, day and
        // weekday form of the same instant that is drawn.
        this.complicationViewer.setScreenReaderDescription(this.context.getString(R.string.compl_name_date) + ", " + getContentDescriptionString(timeValue));
        TextBuilder builder = new TextBuilder(12);
        // Builds two typed spans: month and day in the larger face, then a space and the weekday
        // in the smaller one. Each push is closed before the next one starts, so the sizes never
        // nest.
        builder.pushTypeface(FontFactory.createNode(34.0f, 600));
        builder.append(getContentString(timeValue));
        builder.closeSpan();
        builder.pushTypeface(FontFactory.createNode(16.0f, 600));
        builder.append(" " + getContentSubString(timeValue));
        builder.closeSpan();
        this.complicationViewer.setContent(new TextNodeArray(builder));
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        builder.append(this.context.getString(R.string.compl_name_date));
        this.complicationViewer.setTitle(new TextNodeArray(builder));
    }

    @Override
    public void notify(DataSourceKey source, DataValue value) {
        // Any of the four subscribed sources triggers the same full redraw. In preview mode live
        // changes are dropped, because the shown time comes from the preview model.
        if (this.complicationViewer != null && !isPreviewMode()) {
            updateContent();
        }
    }

    @Override
    public void onLocaleChanged() {
        // Redraws both the title and the content, so the localized name and the locale's date
        // patterns are applied again.
        updateTitle();
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
    }
}
