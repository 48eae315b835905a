/*
 * Data model that keeps one selected world-clock city and logs its lifecycle steps. onCreate
 * builds the helper monitor and a default city, and onDestroy drops the helper. Code that uses
 * clockHelper therefore needs onCreate to have run and onDestroy not yet. setCityFromBundle
 * overwrites the current city in place. copyCity gives callers a separate CityInfo that later
 * updates leave alone.
 */
package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.hadoopz.MyDroidLib.orm.core.AppLog;
import com.samsung.android.companionapps.cameracontroller.interfaceconnection.MessageDispatchHandler;
import com.samsung.android.watch.watchface.StringIds;
import com.samsung.android.watch.watchface.util.SystemReadyMonitor;

public final class WorldClockModel extends DataModel2 {
    public CityInfo city;
    public SystemReadyMonitor clockHelper;

    @Override
    public final void onListenerAdded(DataSourceType type) {
    }

    @Override
    public final void onListenerRemoved(DataSourceType type) {
    }

    public WorldClockModel(Context context, String name) {
        super(context, name);
    }

    @Override
    public final void onCreate() {
        AppLog.log("ModelWorldClock", "create");
        this.clockHelper = new SystemReadyMonitor(this.context);
        this.clockHelper.getClass();
        // The display name comes from a string resource; the remaining fields take CityInfo's
        // one-argument defaults.
        this.city = new CityInfo(this.context.getString(StringIds.city_name_london));
        new Messenger(new Handler(Looper.getMainLooper(), new MessageDispatchHandler(this, 7)));
    }

    @Override
    public final void onDestroy() {
        AppLog.log("ModelWorldClock", "destroy");
        this.clockHelper.getClass();
        this.clockHelper.getClass();
        // Nulling the helper means any later call that touches clockHelper throws until onCreate
        // runs again.
        this.clockHelper = null;
    }

    @Override
    public final void onActive() {
        AppLog.log("ModelWorldClock", "registerReceiver: isRegistered [false], mName [" + this.name + "], isChangeNotifyRequested [" + isNotifying() + "])");
        if (isNotifying()) {
            this.clockHelper.getClass();
        }
    }

    @Override
    public final void onInactive() {
    }

    @Override
    public final void onShow() {
        AppLog.log("ModelWorldClock", "onPause");
    }

    @Override
    public final void onHide() {
        AppLog.log("ModelWorldClock", "onResume");
        this.clockHelper.getClass();
        AppLog.log("ModelWorldClock", "system is not ready yet!! request it later!!");
        this.clockHelper.getClass();
    }

    /**
     * Reads this.city, so onCreate must have run first. Copying field by field means a later
     * setCityFromBundle leaves the returned object unchanged.
     */
    public final CityInfo copyCity() {
        CityInfo city2 = this.city;
        CityInfo cityInfo = new CityInfo();
        cityInfo.id = city2.id;
        cityInfo.name = city2.name;
        cityInfo.countryName = city2.countryName;
        cityInfo.gmtOffset = city2.gmtOffset;
        cityInfo.timeZonePath = city2.timeZonePath;
        return cityInfo;
    }

    @Override
    public final void onActiveChanged(boolean z) {
    }

    public final void logNotReady() {
        this.clockHelper.getClass();
        AppLog.log("ModelWorldClock", "system is not ready yet!! try it later");
    }

    public final void checkPendingUpdate() {
        if (isNotifying()) {
            this.clockHelper.getClass();
        }
    }

    /**
     * Missing keys yield id -1 and offset 0.0, and missing strings yield null. Because the
     * existing object is changed, anyone holding this.city directly sees the new values.
     */
    public final void setCityFromBundle(Bundle data) {
        this.city.id = data.getInt("city_id", -1);
        this.city.name = data.getString("city");
        this.city.countryName = data.getString("country");
        this.city.gmtOffset = data.getFloat("city_gmt", 0.0f);
        this.city.timeZonePath = data.getString("timezone_path");
    }
}
