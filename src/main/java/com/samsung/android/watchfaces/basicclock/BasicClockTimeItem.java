/*
 * Shows the time on a BasicClockClockViewWidget that onCreate creates and adds to the base widget.
 * Hour and minute come from the live time model when the target may use normal data outside
 * preview mode, and from the preview time model otherwise; updateTime converts a 0-23 hour to
 * 12-hour form unless 24-hour mode is on. Language, 24-hour and hour-minute changes redraw the
 * clock and may start its effect, preview-mode switches start or end the effect, and an optional
 * BasicClockNotification recolours the clock. onDestroy ends any running effect and undoes the
 * model registrations made in onCreate.
 */
package com.samsung.android.watchfaces.basicclock;

import androidx.annotation.NonNull;

import com.samsung.android.watch.watchface.config.Target;
import com.samsung.android.watch.watchface.context.InstanceContext;
import com.samsung.android.watch.watchface.data.DataListener;
import com.samsung.android.watch.watchface.data.DataModel2;
import com.samsung.android.watch.watchface.data.DataSourceKey;
import com.samsung.android.watch.watchface.data.DataSourceType;
import com.samsung.android.watch.watchface.data.DataValue;
import com.samsung.android.watch.watchface.data.ModelLanguage;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.data.ModelType;
import com.samsung.android.watch.watchface.data.TimeModel2;
import com.samsung.android.watch.watchface.data.TimeModel;
import com.samsung.android.watch.watchface.item.FaceItem;
import com.samsung.android.watch.watchface.util.WatchUtils;

public class BasicClockTimeItem extends FaceItem implements DataListener, BasicClockNotification.ValueChangedListener {
    private static final String ID = "BasicClockTimeItem";
    private static final String TAG = "BasicClockTimeItem";
    private boolean updateCurrentTime = false;
    private ModelLanguage modelLanguage;
    private BasicClockClockViewWidget clockViewWidget;
    private TimeModel2 modelTime; //use time from DataSource for live updates
    private TimeModel modelPreviewTime; //use preview time for still previews and otherwise
    private BasicClockNotification colorNoti;
    private String color;
    private int clockViewX, clockViewY, clockViewW, clockViewH;

    public BasicClockTimeItem(Builder builder) {
        super(builder.context, ID, builder.target);
        this.clockViewX = builder.clockViewX;
        this.clockViewY = builder.clockViewY;
        this.clockViewW = builder.clockViewW;
        this.clockViewH = builder.clockViewH;
        this.color = builder.color;
        this.colorNoti = builder.colorNoti;
        if (colorNoti != null) {
            colorNoti.addValueChangedListener(this);
        }
    }

    /**
     * Draws the live time without the conditional effect, then starts the effect directly, so it
     * plays whatever normalAnimationShouldPlay returns.
     */
    private void startPreviewModeChangeAnimation() {
        int hour = modelTime.getHour24();
        int min = modelTime.timeState.minute;
        updateTime(hour, min, false);
        clockViewWidget.startEffect();
    }

    private void stopPreviewModeChangeAnimation() {
        clockViewWidget.endEffect();
    }

