package com.samsung.android.watch.watchface;

/**
 * The styleable attributes of WatchfaceView: the colour drawn around the round face.
 */
public final class WatchfaceAttrs {
    public static final int[] WatchFaceView = R.styleable.WatchFaceView;
    public static final int WatchFaceView_backgroundSpaceColor = R.styleable.WatchFaceView_backgroundSpaceColor;

    private WatchfaceAttrs() {
    }
}
