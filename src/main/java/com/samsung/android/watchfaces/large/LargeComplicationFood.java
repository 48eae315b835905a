/*
 * Shows consumed food calories as a complication: an icon, the number in a font sized by its
 * magnitude, and a "kcal" label, plus an icon-only privacy variant. create gets the health model
 * with a food-value listener, acquires the preview health model, picks the live or sample value
 * and decodes the icon from a file under the watch base directory. setComplicationViewer registers
 * the food detail-view command and slot, then draws; notify redraws only for changed live values.
 * setPreviewMode and setDeviceLockedMode both rebuild the privacy content.
 */
package com.samsung.android.watchfaces.large;

import com.samsung.android.watch.watchface.data.DataModel2;

import com.samsung.android.watch.watchface.text.TextBuilder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.VisibleForTesting;
import androidx.browser.trusted.c;
import androidx.constraintlayout.widget.a_2;

import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData.Complication;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.HealthDataModel;
import com.samsung.android.watch.watchface.data.HealthPreviewModel;
import com.samsung.android.watch.watchface.data.ModelHealth.FoodData;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.text.BitmapNode;
import com.samsung.android.watch.watchface.text.FontFactory;
import com.samsung.android.watch.watchface.text.TextNodeArray;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;

public class LargeComplicationFood
        implements IComplicationData, IPrivacyComplicationData, DataListener {

    private static final float ICON_BASELINE_POS = 0.84375f;
    private static final int ICON_HEIGHT = 64;
    private static final int ICON_BASELINE = 54; // ICON_BASELINE_POS * ICON_HEIGHT
    /**
     * 0.775 × 64 = 49.6, the baseline that goes with the smaller number fonts used from 100 kcal
     * upward; getIconNode picks between this value and ICON_BASELINE_POS.
     */
    private static final float ICON_SMALL_TEXT_BASELINE_POS = 0.775f;
    private static final float ICON_SMALL_TEXT_BASELINE = 49.6f;

    private Context mContext;
    private Target target;

    private IComplicationViewer complicationViewer = null;
    private Bitmap iconBitmap = null;
    /**
     * Calories shown. Negative values display as 0, and 100 and 10000 are the thresholds for the
     * smaller fonts.
     */
    private int consumed = 0;
    private HealthDataModel modelHealth = null;
    private HealthPreviewModel modelPreviewHealth = null;
    private boolean previewMode = true;

    private boolean deviceLocked;

    public LargeComplicationFood(Context context, Target target) {
        mContext = context;
        this.target = target;
    }

    /**
     * The threshold matches large_font in updateFood, so the icon's baseline shifts together with
     * the number's font: 99 uses 0.84375 and 100 uses 0.775.
     */
    private BitmapNode getIconNode() {
        float baselinepos = (consumed >= 100) ? ICON_SMALL_TEXT_BASELINE_POS : ICON_BASELINE_POS;
        return complicationViewer.getImageNode(iconBitmap, baselinepos);
    }

    /**
     * The privacy content is the icon alone at the normal baseline, with no calorie figure. It
     * needs iconBitmap from create and a viewer that is already set.
     */
    private void setPrivacyContent() {
        TextBuilder builder = new TextBuilder(12);

        BitmapNode imageNode = complicationViewer.getImageNode(iconBitmap, ICON_BASELINE_POS);
        ((ArrayList) builder.nodes).add(imageNode); //with image

        TextNodeArray privacyContent =  new TextNodeArray(builder);
        complicationViewer.setPrivacyContent(privacyContent);
    }

    private void updateFood() {
        TextNodeArray content;
        // The integer format depends on the locale, so large values get grouping separators; for
        // example, 12500 shows as 12,500 in an English locale.
        NumberFormat format = NumberFormat.getIntegerInstance();
        String s = ((consumed < 0) ? "0" : format.format(consumed));

        // Larger numbers get smaller fonts so they fit: below 100 the builder's default typeface
        // is used, 100 to 9999 get 45, and 10000 and up get 40, all at weight 600. For 350 the
        // number is set at 45 and kcal at 40; for 50 no typeface is pushed for the number and kcal
        // is 48.
        boolean large_font = consumed >= 100;
        boolean very_large_font = consumed >= 10000;

        TextBuilder builder = new TextBuilder(12);

        BitmapNode iconNode = getIconNode();
        ((ArrayList) builder.nodes).add(iconNode);
        builder.pushLetterSpacing(-8);
        if (very_large_font) {
            builder.pushTypeface(FontFactory.createNode(40f, 600));
        } else if (large_font) {
            builder.pushTypeface(FontFactory.createNode(45f, 600));
        }

        builder.appendText(s);
        // A typeface is pushed only in the large cases, so closeNode runs only then, which keeps
        // pushes and closes paired.
        if (large_font || very_large_font) {
            builder.closeNode();
        }

        // The label follows only the 100 threshold, so it is 40 for any value from 100 up.
        builder.pushTypeface(FontFactory.createNode(large_font ? 40f : 48f,
                600));
        builder.appendText("kcal");
        builder.closeNode();
        content = new TextNodeArray(builder);
        complicationViewer.setContent(content);
    }

    @Override
    public void create() {
        modelHealth = (HealthDataModel) ModelManager.instance.getOrCreateModel(ModelType.HEALTH, "default");
        DataModel2.beginChangeNotify(modelHealth, target);
        modelHealth.addListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        modelPreviewHealth = (HealthPreviewModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_HEALTH, "default");
        modelPreviewHealth.acquire();


        // The live value is read from the model during create so the first draw has real data;
        // previewMode starts true, so a fresh instance takes the sample branch.
        if (target == Target.NORMAL && !previewMode) {
            consumed = (int) FoodData.getValue(modelHealth.food);
        } else {
            // preview sample value
            consumed = (int) 350.0F;
        }

        // The icon is decoded from a file rather than an asset. If the file does not exist,
        // iconBitmap stays null, and that null is what getIconNode and setPrivacyContent pass to
        // the viewer.
        String filePath = c.f(WatchUtils.baseDirectory, "Normal/u06_food_icon.png");
        File file = new File(filePath);
        Bitmap resultBitmap = null;

        if(file.exists()) {
            resultBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            String message = "loadImageFromFile(): File not exist";
            a_2.y(message, filePath, "ImageLoader ");
        }
        iconBitmap = resultBitmap;
    }

    @Override
    public void destroy() {
        // Undoes create: ends change notification, removes the listener and releases the preview
        // model. Both fields are nulled, so create must run again before they are used.
        DataModel2.endChangeNotify(modelHealth, target);
        modelHealth.removeListener(DataSourceType.HEALTH_FOOD_VALUE, this);
        modelHealth = null;

        modelPreviewHealth.release();
        modelPreviewHealth = null;
    }

    @VisibleForTesting
    public int getFoodValue() {
        return consumed;
    }

    @Override
    public void notify(DataSourceKey key, DataValue data) {
        if (complicationViewer == null) {
            return;
        }

        // Only live updates that change the value cause a redraw; while preview is on or the
        // target is not NORMAL, the sample value stays.
        if (target == Target.NORMAL && !previewMode) {
            if (key.matches(DataSourceType.HEALTH_FOOD_VALUE)) {
                int newValue = data.asInt();
                if (consumed != newValue) {
                    consumed = newValue;
                    updateFood();
                }
            }
        }
    }

    @Override
    public void setComplicationViewer(IComplicationViewer viewer) {
        complicationViewer = viewer;
        // Registers what the slot opens and which base slot it fills before the first draw.
        complicationViewer.setDetailViewCommand(DetailViewCommand.SHOW_FOOD);
        complicationViewer.setComplicationBaseSlotInfo(Complication.FOOD);
        updateFood();
    }

    @Override
    public void setDeviceLockedMode(boolean deviceLocked) {
        // Only the flag is stored and the privacy content rebuilt; the normal content is left as
        // it is.
        this.deviceLocked = deviceLocked;
        setPrivacyContent();
    }

    @Override
    public void setPreviewMode(boolean enabled) {
        previewMode = enabled;
        if (target == Target.NORMAL && !previewMode) {
            consumed = (int) FoodData.getValue(modelHealth.food);
        } else {
            // preview sample value
            consumed = (int) 350.0F;
        }

        // reflect previewMode (enabled or disabled) in the view immediately
        updateFood();
        // The privacy content is rebuilt here as well, so both variants are current after a mode
        // switch.
        setPrivacyContent();
    }
}
