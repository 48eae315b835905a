/*
 * Listens for the watch-face reload broadcast and, when it carries an instanceId belonging to
 * another instance, has the stylizer's simple result XML data reload with the key and value fixed
 * at construction.
 */
package com.samsung.android.watch.watchface.stylize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.watch.watchface.RealTimeInfo;
import com.samsung.android.watch.watchface.context.StateOwner;

public final class ReloadReceiver extends BroadcastReceiver {
    public final String reloadKey;
    public final String reloadValue;
    public final RealTimeInfo stylizer;

    public ReloadReceiver(RealTimeInfo realTimeInfo, String reloadKey, String reloadValue) {
        this.stylizer = realTimeInfo;
        this.reloadKey = reloadKey;
        this.reloadValue = reloadValue;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if ("com.samsung.android.watch.watchface.RELOAD".equals(intent.getAction())) {
            // A missing extra yields -1, which the check below treats as no reload; with extra 5
            // and own id 7 it reloads, with extra 7 it does not, and a null own id reloads for any
            // id.
            int intExtra = intent.getIntExtra("instanceId", -1);
            StateOwner instanceLogger = RealTimeInfo.getInstanceLogger(this.stylizer);
            Integer instanceId = this.stylizer.getFavoriteId();
            instanceLogger.getClass();
            // Only reload when the broadcast comes from another instance: the result XML of the
            // package and class is read again.
            if (intExtra != -1 && (instanceId == null || intExtra != instanceId)) {
                this.stylizer.getSimpleResultXmlData().reload(this.reloadKey, this.reloadValue);
            }
        }
    }
}
