/*
 * Shows the day of month on the face as one of 31 prebuilt images, tinted with a color that can
 * change at runtime. The builder supplies geometry, an initial color and an optional notification
 * source, and the constructor registers for its color changes. onCreate builds the image widget,
 * subscribes to the time model's DAY_0_30 source and draws either today or a fixed preview day.
 * notify swaps the image as the day changes and onValueChanged recolors it. onDestroy unregisters
 * both listeners and releases the models.
 */
package com.samsung.android.watchfaces.premiumanalog.complication;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionservice.watchapps.utils.WatchFaceUtils;
import com.samsung.android.watch.watchface.complicationbase.ComplicationBaseData;
import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.util.BitmapLoader;
import com.samsung.android.watch.watchface.util.WatchUtils;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;
import com.samsung.android.watchfaces.premiumanalog.PremiumAnalogueNotification;

public class PremiumAnalogFixedComplicationDay extends PremiumAnalogComplicationItem implements DataListener, PremiumAnalogueNotification.ValueChangedListener {

    private static final String ID = PremiumAnalogFixedComplicationDay.class.getSimpleName();
    private static final String TAG = PremiumAnalogFixedComplicationDay.class.getSimpleName();

    /**
     * Index i holds the image for day i + 1, so a 0-based day maps straight to its file: the 15th
     * gives index 14 and image 15. Valid indices are 0 through 30.
     */
    private static final String[] dayImage = {
            "Bg/date/premium_analog_date_01.png",
            "Bg/date/premium_analog_date_02.png",
            "Bg/date/premium_analog_date_03.png",
            "Bg/date/premium_analog_date_04.png",
            "Bg/date/premium_analog_date_05.png",
            "Bg/date/premium_analog_date_06.png",
            "Bg/date/premium_analog_date_07.png",
            "Bg/date/premium_analog_date_08.png",
            "Bg/date/premium_analog_date_09.png",
            "Bg/date/premium_analog_date_10.png",
            "Bg/date/premium_analog_date_11.png",
            "Bg/date/premium_analog_date_12.png",
            "Bg/date/premium_analog_date_13.png",
            "Bg/date/premium_analog_date_14.png",
            "Bg/date/premium_analog_date_15.png",
            "Bg/date/premium_analog_date_16.png",
            "Bg/date/premium_analog_date_17.png",
            "Bg/date/premium_analog_date_18.png",
            "Bg/date/premium_analog_date_19.png",
            "Bg/date/premium_analog_date_20.png",
            "Bg/date/premium_analog_date_21.png",
            "Bg/date/premium_analog_date_22.png",
            "Bg/date/premium_analog_date_23.png",
            "Bg/date/premium_analog_date_24.png",
            "Bg/date/premium_analog_date_25.png",
            "Bg/date/premium_analog_date_26.png",
            "Bg/date/premium_analog_date_27.png",
            "Bg/date/premium_analog_date_28.png",
            "Bg/date/premium_analog_date_29.png",
            "Bg/date/premium_analog_date_30.png",
            "Bg/date/premium_analog_date_31.png",
    };

    /**
     * Optional; when the builder has none, the color set at creation never changes.
     */
    private PremiumAnalogueNotification colorNoti = null;

    private int baseX, baseY, baseW, baseH;
    private String color;
    private FaceWidget base;
    private ImageWidget date;
    private BitmapLoader imageLoader;
    private TimeModel2 model;
    private TimeModel modelPreviewTime;
    private Target target;
    /**
     * 0-based index of the day last drawn.
     */
    private int day;

    public PremiumAnalogFixedComplicationDay(Builder builder) {
        super(PremiumAnalogFixedComplicationDay.Builder.getContext(builder), ID, PremiumAnalogFixedComplicationDay.Builder.getTarget(builder));

        target = PremiumAnalogFixedComplicationDay.Builder.getTarget(builder);
        color = PremiumAnalogFixedComplicationDay.Builder.getColor(builder);
        baseX = PremiumAnalogFixedComplicationDay.Builder.getBaseX(builder);
        baseY = PremiumAnalogFixedComplicationDay.Builder.getBaseY(builder);
        baseW = PremiumAnalogFixedComplicationDay.Builder.getBaseW(builder);
        baseH = PremiumAnalogFixedComplicationDay.Builder.getBaseH(builder);
        colorNoti = PremiumAnalogFixedComplicationDay.Builder.getColorNoti(builder);

        // Registration happens at construction, before onCreate, and is undone in onDestroy.
        if (colorNoti != null) {
            colorNoti.addValueChangedListener(this);
        }
    }

