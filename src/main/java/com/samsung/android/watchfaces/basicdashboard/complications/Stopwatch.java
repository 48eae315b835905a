/*
 * Shows a stopwatch complication whose content is a fixed icon under a localized title. create
 * starts change notification for this target on the default stopwatch model, registers for its
 * status and elapsed time sources, and loads the icon. destroy ends notification, removes both
 * listeners and drops the model. Once a viewer has been attached, any model notification, lock
 * change, locale change or preview toggle redraws the content. setComplicationViewer tags the
 * viewer with the stopwatch slot before the first draw.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.text.format.DateUtils;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.StopwatchModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.util.ArrayList;
import java.util.Locale;

public class Stopwatch implements IComplicationData, DataListener {
    private final Context context;
    private final Target target;
    private final BitmapLoader imageLoader;
    private BitmapNode icon;
    /**
     * Set in create and cleared in destroy, so it is non-null only between the two calls.
     */
    private StopwatchModel modelStopWatch;

    private IComplicationViewer complicationViewer = null;
    private boolean previewMode = true;

    public Stopwatch(Context context, Target target) {
        this.context = context;
        this.target = target;
        this.imageLoader = new BitmapLoader(context);
    }

    @Override
    public void create() {
        // create must run before setComplicationViewer, because the content draw needs the icon
        // loaded here.
        initModelStopwatch();
        icon = new BitmapNode(imageLoader.loadBitmap("U03/u03_stopwatch.png"), 36, 36, 32, 0);
    }

    @Override
    public void destroy() {
        // Notification is ended and both listeners are removed before the reference is cleared, so
        // each call still sees the model instance that create registered on.
        DataModel2.endChangeNotify(modelStopWatch, target);
        modelStopWatch.removeListener(DataSourceType.STOPWATCH_STATUS, this);
        modelStopWatch.removeListener(DataSourceType.STOPWATCH_ELAPSE_TIME, this);
        modelStopWatch = null;
    }

    @Override
    public void onDeviceLockedChanged() {
        updateContent();
    }

    @Override
    public void onLocaleChanged() {
        // The title string is looked up again in the new locale before the content is redrawn.
        updateTitle();
        updateContent();
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.STOPWATCH);
        updateTitle();
        updateContent();
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        // The flag is stored, and then the content is redrawn.
        this.previewMode = previewMode;
        updateContent();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Notifications that arrive before a viewer exists are dropped; setComplicationViewer does
        // the first draw itself.
        if (complicationViewer == null)
            return;

        // The key and value are ignored; both subscribed sources lead to the same redraw.
        updateContent();
    }

    private boolean isPreviewMode() {
        return !target.canUseNormalModelData() || previewMode;
    }

    private boolean isLocked() {
        return complicationViewer != null && complicationViewer.isLocked();
    }


    private void initModelStopwatch() {
        // Fetches or creates the default stopwatch model.
        modelStopWatch = (StopwatchModel) ModelManager.instance.getOrCreateModel(ModelType.STOPWATCH, "default");
        // Change notification is begun for this target before the listeners are added; destroy
        // ends it.
        DataModel2.beginChangeNotify(
                modelStopWatch,
                target
        );
        // Status changes and elapsed time changes are subscribed separately, and both are
        // delivered to notify.
        modelStopWatch.addListener(
                DataSourceType.STOPWATCH_STATUS,
                this
        );
        modelStopWatch.addListener(
                DataSourceType.STOPWATCH_ELAPSE_TIME,
                this
        );
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        // One fresh builder is passed twice, together with the stopwatch name resource.
        WatchFaceUtils.setViewerTitle(context, R.string.compl_name_stopwatch, builder, builder, complicationViewer);
    }

    private void updateContent() {
        TextBuilder builder = new TextBuilder(12);
        // A new builder is made for each draw, and its node list is passed in together with the
        // icon.
        WatchFaceUtils.addAndSetContent((ArrayList) builder.nodes, icon, builder, complicationViewer);
    }

    private String getElapseTimeText() {
        long timeDiff = modelStopWatch.tickStart;
        if (timeDiff < 0)
            timeDiff = 0L;

        int hour = (int) (timeDiff / DateUtils.HOUR_IN_MILLIS);
        int min = (int) ((timeDiff -= hour * DateUtils.HOUR_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        int sec = (int) ((timeDiff - min * DateUtils.MINUTE_IN_MILLIS) / DateUtils.SECOND_IN_MILLIS);

        if (hour > 0)
            return String.format(Locale.US, "%02d:%02d:%02d", hour, min, sec);

        return String.format(Locale.US, "%02d:%02d", min, sec);
    }
}
