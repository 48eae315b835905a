/*
 * Closes whatever a Holder contains, as a FaultBarrier task: the decoding stream in mode 0, the
 * response otherwise.
 */
package com.samsung.scsp.framework.core.network.okhttp;

import com.samsung.scsp.common.Holder;
import com.samsung.scsp.error.FaultBarrier;

public final class HolderCloser implements FaultBarrier.ThrowableRunnable {
    public final int mode;
    public final Holder holder;

    @Override
    public final void run() throws Throwable {
        // Any mode other than 0 treats the holder as holding a Response.
        switch (mode) {
            case 0: OkHttpNetworkImpl.closeStream(holder); return;
            default: OkHttpNetworkImpl.closeResponse(holder); return;
        }
    }

    public HolderCloser(final Holder holder, final int mode) {
        this.mode = mode;
        this.holder = holder;
    }
}
