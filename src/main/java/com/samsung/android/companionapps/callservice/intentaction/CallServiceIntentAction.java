package com.samsung.android.companionapps.callservice.intentaction;

import android.content.Intent;

/**
 * One handler per broadcast action; the factory decides which implementation runs.
 */
public interface CallServiceIntentAction {

    /**
     * Action of intent
     *
     * @param intent intent with action
     */
    void action(Intent intent);
}
