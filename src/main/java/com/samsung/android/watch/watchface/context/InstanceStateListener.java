package com.samsung.android.watch.watchface.context;

/**
 * A listener to an {@link InstanceState}.
 */
public interface InstanceStateListener {
    /**
     * Called when a visibility state has been changed. Note that when this callback
     * is initiated, {@link #onStateChanged()} callback will be called as well.
     */
    void onVisibilityChanged(InstanceState.Visibility state);

    /**
     * Called when a display mode state has been changed. Note that when this callback
     * is initiated, {@link #onStateChanged()} callback will be called as well.
     */
    void onDisplayModeChanged(InstanceState.DisplayMode state);

    /**
     * Called when a preview mode state has been changed. Note that when this callback
     * is initiated, {@link #onStateChanged()} callback will be called as well.
     */
    void onPreviewModeChanged(InstanceState.PreviewMode state);

    /**
     * Called when a device locked state has been changed. Note that when this callback
     * is initiated, {@link #onStateChanged()} callback will be called as well.
     */
    void onDeviceLockedChanged(InstanceState.DeviceLocked deviceLocked);

    /**
     * Called after any of the state callbacks above.
     */
    void onStateChanged();

}
