/*
 * Packs two strings and a selector into one Function1 so that many unrelated callbacks can share a
 * single class: DAO statements run on a SQLiteConnection, calendar-child and watch-face matchers,
 * watch-face listener notifications, a data-item result handler and a settings result. Each call
 * to invoke casts the argument to the type its branch expects and passes both strings unchanged to
 * a static helper. What the two strings mean is fixed by whichever caller built the instance with
 * that selector.
 */
package com.samsung.android.companionapps.bixby.infrastructure.repository;

import androidx.sqlite.SQLiteConnection;

import com.google.android.gms.wearable.DataItem;
import com.samsung.android.companionapps.calendar.common.account.CalendarChild;
import com.samsung.android.companionapps.calendar.common.model.ManageCalendarModelImpl;
import com.samsung.android.companionapps.gallery.datamodel.DataMapRequest;
import com.samsung.android.companionservice.aidl.watchface.ExWatchFace;
import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;
import com.samsung.android.companionservice.notifications.model.history.database.NotificationHistoryDao_Impl;
import com.samsung.android.companionservice.service.SettingsCompanion;
import com.samsung.android.companionservice.service.WatchFaceCompanion;
import com.samsung.android.companionservice.service.WatchFaceCompanionDataManagerListener;
import com.samsung.android.companionservice.watchface.manager.WatchFaceDataMap;

import kotlin.jvm.functions.Function1;

/** Shared lambda holder: the selector picks which two-string callback runs on the argument. */
public final class DelegatingInvoker implements Function1 {
    public final int selector;
    public final String first;
    public final String second;

    /**
     * The selector is stored as given and not range-checked; an unknown value only shows up later,
     * when invoke reaches the default branch.
     */
    public DelegatingInvoker(String first, String second, int selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast in each branch must match the object the caller passes; passing, say, a
        // connection to a listener branch throws ClassCastException.
        switch (this.selector) {
            case 0:
                return WearBixbyCacheDao_Impl.queryByTwoStrings(this.first, this.second, (SQLiteConnection) obj);
            case 1:
                return WearBixbyCacheDao_Impl.updateByTwoStrings(this.first, this.second, (SQLiteConnection) obj);
            case 2:
                return WearBixbyCacheDao_Impl.queryDefaultByTwoStrings(this.first, this.second, (SQLiteConnection) obj);
            case 3:
                return ManageCalendarModelImpl.childMatchesAccount(this.first, this.second, (CalendarChild) obj);
            case 4:
                return ManageCalendarModelImpl.childMatchesName(this.first, this.second, (CalendarChild) obj);
            case 5:
                return DataMapRequest.handleRequestResult(this.first, this.second, (DataItem) obj);
            case 6:
                return NotificationHistoryDao_Impl.removePackageHistoriesStatement(this.first, this.second, (SQLiteConnection) obj);
            case 7:
                // The argument arrives as an Integer, so a primitive int result passed in is boxed
                // by the caller.
                return SettingsCompanion.onSettingResult(this.first, this.second, (Integer) obj);
            case 8:
                return WatchFaceCompanion.notifyLiveStreamListener(this.first, this.second, (IWatchFaceEventListener) obj);
            case 9:
                return WatchFaceCompanionDataManagerListener.notifyListenerOfChange(this.first, this.second, (IWatchFaceEventListener) obj);
            case 10:
                return WatchFaceCompanionDataManagerListener.notifyListenerOfResult(this.first, this.second, (IWatchFaceEventListener) obj);
            // Catches every selector outside 0 to 10, not just 11, so an unexpected value is
            // treated as a watch-face match request.
            default:
                return WatchFaceDataMap.matchesWatchFace(this.first, this.second, (ExWatchFace) obj);
        }
    }
}
