package com.samsung.android.watchfaces.roamingClock;

import androidx.lifecycle.Observer;

/**
 * Routes a change to one DualWatchTimeItem handler. Index 0 goes to handleBgColorChanged and any other
 * index to handleColorChanged; the value must be an Integer.
 */
public final class TimeItemObserver implements Observer {
    public final int handlerIndex;
    public final DualWatchTimeItem timeItem;

    public TimeItemObserver(DualWatchTimeItem timeItem, int handlerIndex) {
        this.handlerIndex = handlerIndex;
        this.timeItem = timeItem;
    }

    @Override
    public final void onChanged(Object observable) {
        switch (this.handlerIndex) {
            case 0:
                this.timeItem.handleBgColorChanged((Integer) observable);
                break;
            default:
                this.timeItem.handleColorChanged((Integer) observable);
        }
    }
}
