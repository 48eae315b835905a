/*
 * Adapts a screen and a numeric selector into a Navigator.IntentHandler, so that one class can
 * supply any of three FailedScreenFragment routines that fill in an intent during navigation.
 */
package com.samsung.android.waterplugin.numbersync.fragment;

import android.content.Intent;

import com.samsung.android.waterplugin.activity.Navigator;

public final class FailedScreenIntentHandler implements Navigator.IntentHandler {

    public final FailedScreenFragment screen;
    public final int type;

    public FailedScreenIntentHandler(FailedScreenFragment screen, int type) {
        this.type = type;
        this.screen = screen;
    }

    @Override
    public final void addDataToIntent(Intent intent) {
        // Selectors 0 and 1 each pick their own routine. Every other value, including negatives,
        // falls through to the third.
        switch (type) {
            case 0: {
                FailedScreenFragment.invokeOnClickLambda0(screen, intent);
                break;
            }
            case 1: {
                FailedScreenFragment.invokeOnClickLambda1(screen, intent);
                break;
            }
            default: {
                FailedScreenFragment.invokeOnClickLambda2(screen, intent);
                break;
            }
        }
    }
}
