/*
 * Shows the food calorie figure from the shared health model as a large number followed by a
 * smaller kcal unit. create subscribes to food value changes, seeds the current value, holds the
 * preview health model and sets a fixed sample; destroy releases the subscriptions and the preview
 * model. Each redraw picks, in order, the preview sample, "--" while the viewer is locked, "--"
 * when there is no data, or the live figure. Food notifications, lock changes, preview toggles and
 * locale changes all lead to that redraw.
 */
package com.samsung.android.watchfaces.basicdashboard.complications;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watchfaces.R;
import com.samsung.android.watchfaces.basicdashboard.IComplicationData;
import com.samsung.android.watchfaces.basicdashboard.IComplicationViewer;

import java.text.NumberFormat;

public class Food implements IComplicationData, DataListener {
    private final Context context;
    private IComplicationViewer complicationViewer = null;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private NumberFormat numberFormat;
    /**
     * Set to the fixed sample in create; until then it stays 0.
     */
    private int previewValue = 0;
    private boolean previewMode = true;
    private final Target target;
    /**
     * -1 stands for no data and is what hasNoData tests; notifications overwrite it.
     */
    private int value = -1;

    public Food(Context context, Target target) {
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
        // Formats with the default locale at create time; onLocaleChanged replaces it so grouping
        // follows the new locale.
        this.numberFormat = NumberFormat.getNumberInstance();
        this.modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();
        // Seeds the value from the model's current food data, so the first draw can show a figure
        // before any notification arrives.
        this.value = (int) ModelHealth.FoodData.getValue(this.modelHealth.food);
        // Fixed sample value shown in preview mode
        this.previewValue = 350;
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.modelHealth = null;
        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @Override
    public void setComplicationViewer(IComplicationViewer complicationViewer) {
        this.complicationViewer = complicationViewer;
        this.complicationViewer.setComplicationBaseSlotInfo(ComplicationBaseData.Complication.FOOD);
        updateTitle();
        updateContent();
    }

    private String getContentString(long v) {
        // Uses the locale's grouping, for example 1234 becomes "1,234" under US English, and 350
        // stays "350".
        return this.numberFormat.format(v);
    }

    private boolean isPreviewMode() {
        return !this.target.canUseNormalModelData() || this.previewMode;
    }

    private boolean isLocked() {
        // Reports false while no viewer is attached, so a redraw without a viewer is not sent down
        // the locked path.
        return this.complicationViewer != null && this.complicationViewer.isLocked();
    }

    private boolean hasNoData() {
        // Only the NORMAL target treats -1 as missing. Other targets go on to draw the number even
        // when it is -1.
        return this.target == Target.NORMAL && this.value == -1;
    }

    /**
     * The branch order sets the priority. In preview, "350" plus the kcal unit is drawn even if
     * the device is locked. Out of preview, locked wins over the data check, and a value of -1 on
     * NORMAL gives "--".
     */
    private void updateContent() {
        if (isPreviewMode()) {
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(34.0f, 600));
            builder.append(getContentString((long) this.previewValue));
            builder.closeSpan();
            builder.pushTypeface(FontFactory.createNode(14.0f, 600));
            builder.append(this.context.getString(R.string.compl_data_units_kcal));
            builder.closeSpan();
            this.complicationViewer.setContent(new TextNodeArray(builder));
        } else if (isLocked()) {
            // This branch leaves the screen reader description as it was last set.
            WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), this.complicationViewer);
        } else if (hasNoData()) {
            // The spoken text is taken with false when there is no data and with true in the live
            // branch below, so it matches what is drawn.
            this.complicationViewer.setScreenReaderDescription(this.modelHealth.getFoodText(false));
            WatchFaceUtils.setViewerContent(WatchFaceUtils.createNamedBuffer("--"), this.complicationViewer);
        } else {
            this.complicationViewer.setScreenReaderDescription(this.modelHealth.getFoodText(true));
            TextBuilder builder = new TextBuilder(12);
            builder.pushTypeface(FontFactory.createNode(34.0f, 600));
            builder.append(getContentString((long) this.value));
            builder.closeSpan();
            builder.pushTypeface(FontFactory.createNode(14.0f, 600));
            builder.append(this.context.getString(R.string.compl_data_units_kcal));
            builder.closeSpan();
            this.complicationViewer.setContent(new TextNodeArray(builder));
        }
    }

    private void updateTitle() {
        TextBuilder builder = new TextBuilder(12);
        WatchFaceUtils.setViewerTitle(this.context, R.string.compl_name_food, builder, builder, this.complicationViewer);
    }

    @Override
    public void notify(DataSourceKey source, DataValue dataValue) {
        if (source.matches(DataSourceType.HEALTH_FOOD_VALUE)) {
            // The value is stored even before a viewer exists, so the first draw after
            // setComplicationViewer uses it.
            this.value = dataValue.asInt();
            if (this.complicationViewer != null) {
                updateContent();
            }
        }
    }

    @Override
    public void onLocaleChanged() {
        // The formatter is recreated before the redraw, so the figure is grouped for the new
        // locale.
        this.numberFormat = NumberFormat.getNumberInstance();
        updateTitle();
        updateContent();
    }

    @Override
    public void onDeviceLockedChanged() {
        // Redraws so that the figure switches to "--" when locked and back when unlocked; the lock
        // state is read through the viewer.
        updateContent();
    }
}
