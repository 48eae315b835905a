/*
 * Shows the stored breathe duration as curved text with a breathe icon. onAttach registers for
 * HEALTH_BREATHE changes, acquires the health preview model, creates and adds the view, then calls
 * refreshValue. refreshValue and notify both call formatDuration, which writes text and
 * description, and then onUpdate, which pushes them to the view. In fallback mode a fixed
 * 325-second value is shown and notify leaves the display unchanged. updateData reverses the
 * onAttach registrations and removes the view.
 */
package com.samsung.android.watch.watchface.edgecomplication.data.curvedtext;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.edgecomplication.ComplicationData2;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationListener;
import com.samsung.android.watch.watchface.edgecomplication.EdgeComplicationStringIds;
import com.samsung.android.watch.watchface.edgecomplication.common.Content;
import com.samsung.android.watch.watchface.edgecomplication.common.Position;
import com.samsung.android.watch.watchface.edgecomplication.data.NumericEdgeComplicationData;
import com.samsung.android.watch.watchface.edgecomplication.view.CurvedTextComplicationViewer;

import java.util.Locale;

public final class HealthBreatheText extends NumericEdgeComplicationData {

    /**
     * The health model and its preview are acquired in onAttach and released and nulled in
     * updateData.
     */
    public HealthDataModel healthModel;
    public HealthPreviewModel healthPreview;
    /**
     * Written only by formatDuration and read by onUpdate; description also backs getLabel.
     */
    public String text;
    public String description;

    public HealthBreatheText(InstanceContext instanceContext,
                                Target target,
                                Position position,
                                EdgeComplicationListener watchFaceListener,
                                Content content) {
        super(instanceContext, target, position, watchFaceListener, content);
    }

    @Override
    public void onAttach() {
        healthModel = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(healthModel, target);
        // HEALTH_BREATHE is the only key registered, so every notify call reformats from the
        // breath value.
        healthModel.addListener(DataSourceType.HEALTH_BREATHE, this);

        healthPreview = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        healthPreview.acquire();

        // The view must exist before refreshValue, since onUpdate writes into it.
        view = new CurvedTextComplicationViewer(context, target, position, content);
        view.create();
        controller.addFaceItem(position, view);
        refreshValue();
    }

    @Override
    public void updateData() {
        // Undoes onAttach in the same grouping: change notification and listener first, then the
        // preview release, then the view removal.
        DataModel2.endChangeNotify(healthModel, target);
        healthModel.removeListener(DataSourceType.HEALTH_BREATHE, this);
        healthModel = null;

        healthPreview.release();
        healthPreview = null;

        controller.removeFaceItem(position, view);
    }

    @Override
    public String getLabel() {
        // Returns null until formatDuration has run once, because description starts unset.
        return description;
    }

    @Override
    public void onUpdate() {
        ComplicationData2 data = new ComplicationData2();
        data.text = text;
        data.iconPath = "HeartEdge/Health/edge_breathe.png";
        data.maxViewBox = com.bumptech.glide.f_2.A(position);
        view.attachDrawer(data);
        view.setScreenReaderDescription(description);
    }

    @Override
    public void onDestroy() {
        // Always fails with a NullPointerException
        throw null;
    }

    @Override
    public void refreshValue() {
        // In fallback, 325 seconds splits into 0 hours, 5 minutes and 25 seconds, so only the
        // minute and second parts appear.
        if (useFallback()) {
            // fixed preview value
            formatDuration(325);
        } else {
            formatDuration(healthModel.breath.value);
        }
        onUpdate();
    }

    /**
     * breathDuration is in seconds. A locked device shows the plain label, and 0 or -1 shows "--".
     * Parts equal to zero are left out. The description is always the generic breathe name.
     */
    public void formatDuration(int breathDuration) {
        long mSeconds;
        long hours;
        long mins;
        long secs;
        StringBuilder durationText;

        // description is set before the early returns, so it is filled in on every path.
        description = context.getString(EdgeComplicationStringIds.compl_name_breathe);
        boolean isLockState = isDeviceLocked();
        if (isLockState) {
            text = context.getString(EdgeComplicationStringIds.health_breathe);
            return;
        } else if (breathDuration == 0 || breathDuration == -1) {
            text = "--";
            return;
        }

        // Integer division splits the seconds, e.g. 3725 gives hours 1, remainder 125, mins 2 and
        // secs 5.
        mSeconds = breathDuration;
        hours = (mSeconds) / (3600);
        mSeconds = breathDuration - 3600 * hours;
        mins = mSeconds / 60;
        mSeconds = mSeconds - (mins * 60);
        secs = mSeconds;

        durationText = new StringBuilder();
        // Hours and minutes are each followed by a space, so a whole hour such as 3600 yields the
        // hours string plus a trailing space.
        if (hours > 0) {
            durationText.append(String.format(Locale.getDefault(),
                    context.getString(EdgeComplicationStringIds.health_breathe_hours), hours));
            durationText.append(" ");
        }

        if (mins > 0) {
            durationText.append(String.format(Locale.getDefault(),
                    context.getString(EdgeComplicationStringIds.health_breathe_mins), mins));
            durationText.append(" ");
        }

        // A negative value other than -1, such as -5, truncates to 0 hours and 0 minutes with secs
        // -5, so every part is skipped and text ends up empty.
        if (secs > 0) {
            durationText.append(String.format(Locale.getDefault(),
                    context.getString(EdgeComplicationStringIds.health_breathe_secs), secs));
        }
        text = durationText.toString();
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Changes are ignored until the view exists, and while the fixed fallback value is shown.
        if (view == null) {
            return;
        } else if (useFallback()) {
            return;
        }
        // Reformats from the model's current breath value instead of the passed DataValue.
        formatDuration(healthModel.breath.value);
        onUpdate();
    }
}
