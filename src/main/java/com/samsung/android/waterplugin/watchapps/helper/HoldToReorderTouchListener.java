/*
 * Touch listener that moves a shared state object through two steps. The first move while the flag
 * a is clear sets a, calls c and sends message 0 through g. Lifting the finger clears a, calls c
 * and arms a one-shot task that fires after 3000 ms. It always returns false, so it never consumes
 * the event and the view's normal touch handling still runs.
 */
package com.samsung.android.waterplugin.watchapps.helper;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.internal.smartdevice.q;
import com.google.android.gms.internal.wear_companion.Ju;
import com.samsung.android.waterplugin.watchapps.activity.TimerRefreshTask;

import java.util.Timer;

public final class HoldToReorderTouchListener implements View.OnTouchListener {
    public final Ju state;

    public HoldToReorderTouchListener(Ju state) {
        this.state = state;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        // While b is false, every event is ignored.
        if (!this.state.b) {
            return false;
        }

        Integer num = motionEvent != null ? Integer.valueOf(motionEvent.getAction()) : null;
        // Null events, and actions other than move or up, fall through to the final return false.
        if (num == null || num.intValue() != MotionEvent.ACTION_MOVE) {
            if (num == null || num.intValue() != MotionEvent.ACTION_UP) {
                return false;
            }

            this.state.a = false;
            this.state.c();
            // Each lift creates a new TimerRefreshTask, stored in e, and a new Timer, stored in f.
            // The task runs once, 3000 ms later.
            this.state.e = new TimerRefreshTask(this.state, 1);
            Timer timer = new Timer();
            this.state.f = timer;
            timer.schedule((TimerRefreshTask)this.state.e, 3000L);
        } else if (!this.state.a) {
            this.state.a = true;
            this.state.c();
            ((q)this.state.g).sendEmptyMessage(0);
        }

        return false;
    }
}
