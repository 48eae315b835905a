/*
 * Routes View touch events to WMSearchActivity: action 0 goes to handleTouch and any other value
 * to handleOutsideTouch. The handler's boolean is returned unchanged, so true marks the event
 * consumed.
 */
package com.samsung.android.waterplugin.searchable.ui;

import android.view.MotionEvent;
import android.view.View;

public final class SearchActivityTouchListener implements View.OnTouchListener {
    public final int action;
    public final WMSearchActivity activity;

    public SearchActivityTouchListener(WMSearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.action) {
            case 0:
                return WMSearchActivity.handleTouch(this.activity, view, motionEvent);
            default:
                return WMSearchActivity.handleOutsideTouch(this.activity, view, motionEvent);
        }
    }
}
