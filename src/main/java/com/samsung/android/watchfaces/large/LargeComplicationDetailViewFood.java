/*
 * Shows the food value in the enlarged detail view as an icon followed by the number, with a
 * smaller font and a fixed-size icon once the value reaches 10000. create() takes the health and
 * preview-health models, registers for food value changes and makes the bitmap loader.
 * setComplicationViewer() then draws for the first time, and destroy() releases what create()
 * took. While preview mode is on or the target is not NORMAL, the value is the sample 350 and live
 * notifications are ignored.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelHealth;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.BitmapLoader;

import java.util.ArrayList;

public class LargeComplicationDetailViewFood implements IComplicationData, DataListener {

    public static final String FOOD_ENLARGED_ICON_PATH = "enlarged/u06_food_enlarged_icon.png";
    public static final int ONEUIWATCH_FONT_WEIGHT_600 = 600;
    public static final int SMALL_FONT_SIZE = 80;
    public static final int SMALL_ICON_HEIGHT = 110;
    public static final int SMALL_ICON_WIDTH = 86;
    /**
     * Values at or above this switch to the 86 by 110 icon and the size 80, weight 600 font, so
     * large numbers still fit.
     */
    private static final int FOOD_CONSUMED_THRESHOLD = 10000;
    private int consumed;
    private BitmapLoader imageLoader;
    private IComplicationViewer complicationViewer = null;
    private Context mContext;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private Target target;
    private boolean previewMode;
    private BitmapNode iconNode;

    public LargeComplicationDetailViewFood(Context context, Target target) {
        this.iconNode = null;
        this.complicationViewer = null;
        this.consumed = 0;
        this.modelHealth = null;
        this.modelPreviewHealth = null;
        this.previewMode = true;
        this.mContext = context;
        this.target = target;
    }

    /**
     * Loads the bitmap again on every draw, and uses imageLoader from create(), so create() must
     * run before the first draw. Below the threshold the icon is scaled by the viewer's default
     * sizing.
     */
    private void loadIcon(boolean isMaxConsumed) {
        this.iconNode = isMaxConsumed ? this.complicationViewer.getImageNode(this.imageLoader.loadBitmap("enlarged/u06_food_enlarged_icon.png"), 0.75f, 86, 110) :
                this.complicationViewer.getImageNode(this.imageLoader.loadBitmap("enlarged/u06_food_enlarged_icon.png"), 0.75f);
    }

    private void updateFood(int foodVal) {
        // Negative values print "--", while zero prints "0". For example, 12000 gives isMax true
        // and "12000" in the smaller font, and 9999 uses the default font and icon sizing.
        String foodStr = foodVal >= 0 ? Integer.toString(foodVal) : "--";
        boolean isMax = foodVal >= FOOD_CONSUMED_THRESHOLD;

        loadIcon(isMax);

        TextBuilder builder = new TextBuilder(12);
        ((ArrayList) builder.nodes).add(this.iconNode);
        // The negative space pulls the number left toward the icon.
        builder.addSpace(-10);

        if (isMax) {
            builder.pushTypeface(FontFactory.createNode(80.0f, 600));
        }

        builder.append(foodStr);
        // The span is closed only when a typeface was pushed, so pushes and closes stay paired.
        if (isMax) {
            builder.closeSpan();
        }

        TextNodeArray textNodeArray = new TextNodeArray(builder);
        this.complicationViewer.setContent(textNodeArray);
    }

    @Override
    public void create() {
        this.modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(this.modelHealth, this.target);
        this.modelHealth.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        this.modelPreviewHealth.acquire();
        this.imageLoader = new BitmapLoader(this.mContext);

        // The sample 350 unless the target is NORMAL and preview mode is off, the same rule that
        // setPreviewMode() applies.
        if (this.target != Target.NORMAL || this.previewMode) {
            this.consumed = (int) 350.0f;
        } else {
            this.consumed = (int) ModelHealth.FoodData.getValue(this.modelHealth.food);
        }
    }

    @Override
    public void destroy() {
        DataModel2.endChangeNotify(this.modelHealth, this.target);
        this.modelHealth.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        this.modelHealth = null;

        this.modelPreviewHealth.release();
        this.modelPreviewHealth = null;
    }

    @VisibleForTesting
    public int getFoodValue() {
        return this.consumed;
    }

    @Override // com.samsung.android.watch.watchface.data.DataListener
    public void notify(DataSourceKey dataSourceKey, DataValue dataValue) {
        if (this.complicationViewer == null) {
            return;
        }

        if (this.target != Target.NORMAL || this.previewMode) {
            return;
        }

        if (dataSourceKey.matches(DataSourceType.HEALTH_FOOD_VALUE)) {
            int foodVal = dataValue.asInt();
            // An unchanged value skips the redraw, and the stored value always matches what was
            // drawn last.
            if (this.consumed != foodVal) {
                this.consumed = foodVal;
                updateFood(this.consumed);
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer iComplicationViewer) {
        this.complicationViewer = iComplicationViewer;
        // First draw. Before this, notify() returns early.
        updateFood(this.consumed);
    }

    @Override
    public void setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;

        if (this.target != Target.NORMAL || this.previewMode) {
            this.consumed = (int) 350.0f;
        } else {
            this.consumed = (int) ModelHealth.FoodData.getValue(this.modelHealth.food);
        }
        // Redraws at once so the switch between sample and live value shows immediately.
        updateFood(this.consumed);
    }
}
