package com.google.android.gms.internal.wear_companion;

import java.util.Timer;

/**
 * Minified helper: the hold-to-reorder state of the watch apps list, as HoldToReorderTouchListener
 * and TimerRefreshTask use it: whether reordering is on (b), whether a hold is under way (a), the
 * pending refresh task (e) and its timer (f), and the handler told of the hold (g; message 0 when
 * a hold starts, 8 when its refresh time has come). c() cancels the pending refresh.
 */
public final class Ju {
    public boolean a;
    public boolean b;
    public Object e;
    public Object f;
    public Object g;

    public final void c() {
        Timer timer = (Timer) this.f;
        if (timer != null) {
            timer.cancel();
        }
        this.f = null;
        this.e = null;
    }
}
