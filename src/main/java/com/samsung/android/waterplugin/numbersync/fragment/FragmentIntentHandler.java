/*
 * Carries one string into a navigation intent, using a numeric selector to choose which fragment's
 * putDataInIntent routine writes it.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class FragmentIntentHandler implements Navigator.IntentHandler {

    public final String data;
    public final int type;

    /**
     * The string is handed unchanged to whichever routine the selector picks.
     */
    public FragmentIntentHandler(String data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // 0 selects AuthenticationProcessingFragment and 1 selects SyncWatchFragment. Any other
        // value falls through to SyncedWatchListFragment.
        switch (type) {
            case 0: {
                AuthenticationProcessingFragment.putDataInIntent(intent, data);
                break;
            }
            case 1: {
                SyncWatchFragment.putDataInIntent(intent, data);
                break;
            }
            default: {
                SyncedWatchListFragment.putDataInIntent(intent, data);
                break;
            }
        }
    }
}