    private void updateDay(int idx) {
        // idx must lie in 0..30, or the array access throws ArrayIndexOutOfBoundsException; the
        // path is resolved against WatchUtils.baseDirectory.
        WatchFaceUtils.setWidgetImage(imageLoader, WatchUtils.baseDirectory, dayImage[idx], date);
    }

    @Override
    public void notify(DataSourceKey sourceKey, DataValue value) {
        // Updates are ignored in preview or when the target disallows normal data, so the preview
        // image stays on its fixed day. Only DAY_0_30 is handled.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            if (sourceKey.sourceType == DataSourceType.DAY_0_30) {
                // The value is already 0-based, matching dayImage indices.
                day = value.asInt();
                updateDay(day);
            }
        }
    }

    @Override
    public void onCreate() {
        AppLog.log( TAG, "onCreate()");

        base = getBaseWidget();
        base.setGeometry(baseX, baseY, baseW, baseH);

        // The loader must exist before the first updateDay call below.
        imageLoader = new BitmapLoader(context);

        date = new ImageWidget();
        date.setGeometry(0, 0, baseW, baseH);
        // Color from the builder, or its default if color() was never called.
        date.setColor(color);
        base.add(date);

        model = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        // Change notification starts before the listener is added; onDestroy undoes both.
        DataModel2.beginChangeNotify(model, target);

        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        modelPreviewTime.acquire();

        model.addListener(DataSourceType.DAY_0_30, this);

        if (target.canUseNormalModelData() && !isPreviewMode()) {
            // dayOfMonth runs 1 to 31, so subtracting 1 gives 0 to 30; the 1st gives index 0.
            day = model.timeState.dayOfMonth - 1;
        } else {
            // Fixed preview day: index 27 shows image 28.
            day = 27;
        }

        updateDay(day);
        // Tap area in face coordinates, the same rectangle as the base geometry.
        setTapAreaRectangle(new Rect(baseX, baseY, baseX + baseW, baseY + baseH), false);
        setComplication(ComplicationBaseData.Complication.CALENDAR);
        createTapFilter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Mirrors the null check in the constructor.
        if (colorNoti != null) {
            colorNoti.delValueChangedListener(this);
        }

        // Undoes the onCreate setup: notification stops, the DAY_0_30 listener is removed, and the
        // preview model is released.
        DataModel2.endChangeNotify(model, target);
        model.removeListener(DataSourceType.DAY_0_30, this);
        model = null;
        modelPreviewTime.release();
        modelPreviewTime = null;
    }

    @Override
    public void onValueChanged(String notiName, String notiColor, String notiId) {
        // Reacts only when notiName matches this source's id; colorNoti is non-null here because
        // the listener is registered only when it exists.
        if (notiName.equals(colorNoti.getNotiId())) {
            date.setColor(notiColor);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
    }

    public static class Builder {
        private InstanceContext context;
        private Target target;

        private int baseX, baseY, baseW, baseH;
        /**
         * Used when color() is never called on the builder.
         */
        private String color = "#FFFFFFFF";
        private PremiumAnalogueNotification colorNoti;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public static InstanceContext getContext(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.context;
        }

        public static Target getTarget(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.target;
        }

        public static int getBaseX(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.baseX;
        }

        public static int getBaseY(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.baseY;
        }

        public static int getBaseW(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.baseW;
        }

        public static int getBaseH(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.baseH;
        }

        public static String getColor(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.color;
        }

        public static PremiumAnalogueNotification getColorNoti(PremiumAnalogFixedComplicationDay.Builder builder) {
            return builder.colorNoti;
        }

        /**
         * Stores the base rectangle and returns this for chaining; a second call overwrites the
         * first.
         */
        public PremiumAnalogFixedComplicationDay.Builder baseGeometry(int x, int y, int w, int h) {
            baseX = x;
            baseY = y;
            baseW = w;
            baseH = h;
            return this;
        }

        public PremiumAnalogFixedComplicationDay.Builder color(String c) {
            color = c;
            return this;
        }

        public PremiumAnalogFixedComplicationDay.Builder colorNoti(PremiumAnalogueNotification n) {
            colorNoti = n;
            return this;
        }

        /**
         * Builds a new item from the builder's current state; the constructor registers it with
         * colorNoti if one was set.
         */
        public PremiumAnalogFixedComplicationDay build() {
            return new PremiumAnalogFixedComplicationDay(this);
        }

    }
}