    /**
     * In 12-hour mode 13 to 23 become 1 to 11, 0 becomes 12 and 12 stays 12; then, if the language
     * model's country is JP, a 12 is shown as 0, so 00:30 and 12:15 both show hour 0. The effect
     * starts only when the caller allows it and normalAnimationShouldPlay agrees.
     */
    private void updateTime(int hour, int minute, boolean isAnimationAllowed) {
        // convert to 12-hour format; Japanese locale shows noon/midnight as 0
        if (!modelTime.timeState.is24Hour) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
            if (hour == 12 && modelLanguage.country.equals("JP")) {
                hour = 0;
            }
        }
        clockViewWidget.setHour(hour);
        clockViewWidget.setMinute(minute);
        if (isAnimationAllowed && normalAnimationShouldPlay()) {
            clockViewWidget.startEffect();
        }
    }

    @Override
    public void notify(DataSourceKey key, DataValue value) {
        // Nothing is redrawn in preview mode, for targets that cannot use normal data, or while an
        // effect is running, so a change never restarts an effect already in progress; other keys
        // fall to default.
        if (target.canUseNormalModelData() && !isPreviewMode() && !clockViewWidget.isEffectRunning()) {
            switch (key.sourceType) {
                case LANGUAGE_COUNTRY_CODE:
                case IS_24HOUR_MODE:
                case HOUR_0_23_MINUTE:
                    updateTime(modelTime.getHour24(), modelTime.timeState.minute, true);
                    break;
                default:
                    break;
            }
        }
    }

    //<editor-fold desc="Lifecycle">

    @Override
    public void onCreate() {
        // We need to start observing values we want to read
        modelTime = (TimeModel2) ModelManager.instance.getOrCreateModel(ModelType.TIME, "default");
        DataModel2.beginChangeNotify(modelTime, target);
        modelLanguage = (ModelLanguage) ModelManager.instance.getOrCreateModel(ModelType.LANGUAGE, "default");
        DataModel2.beginChangeNotify(modelLanguage, target);
        modelLanguage.addListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        modelTime.addListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.addListener(DataSourceType.HOUR_0_23_MINUTE, this);
        //Because we need preview time when visible is false, so use ModelType.PREVIEW_TIME model to get time.
        modelPreviewTime = (TimeModel) ModelManager.instance.getOrCreateModel(ModelType.PREVIEW_TIME, "default");
        // Set back to shown in onDestroy; this model supplies the time whenever live data is not
        // used.
        modelPreviewTime.onHide();


        clockViewWidget = new BasicClockClockViewWidget(context);
        clockViewWidget.setPosition(clockViewX, clockViewY);
        clockViewWidget.setSize(clockViewW, clockViewH);
        clockViewWidget.setClockColor(WatchUtils.parseHexColorWithAlpha(color));
        clockViewWidget.setUpdateChangedTimeOnly(false);
        getBaseWidget().add(clockViewWidget);

        // The first draw applies the same live-or-preview rule as notify and never starts an
        // effect.
        if (target.canUseNormalModelData() && !isPreviewMode()) {
            updateTime(modelTime.getHour24(), modelTime.timeState.minute, false);
        } else {
            updateTime(modelPreviewTime.getHour24(), modelPreviewTime.getMinute(), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running effect has its animator listener cleared and is then ended; the models are
        // released afterwards and set to null, so no method that reads them may run after this.
        if (clockViewWidget.isEffectRunning()) {
            clockViewWidget.setAnimatorListener(null);
            clockViewWidget.endEffect();
        }
        DataModel2.endChangeNotify(modelTime, target);
        modelTime.removeListener(DataSourceType.IS_24HOUR_MODE, this);
        modelTime.removeListener(DataSourceType.HOUR_0_23_MINUTE, this);

        DataModel2.endChangeNotify(modelLanguage, target);
        modelLanguage.removeListener(DataSourceType.LANGUAGE_COUNTRY_CODE, this);
        if (colorNoti != null) {
            colorNoti.delValueChangedListener(this);
        }

        modelPreviewTime.onShow();
        modelPreviewTime = null;
        modelTime = null;
        modelLanguage = null;
    }
    //</editor-fold>

    @Override
    public void onPreviewModeChanged(boolean isPreview) {
        // A visible NORMAL target plays the effect with live time; otherwise the effect is ended
        // and the clock is redrawn from live or preview time by the same rule as onCreate.
        if (target == Target.NORMAL && isVisible()) {
            startPreviewModeChangeAnimation();
            updateCurrentTime = true;
        } else if (target.canUseNormalModelData() && !isPreviewMode()) {
            stopPreviewModeChangeAnimation();
            updateTime(modelTime.getHour24(), modelTime.timeState.minute, false);
        } else {
            stopPreviewModeChangeAnimation();
            updateTime(modelPreviewTime.getHour24(), modelPreviewTime.getMinute(), false);
        }
    }

    @Override
    public void onValueChanged(String notiId, String value, String oldValue) {
        if (colorNoti != null) {
            // The matching notification's value is kept in color and applied to the widget at once
            // as a hex colour with alpha.
            if (notiId.equals(colorNoti.getNotiId())) {
                this.color = value;
                clockViewWidget.setClockColor(WatchUtils.parseHexColorWithAlpha(value));
            }
        }
    }

    /**
     * Unset geometry stays 0, and color and colorNoti stay null; without colorNoti the clock keeps
     * the builder colour.
     */
    public static class Builder {
        public InstanceContext context;
        private Target target;
        private int clockViewX, clockViewY, clockViewW, clockViewH;
        private String color;
        private BasicClockNotification colorNoti;

        public Builder(@NonNull InstanceContext context, @NonNull Target target) {
            this.context = context;
            this.target = target;
        }

        public BasicClockTimeItem build() {
            return new BasicClockTimeItem(this);
        }

        public Builder clockView(int x, int y, int w, int h) {
            this.clockViewX = x;
            this.clockViewY = y;
            this.clockViewW = w;
            this.clockViewH = h;
            return this;
        }

        public Builder color(String color) {
            this.color = color;
            return this;
        }

        public Builder colorNoti(BasicClockNotification notification) {
            colorNoti = notification;
            return this;
        }
    }
}
