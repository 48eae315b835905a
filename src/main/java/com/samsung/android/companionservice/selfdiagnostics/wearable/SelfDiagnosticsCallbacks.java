/*
 * One object implements several listener, logging and colour interfaces, and the kind fixed at
 * construction picks the branch each interface method runs. Each method reads kind on its own, so
 * one value can mean different things across interfaces: kind 3 logs a cancelled put in onCanceled
 * but reaches the default put-data-item failure handler in onFailure. The methods without a kind
 * check, log and onDataChanged, behave the same for every instance.
 */
package com.samsung.android.companionservice.selfdiagnostics.wearable;

import android.content.Intent;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.samsung.android.companionservice.service.pay.server.WatchPayServerApiRequester;
import com.samsung.android.companionservice.service.settings.wearable.DataClientExtKt;
import com.samsung.android.companionservice.tiles.message.TilesTxManager;
import com.samsung.android.companionservice.watchapps.tx.WatchAppsMessageSender;
import com.samsung.android.uhm.framework.ui.base.BaseFragment;
import com.samsung.android.watch.watchface.data.Callback2;
import com.samsung.android.watch.watchface.text.ColorSource;
import com.samsung.android.watch.watchface.util.Marker;
import com.samsung.android.waterplugin.activity.Navigator;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Shared callback implementation; kind selects which handler runs.
 */
public final class SelfDiagnosticsCallbacks implements OnFailureListener, HttpLoggingInterceptor.Logger, OnCanceledListener, Navigator.IntentHandler, Marker, Callback2, ColorSource {
    /**
     * Never changes after construction. A value not listed in a method's switch or if falls to
     * that method's default or else branch.
     */
    public final int kind;

    public SelfDiagnosticsCallbacks(int kind) {
        this.kind = kind;
    }

    /**
     * Takes no action for any kind.
     */
    @Override // com.samsung.android.watch.watchface.data.Callback2
    public void onDataChanged() {
    }

    @Override // com.samsung.android.waterplugin.activity.Navigator.IntentHandler
    public void addDataToIntent(Intent intent) {
        // Kind 9 passes the intent to BaseFragment.g, and every other kind passes it to
        // BaseFragment.c.
        if (this.kind == 9) {
            BaseFragment.g(intent);
        } else {
            BaseFragment.c(intent);
        }
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public void onCanceled() {
        // Kind 3 logs a cancelled put, and every other kind logs a cancelled get.
        if (this.kind == 3) {
            DataClientExtKt.logPutDataItemCancelled();
        } else {
            DataClientExtKt.logGetDataItemCancelled();
        }
    }

    @Override // com.samsung.android.watch.watchface.text.ColorSource
    public int getColor() {
        // Only kinds 14 and 22 differ. Kind 14 returns -1 with its alpha component set to 127 by
        // ColorUtils, and kind 22 returns -16777216. Every other kind returns -1, including values
        // outside 0 to 28 through the default branch.
        switch (this.kind) {
            case 0:
                return -1;
            case 1:
            default:
                return -1;
            case 2:
                return -1;
            case 3:
                return -1;
            case 4:
                return -1;
            case 5:
                return -1;
            case 6:
                return -1;
            case 7:
                return -1;
            case 8:
                return -1;
            case 9:
                return -1;
            case 10:
                return -1;
            case 11:
                return -1;
            case 12:
                return -1;
            case 13:
                return -1;
            case 14:
                return ColorUtils.setAlphaComponent(-1, 127);
            case 15:
                return -1;
            case 16:
                return -1;
            case 17:
                return -1;
            case 18:
                return -1;
            case 19:
                return -1;
            case 20:
                return -1;
            case 21:
                return -1;
            case 22:
                return -16777216;
            case 23:
                return -1;
            case 24:
                return -1;
            case 25:
                return -1;
            case 26:
                return -1;
            case 27:
                return -1;
            case 28:
                return -1;
        }
    }

    @Override // okhttp3.logging.HttpLoggingInterceptor.Logger
    public void log(String message) {
        // Every kind forwards OkHttp log lines to the same WatchPayServerApiRequester logger.
        WatchPayServerApiRequester.logMessage(message);
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        // Kinds 0, 2, 4, 6 and 7 each reach their own handler. Every other kind, for example 1 or
        // 3, is reported to WatchAppsMessageSender as a put-data-item failure.
        switch (this.kind) {
            case 0:
                SDMessageSender.onSendFailure(exc);
                return;
            case 2:
                DataClientExtKt.logPutDataItemException(exc);
                return;
            case 4:
                DataClientExtKt.logGetDataItemAsyncException(exc);
                return;
            case 6:
                TilesTxManager.onPutDataFailure(exc);
                return;
            case 7:
                WatchAppsMessageSender.onGetDataItemFailure(exc);
                return;
            default:
                WatchAppsMessageSender.onPutDataItemFailure(exc);
                return;
        }
    }
}
