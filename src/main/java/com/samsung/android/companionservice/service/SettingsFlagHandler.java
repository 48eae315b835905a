/*
 * Captures a key, a second string and a boolean, then hands all three to one of two targets. Id 0
 * calls SettingsCompanion.storeSetting with a SharedPreferences.Editor, and any other id calls
 * WatchFaceCompanion.notifyLiveStreamState with an IWatchFaceEventListener.
 */
package com.samsung.android.companionservice.service;

import android.content.SharedPreferences;

import com.samsung.android.companionservice.aidl.watchface.IWatchFaceEventListener;

// Passes two strings and a flag to a preference or listener callback chosen by the class id.
public final class SettingsFlagHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Named for the preference case, but the live stream branch receives it unchanged as its third
     * argument too.
     */
    public final boolean $alwaysSet;
    public final int $r8$classId;
    public final String $key;
    public final String p1;

    public SettingsFlagHandler(String key, String p1, boolean alwaysSet, int classId) {
        this.$r8$classId = classId;
        this.$key = key;
        this.p1 = p1;
        this.$alwaysSet = alwaysSet;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast in each branch, so passing a listener to id 0 throws
        // ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) obj;
                return SettingsCompanion.storeSetting(this.$key, this.p1, this.$alwaysSet, editor);
            default:
                IWatchFaceEventListener iWatchFaceEventListener = (IWatchFaceEventListener) obj;
                return WatchFaceCompanion.notifyLiveStreamState(this.$key, this.p1, this.$alwaysSet, iWatchFaceEventListener);
        }
    }
}
