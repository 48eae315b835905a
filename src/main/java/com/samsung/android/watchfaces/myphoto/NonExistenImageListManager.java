/*
 * Keeps a timestamp and a list of path strings, logged as non-existent files, and persists both in
 * preferences under two keys. The constructor loads the saved values. add writes new values to
 * preferences and then replaces the in-memory ones. hasImageInfo and print read only the in-memory
 * copy.
 */
package com.samsung.android.watchfaces.myphoto;

import android.content.Context;
import android.util.Log;

import com.samsung.android.watchfaces.myphoto.util.PreferenceManager;

import java.util.ArrayList;

public class NonExistenImageListManager {
    private static final String TAG = "NonExistenImageListManager";
    private Context context;

    private long time;
    private ArrayList<String> list = new ArrayList<String>();

    private static final String PREFERENCE_KEY_TIME = "recovery_time";
    private static final String PREFERENCE_KEY_LIST = "recovery_list";

    public NonExistenImageListManager(Context context) {
        this.context = context;
        time = PreferenceManager.getLong(context, PREFERENCE_KEY_TIME);
        list = PreferenceManager.getStringArrayList(context, PREFERENCE_KEY_LIST);
    }

    public void add(long time, ArrayList<String> list) {
        // The held list is emptied and refilled rather than replaced, and the preferences are
        // written before the fields change.
        this.list.clear();

        PreferenceManager.setLong(context, PREFERENCE_KEY_TIME, time);
        PreferenceManager.setStringArrayList(context, PREFERENCE_KEY_LIST, list);

        this.time = time;
        this.list.addAll(list);
    }

    public boolean hasImageInfo() {
        // Looks only at the list; the stored time does not count.
        return list.size() > 0;
    }

    public void print() {
        // Logs at error level: one line for the time, then one line per path.
        Log.e(TAG, "recovery time : " + time);
        for (int i = 0 ; i < list.size(); i ++) {
            Log.e(TAG, "nonExistent File : " + list.get(i));
        }
    }
}
