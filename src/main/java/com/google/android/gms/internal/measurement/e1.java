package com.google.android.gms.internal.measurement;

import java.lang.reflect.Method;

import com.samsung.android.companionservice.aidl.sos.SOSConstants.GetValueReqId;
import com.samsung.android.waterplugin.sos.common.usecases.falldetection.FallDetectionUseCase;

/**
 * Minified helper. Made with a watch id, it holds the use cases of that watch's emergency SOS
 * countdown screen (SSCountDownViewModelV5): b the countdown in seconds, c_3 its custom value.
 * Made with a size and a flag, it is the sleep hypnogram's layout: b the chart's start point,
 * c_3 the sleep stages it draws. Made with an owner and kind 14, it is a clock view's redraw
 * after each animation frame: b the owner, c_3 the owner's invalidate method. As a scheduled
 * run (d()), b is its state and c_3 its task.
 */
public final class e1 {
    public Object b;
    public Object c_3;
    public final int a;
    public final boolean d;

    public e1(int a, boolean d) {
        this.a = a;
        this.d = d;
    }

    public e1(Object owner, int kind) {
        this.a = kind;
        this.d = false;
        this.b = owner;
        Method invalidate = null;
        try {
            invalidate = owner.getClass().getMethod("invalidate");
        } catch (NoSuchMethodException e) {
            // an owner that cannot redraw gets no callback
        }
        this.c_3 = invalidate;
    }

    public e1(String watchId) {
        this.a = 0;
        this.d = false;
        this.b = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownValue);
        this.c_3 = new FallDetectionUseCase(watchId, GetValueReqId.SSCountDownCustomValue);
    }

    /** As a scheduled run (b its io.grpc.k0 state, c_3 its task): runs the task once. */
    public void d() {
        io.grpc.k0 state = (io.grpc.k0) b;
        if (state.b || state.c) {
            return;
        }
        state.c = true;
        ((Runnable) c_3).run();
    }
}
