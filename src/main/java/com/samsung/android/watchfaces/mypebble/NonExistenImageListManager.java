/*
 * Persists the latest set of missing background file names and the time they were found through
 * PreferenceManager, under "recovery_time" and "recovery_list". The constructor loads that record,
 * add replaces it, and hasImageInfo and print read the in-memory copy.
 */
package com.samsung.android.watchfaces.mypebble;

import android.content.Context;

import com.samsung.android.watchfaces.mypebble.util.PreferenceManager;
import com.samsung.android.watchfaces.util.WFLog;

import java.util.ArrayList;

public class NonExistenImageListManager {
    private static final String TAG = "NonExistenImageListManager";
    private static final String PREFERENCE_KEY_TIME = "recovery_time";
    private static final String PREFERENCE_KEY_LIST = "recovery_list";
    private Context context;
    private long time;
    private ArrayList<String> list;

    public NonExistenImageListManager(Context context) {
        this.list = new ArrayList<>();
        this.context = context;
        this.time = PreferenceManager.getLong(context, "recovery_time");
        this.list = PreferenceManager.getStringArrayList(context, "recovery_list");
    }

    /**
     * Replaces rather than appends: both the stored preferences and the in-memory list end up
     * holding only fileNameList and recoveryTime.
     */
    public void add(long recoveryTime, ArrayList<String> fileNameList) {
        this.list.clear();
        PreferenceManager.setLong(this.context, "recovery_time", recoveryTime);
        PreferenceManager.setStringArrayList(this.context, "recovery_list", fileNameList);
        this.time = recoveryTime;
        this.list.addAll(fileNameList);
    }

    /**
     * True only if the loaded or last added list has at least one name.
     */
    public boolean hasImageInfo() {
        return this.list.size() > 0;
    }

    public void print() {
        WFLog.e("NonExistenImageListManager", "recovery time : " + this.time);

        for(int i = 0; i < this.list.size(); ++i) {
            WFLog.e("NonExistenImageListManager", "nonExistent File : " + this.list.get(i));
        }

    }
}
