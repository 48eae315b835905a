/*
 * Receives a popup's show data, its feedback events with an error message, and a release call.
 */
package com.samsung.android.sdk.smp.display;

import android.os.Bundle;

import com.samsung.android.sdk.smp.common.constants.FeedbackEvent;

public interface PopupEventListener {
    void onShow(Bundle data);

    void onFeedback(FeedbackEvent event, String errorMessage);

    void onRelease();
}
