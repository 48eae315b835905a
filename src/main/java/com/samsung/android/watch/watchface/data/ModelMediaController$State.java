package com.samsung.android.watch.watchface.data;

public enum ModelMediaController$State {
    NONE(0),
    STOPPED(1),
    PAUSED(2),
    PLAYING(3),
    /**
     * ERROR is 7, not 4, so use getState for the code rather than ordinal.
     */
    ERROR(7);
    
    final int state;

    ModelMediaController$State(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }
}
