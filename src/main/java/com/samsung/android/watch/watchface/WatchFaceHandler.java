/*
 * Runs watch-face events on the given looper's thread by switching on the message code and acting
 * on the owning RealTimeInfo. Codes 1 to 3 handle a locale change and explicit lock or unlock.
 * Code 4 works out the locked state from the keyguard and the hide-information monitor. Code 5
 * refreshes the ambient offload layout, 6 requests a reload, and 7 cleans up the shared model
 * manager. Any other code does nothing.
 */
package com.samsung.android.watch.watchface;

import android.app.KeyguardManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.samsung.android.watch.watchface.context.StateOwner;
import com.samsung.android.watch.watchface.data.ModelManager;
import com.samsung.android.watch.watchface.util.HideInformationMonitor;

import java.util.Objects;

public final class WatchFaceHandler extends Handler {
    public final RealTimeInfo owner;

    public WatchFaceHandler(RealTimeInfo watchFaceInstance, Looper looper) {
        super(looper);
        this.owner = watchFaceInstance;
    }

    @Override
    public final void handleMessage(Message message) {
        RealTimeInfo watchFaceInstance;
        super.handleMessage(message);
        int what = message.what;
        if (what == 1) {
            RealTimeInfo.dispatchLocaleChanged(owner);
        } else if (what == 2) {
            RealTimeInfo.setDeviceLocked(owner, true);
        } else if (what == 3) {
            RealTimeInfo.setDeviceLocked(owner, false);
        } else if (what == 4) {
            watchFaceInstance = owner;
            // Asks the keyguard service on each such message instead of relying on earlier lock or
            // unlock messages.
            boolean deviceLocked = ((KeyguardManager)watchFaceInstance.context.getSystemService("keyguard")).isDeviceLocked();
            HideInformationMonitor.HideInformationState state = RealTimeInfo.getHideInformationMonitor(owner).state;
            StateOwner watchFaceComponent = RealTimeInfo.getInstanceLogger(owner);
            Objects.toString(state);
            watchFaceComponent.getClass();
            // Hide information only while the device is locked and the monitor does not ask to show it
            boolean setDeviceLockedState = true;
            // Example: locked with state SHOW gives false, locked with any other state gives true,
            // and unlocked always gives false.
            if (!deviceLocked || state == HideInformationMonitor.HideInformationState.SHOW) {
                setDeviceLockedState = false;
            }
            RealTimeInfo.setDeviceLocked(watchFaceInstance, setDeviceLockedState);
        } else if (what == 5) {
            owner.updateAmbientOffloadLayout();
        } else if (what == 6) {
            RealTimeInfo.getInstanceLogger(owner).getClass();
            this.owner.onReloadRequested();
        } else if (what == 7) {
            ModelManager.instance.cleanUp();
        }
    }
}
