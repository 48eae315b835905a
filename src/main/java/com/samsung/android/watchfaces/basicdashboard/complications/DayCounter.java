/*
 * Fills a day counter slot with a localized title and a fixed "-" placeholder. No data model is
 * subscribed, so create, destroy, preview mode, locale and lock changes do nothing. notify only
 * redraws the same placeholder.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

public class DayCounter implements IComplicationData, DataListener {
    private IComplicationViewer complicationViewer = null;
    private Context context;
    private Target target;

    public DayCounter(Context context, Target target) {
        this.context = context;
        this.target = target;
    }

    @Override
    public void setPreviewMode(boolean mode) {
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        TextBuilder builder = new TextBuilder(12);
        // The title is set once here and never refreshed, because onLocaleChanged is empty.
        builder.append(this.context.getString(R.string.compl_name_day_counter));
        this.complicationViewer.setTitle(new TextNodeArray(builder));
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.DAY_COUNTER);
        update();
    }

    @Override
    public void notify(DataSourceKey source, DataValue value) {
        update();
    }

    private void update() {
        // The content is always the single "-" buffer, whatever the source or value. notify
        // reaches this without a null check, so the viewer must be set before any notification.
        this.complicationViewer.setContent(new TextNodeArray(WatchFaceUtils.createNamedBuffer("-")));
    }

    @Override
    public void onLocaleChanged() {
    }

    @Override
    public void onDeviceLockedChanged() {
    }
}
