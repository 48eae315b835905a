/*
 * Shows the day of the month as an image over a small background at (248,164), 40x32, with a tap
 * area over the same rectangle and a CALENDAR complication type. The day comes from the shared
 * time model, which calls notify on DAY changes. Preview mode and targets that cannot use normal
 * model data show a fixed day instead. onCreate acquires the models before building widgets,
 * because the first updateDate reads them; onDestroy stops notifications and releases the models
 * in reverse.
 */
package com.samsung.android.watchfaces.endangeredanimal;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.complication.PairAndDetachModeUtil;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBase;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.R;

import java.util.Locale;

/**
 *   Date Complication
 */

public class EndangeredAnimalDateItem extends ComplicationBase implements DataListener {
    private static final String TAG = "EndangeredAnimalDateItem";
    private static final String ID = "EndangeredAnimalDateItem";

    /**
     * An asset name is this prefix plus either "bg.png" for the background or a two-digit day plus
     * DATE_ASSET_PATH_SUFFIX.
     */
    private static final String DATE_DIR_PREFIX = "endangered_animals_date_" ;
    private static final String DATE_BG_PATH = DATE_DIR_PREFIX + "bg.png";
    private final static String DATE_ASSET_PATH_SUFFIX = ".png";

    private FaceWidget baseWidget;
    private BitmapLoader imageLoader;

    private ImageWidget complicationDate;

    /**
     * Live time source, read for dayOfMonth and set to null in onDestroy.
     */
    private TimeModel2 modelTime;
    /**
     * Acquired in onCreate and released in onDestroy.
     */
    private TimeModel modelPreviewTime;

    public EndangeredAnimalDateItem(@NonNull InstanceContext instanceContext, @NonNull Target target) {
        super(instanceContext, ID, target);
    }

    /**
     * The background and the day image share one rectangle; the tap rect (248,164)-(288,196) is
     * the same 40x32 area.
     */
    private void createComplicationDate(){
        // complication date background
        ImageWidget complicationDatesBackground;
        complicationDatesBackground = new ImageWidget();
        complicationDatesBackground.setGeometry(
                248, 164,
                40,    32);
        complicationDatesBackground.setImage(imageLoader.loadBitmap(DATE_BG_PATH));
        baseWidget.add(complicationDatesBackground);

        // set the tap area
        setTapAreaRectangle(new Rect(248, 164,
                288, 196), false);
        setComplication(ComplicationBaseData.Complication.CALENDAR);

        // complication date
        complicationDate = new ImageWidget();
        complicationDate.setGeometry(248, 164,
                40, 32);
        // Needs modelTime and imageLoader, both set in onCreate before this method runs.
        updateDate();
        baseWidget.add(complicationDate);
    }

    /**
     * Returns early when the phone is detached, then opens the MAIN activity for the APP_CALENDAR
     * category in a new, cleared task; if no activity matches, the exception is swallowed.
     */
    private void launchCalendarApp() {
        if(PairAndDetachModeUtil.isPhoneDetached(context)) return;

        Intent launchIntent = new Intent();
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.APP_CALENDAR");

        try {
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Sets the day the image displayed in complication, each time when day changed
     */
    private void updateDate() {
        // The live day is used only when the target allows normal model data and preview is off;
        // otherwise 28 is shown.
        int pDay;
        if(target.canUseNormalModelData() && !isPreviewMode())
            pDay = modelTime.timeState.dayOfMonth;
        else
            pDay = 28; // fixed day shown in preview

        // Locale.US keeps ASCII digits; day 5 gives "endangered_animals_date_05.png".
        String asset = DATE_DIR_PREFIX + String.format(Locale.US, "%02d", pDay) + DATE_ASSET_PATH_SUFFIX;
        complicationDate.setImage(imageLoader.loadBitmap(asset));
        // The spoken text uses the unpadded day, for example the date name followed by ", 5".
        setScreenReaderDescription(context.getString(R.string.compl_name_date) + ", " +  pDay);
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Only DAY keys redraw; other keys are ignored.
        if (key.matches(DataSourceType.DAY)) {
            updateDate();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Get the model instance
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Add listener to update DAY (Date only)
        modelTime.addListener(DataSourceType.DAY, this);
        // Enable accessing DAY model.
        DataModel2.beginChangeNotify(modelTime, target);
        // request time data to preview given time
        modelPreviewTime = (TimeModel)ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Paired with release in onDestroy.
        modelPreviewTime.acquire();

        baseWidget = getBaseWidget();
        baseWidget.setGeometry(0, 0, 360, 360);
        imageLoader = new BitmapLoader(context);

        createComplicationDate();
    }

    @Override
    public void onDestroy() {
        // Notifications stop and the listener is removed before the references are cleared, so no
        // callback reads a null model.
        super.onDestroy();

        // Disable accessing DAY model.
        DataModel2.endChangeNotify(modelTime, target);
        // Remove listeners
        modelTime.removeListener(DataSourceType.DAY, this);
        modelTime = null;
        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onPreviewModeChanged(boolean isPreviewModeEnabled) {
        super.onPreviewModeChanged(isPreviewModeEnabled);

        // Switches between the live day and the fixed preview day.
        updateDate();
    }
}
