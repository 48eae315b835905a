/*
 * Binds an ArrayList to one of three operations that run later with a single argument. Ids 0 and 1
 * store or remove the list through a SharedPreferences.Editor, and any other id sends the list to
 * an IWatchFaceEventListener.
 */
package com.samsung.android.companionservice.service;

import android.content.SharedPreferences;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

import java.util.ArrayList;

// Passes a captured list to a preference or listener callback chosen by the class id.
public final class ListHandler implements kotlin.jvm.functions.Function1 {
    public final int $r8$classId;
    public final ArrayList p1;

    public ListHandler(int classId, ArrayList arrayList) {
        this.$r8$classId = classId;
        this.p1 = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // The argument's type must match the id; passing a listener to id 0 or 1 throws
        // ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return SettingsCompanion.storeItemList(this.p1, (SharedPreferences.Editor) argument);
            case 1:
                return SettingsCompanion.removeItemList(this.p1, (SharedPreferences.Editor) argument);
            default:
                return WatchFaceCompanion.notifyWatchFaceList(this.p1, (IWatchFaceEventListener) argument);
        }
    }
}
