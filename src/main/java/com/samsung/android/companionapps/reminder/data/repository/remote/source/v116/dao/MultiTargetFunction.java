/*
 * Wraps many unrelated one-argument callbacks in one Function1 type, drawn from the reminder,
 * sync, weather, voice recorder, world clock, connection and other modules. The integer given at
 * construction chooses which static helper receives the argument. Each branch casts the untyped
 * argument to the type its helper expects and returns that helper's result, so a caller must pair
 * each classId with an argument of the matching type. The object holds no other state, so one
 * instance can be invoked any number of times.
 */
package com.samsung.android.companionapps.reminder.data.repository.remote.source.v116.dao;

import android.content.Context;

import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionapps.reminder.data.model.Text;
import com.samsung.android.companionapps.reminder.sync.DataLayerUtil;
import com.samsung.android.companionapps.reminder.sync.synchronizer.request.ReminderItemRequestV2;
import com.samsung.android.companionapps.telephonyui.simcardmanager.util.PhoneSimInfoUtil;
import com.samsung.android.companionapps.voicerecorder.backup.VoiceRecorderSmartSwitchReceiver;
import com.samsung.android.companionapps.voicerecorder.util.VoiceRecorderNotificationController;
import com.samsung.android.companionapps.weather.data.source.impl.WeatherWatchDeviceDataStoreKt;
import com.samsung.android.companionapps.weather.notification.NotificationHelper;
import com.samsung.android.companionapps.weather.usecase.SendError;
import com.samsung.android.companionapps.weather.usecase.SendMobileCondition;
import com.samsung.android.companionapps.weather.usecase.SendNotification;
import com.samsung.android.companionapps.weather.usecase.SendRemote;
import com.samsung.android.companionapps.weather.usecase.SendStandalone;
import com.samsung.android.companionapps.weather.usecase.SendStandby;
import com.samsung.android.companionapps.weather.usecase.SendWeatherData;
import com.samsung.android.companionapps.worldclock.sync.Sender;
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageReceiver;
import com.samsung.android.companionservice.aboutgalaxywearable.messenger.WatchDumpMessageSender;
import com.samsung.android.companionservice.backuprestore.GoogleAccountManager;
import com.samsung.android.companionservice.cmc.companion.CmcWearableListenerService;
import com.samsung.android.companionservice.cmc.controller.CmcController;
import com.samsung.android.companionservice.connection.database.ConnectionTableDao_Impl;

import java.nio.file.Path;
import java.util.Calendar;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

/**
 * Shared function object; classId selects which single-argument lambda body runs.
 */
public final class MultiTargetFunction implements Function1 {
    /**
     * Fixed at construction. Values 0 to 28 select a named case, and every other value, negative
     * or larger, falls to the default branch.
     */
    public final int classId;

    public MultiTargetFunction(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object o) {
        // An argument of the wrong type fails with ClassCastException at the cast, before the
        // helper runs.
        switch (classId) {
            // Ids 0 and 1 both take a reminder Text and route it to ContentsDao.
            case 0:
                return ContentsDao.convertText((Text) o);
            case 1:
                return ContentsDao.describeText((Text) o);
            // Ids 2 and 4 take a wearable Node, and id 3 takes a String.
            case 2:
                return DataLayerUtil.extractNodeId((Node) o);
            case 3:
                return DataLayerUtil.isNotInKidsMode((String) o);
            case 4:
                return DataLayerUtil.extractPeerNodeId((Node) o);
            case 5:
                return ReminderItemRequestV2.parseRequest((String) o);
            case 6:
                return PhoneSimInfoUtil.Companion.streamOf((Collection) o);
            case 7:
                return VoiceRecorderSmartSwitchReceiver.handlePath((Path) o);
            case 8:
                return ((VoiceRecorderNotificationController.Companion) null).createInstance((String) o);
            case 9:
                return WeatherWatchDeviceDataStoreKt.getMigrations((Context) o);
            // Ids 10 and 11 each derive a key from the same kind of Calendar argument.
            case 10:
                return NotificationHelper.getYearKey((Calendar) o);
            case 11:
                return NotificationHelper.getDayOfYearKey((Calendar) o);
            // Ids 12 through 18 each forward a Boolean send result to a different weather use
            // case.
            case 12:
                return SendError.onSendResult((Boolean) o);
            case 13:
                return SendMobileCondition.onSendResult((Boolean) o);
            case 14:
                return SendNotification.onSendResult((Boolean) o);
            case 15:
                return SendRemote.onSendResult((Boolean) o);
            case 16:
                return SendStandalone.onSendResult((Boolean) o);
            case 17:
                return SendStandby.onSendResult((Boolean) o);
            case 18:
                return SendWeatherData.onSendResult((Boolean) o);
            // Id 19 expects a wearable DataItem.
            case 19:
                return Sender.Companion.onMessageSent((DataItem) o);
            // Void has no instances, so the only argument that passes this cast is null.
            case 20:
                return WatchDumpMessageReceiver.onReceiveFileSucceeded((Void) o);
            // Id 21 expects a boxed Integer.
            case 21:
                return WatchDumpMessageSender.handleSendSuccess((Integer) o);
            case 22:
                return GoogleAccountManager.handleResult((com.google.android.libraries.wear.common.result.a_2) o);
            // Ids 23 and 24 both test a wearable Node.
            case 23:
                return CmcWearableListenerService.isNearbyNode((Node) o);
            case 24:
                return CmcWearableListenerService.isNodeNearby((Node) o);
            case 25:
                return CmcController.logError((Throwable) o);
            // Ids 26 to 28 each test a String through CmcController.
            case 26:
                return CmcController.isLteSupportCapability((String) o);
            case 27:
                return CmcController.isLteSupportCapabilityKey((String) o);
            case 28:
                return CmcController.isLteSupportCapabilityName((String) o);
            // The default also absorbs any unknown id. A wrong id is therefore not rejected; it
            // runs runGetAll, which needs an SQLiteConnection argument.
            default:
                return ConnectionTableDao_Impl.runGetAll((SQLiteConnection) o);
        }
    }
}
