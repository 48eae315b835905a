/*
 * Tracks battery scale, level, charging and low state from BATTERY_CHANGED intents and dispatches
 * each change. onCreate reads the sticky broadcast once, then tries to register the live receiver.
 * onActive and onHide (when there are listeners) register the receiver; onInactive, onShow and
 * onDestroy unregister it. handleBatteryIntent compares each extra with the stored value and
 * dispatches the ones that changed. It also recomputes BATTERY_PERCENT when scale or level moved.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.util.WatchUtils;

import java.util.Locale;

public final class BatteryModel2 extends DataModel2 {
    /**
     * These fields start at Java defaults (0 and false), so the first intent counts as a change
     * for any value that differs from those.
     */
    public int scale;
    public int level;
    public boolean charging;
    public boolean batteryLow;
    public boolean receiverRegistered;
    public com.google.firebase.iid.h receiver;

    @Override
    public final void onCreate() {
        AppLog.info("ModelBattery", "create");
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // A null receiver registers nothing and returns the last sticky BATTERY_CHANGED intent, or
        // null if there is none; handleBatteryIntent ignores null.
        Intent i = this.context.registerReceiver(null, intentFilter);
        this.handleBatteryIntent(i);
        this.registerReceiver();
    }

    @Override
    public final void onListenerAdded(DataSourceType dataSourceType) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType dataSourceType) {
    }

    @Override
    public final void onActive() {
        this.registerReceiver();
    }

    @Override
    public final void onInactive() {
        this.unregisterReceiver();
    }

    @Override
    public final void onActiveChanged(boolean active) {
    }

    @Override
    public final void onHide() {
        if (!this.listeners.isEmpty()) {
            this.registerReceiver();
        }
    }

    @Override
    public final void onShow() {
        this.unregisterReceiver();
    }

    @Override
    public final void onDestroy() {
        AppLog.info("ModelBattery", "destroy");
        this.unregisterReceiver();
    }

    public final void handleBatteryIntent(Intent batteryIntent) {
        if (batteryIntent == null) {
            return;
        }
        int newScale = batteryIntent.getIntExtra("scale", -1);
        int newLevel = batteryIntent.getIntExtra("level", -1);
        int status = batteryIntent.getIntExtra("status", -1);
        boolean battLow = batteryIntent.getBooleanExtra("battery_low", false);
        boolean isCharging = false;
        // Status 2 is charging, 5 is full.
        if (status == 2 || status == 5) {
            isCharging = true;
        }

        AppLog.info("ModelBattery", "scale[" + newScale + "] level[" + newLevel + "] status[" + status + "] isCharging[" + isCharging + "] batteryLow[" + battLow + "]");

        // notify tracks only scale and level, the inputs of batteryPercent. Changes in charging or
        // low status dispatch their own keys without a percent update.
        boolean notify = false;

        if (newScale != this.scale) {
            this.scale = newScale;
            notify = true;
        }
        if (newLevel != this.level) {
            this.level = newLevel;
            AppLog.info("ModelBattery", "notify BATTERY_LEVEL[" + this.level + "]");
            this.dispatch(new DataSourceKey(DataSourceType.BATTERY_LEVEL), new DataValue(this.level));
            notify = true;
        }
        if (isCharging != this.charging) {
            this.charging = isCharging;
            AppLog.info("ModelBattery", "notify BATTERY_CHARGING_STATUS[" + this.charging + "]");
            this.dispatch(new DataSourceKey(DataSourceType.BATTERY_CHARGING_STATUS), new DataValue(this.charging));
        }
        if (battLow != this.batteryLow) {
            this.batteryLow = battLow;
            AppLog.info("ModelBattery", "notify BATTERY_LOW_STATUS[" + this.batteryLow + "]");
            this.dispatch(new DataSourceKey(DataSourceType.BATTERY_LOW_STATUS), new DataValue(this.batteryLow));
        }
        if (notify) {
            AppLog.info("ModelBattery", "notify BATTERY_PERCENT[" + this.batteryPercent() + "]");
            this.dispatch(new DataSourceKey(DataSourceType.BATTERY_PERCENT), new DataValue(this.batteryPercent()));
        }
    }

    public final void registerReceiver() {
        // Does nothing before start, while isNotifying() is false, or when already registered. The
        // flag is set before registering so a second call cannot register twice.
        if (!this.receiverRegistered && this.isNotifying() && this.started) {
            AppLog.info("ModelBattery", "registerReceiver");
            this.receiverRegistered = true;
            IntentFilter f = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            this.context.registerReceiver(this.receiver, f);
        }
    }

    public final void unregisterReceiver() {
        // Repeated calls after the first do nothing because the flag is cleared here.
        if (this.receiverRegistered) {
            AppLog.info("ModelBattery", "unregisterReceiver");
            this.receiverRegistered = false;
            WatchUtils.unregisterReceiverSafely(this.context, this.receiver);
        }
    }

    public final int batteryPercent() {
        // A scale of 0, including the state before any intent, yields 0 instead of an infinite or
        // NaN ratio.
        if (this.scale == 0) {
            return 0;
        }
        // Rounds level/scale to a whole percent before passing it to WatchUtils.clampToRange with
        // bounds 0 and 100. For example, level 37 of scale 40 is 92.5, which rounds to 93.
        int raw = (int)Math.round(this.level * 100.0 / this.scale);
        return (int)WatchUtils.clampToRange(0.0f, 100.0f, raw);
    }

    public final String percentText() {
        String result;
        // The charging flag picks which format string receives the percent; both are formatted in
        // the default locale.
        if (this.charging) {
            result = String.format(Locale.getDefault(),
                    this.context.getString(StringIds.compl_battery_percent_charging), this.batteryPercent());
        } else {
            result = String.format(Locale.getDefault(),
                this.context.getString(StringIds.compl_battery_percent), this.batteryPercent());
        }
        return result;
    }

    public BatteryModel2(Context context, String filter) {
        super(context, filter);
        this.receiver = new com.google.firebase.iid.h(this, 5);
    }
}
