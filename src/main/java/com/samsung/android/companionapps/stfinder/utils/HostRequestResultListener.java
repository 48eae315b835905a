/*
 * Turns a successful task result into a call to one of the STFRequestRouter.HostRequest "sent"
 * callbacks for the request it was built with, choosing the callback by the opcode fixed at
 * construction.
 */
package com.samsung.android.companionapps.stfinder.utils;

import com.google.android.gms.tasks.OnSuccessListener;

public final class HostRequestResultListener implements OnSuccessListener {
    public final int opcode;
    public final STFRequestRouter.HostRequest hostRequest;

    public HostRequestResultListener(STFRequestRouter.HostRequest hostRequest, int opcode) {
        this.opcode = opcode;
        this.hostRequest = hostRequest;
    }

    @Override
    public final void onSuccess(Object o) {
        // The result is cast to Integer, so a task that succeeds with any other type throws
        // ClassCastException here.
        switch (this.opcode) {
            case 0:
                STFRequestRouter.HostRequest.onDeviceInfoRequestSent(this.hostRequest, (Integer) o);
                break;
            case 1:
                STFRequestRouter.HostRequest.onRingStartSent(this.hostRequest, (Integer) o);
                break;
            case 2:
                STFRequestRouter.HostRequest.onRingStopSent(this.hostRequest, (Integer) o);
                break;
            case 3:
                STFRequestRouter.HostRequest.onConfigGearSent(this.hostRequest, (Integer) o);
                break;
            case 4:
                STFRequestRouter.HostRequest.onLocationRequestSent(this.hostRequest, (Integer) o);
                break;
            // Opcode 5 and any value outside 0 to 4 (for example -1 or 9) all fall through to the
            // lock callback.
            default:
                STFRequestRouter.HostRequest.onLockRequestSent(this.hostRequest, (Integer) o);
                break;
        }
    }
}
